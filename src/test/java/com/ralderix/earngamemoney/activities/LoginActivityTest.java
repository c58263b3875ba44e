/*
 * Checks the Login button end to end. It must start MainActivity with the welcome flag, finish
 * itself and store an eight-character referral code, and the started MainActivity must open on the
 * Home screen.
 */
package com.ralderix.earngamemoney.activities;

import android.content.Intent;
import android.widget.TextView;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;
import com.ralderix.earngamemoney.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginOpensHomeScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(AppConstants.SHOW_WELCOME_DIALOG, false));
        assertTrue(login.isFinishing());
        // The code is the first eight hex digits of a UUID, the part before its first hyphen,
        // uppercased, so its length is always 8.
        assertEquals(8, new TinyDB(login).getString(AppConstants.ANDRO_USER_REFERRAL).length());

        // Building MainActivity from the recorded intent gives it the same extras the real start
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Home", main.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals("Endless Truck", ((TextView) main.findViewById(R.id.tv1)).getText().toString());
    }
}
