/*
 * Tests the side menu against a fresh MainActivity per test, with a known referral code stored.
 * Items must swap the content screen, set the title, hide the menu and add a back-stack entry.
 * Share must send the code and the store link through a chooser. Logout must act only on Yes, and
 * the close icon must hide the menu. Help must show parsed styled text in Poppins and trigger the
 * interstitial.
 */
package com.ralderix.earngamemoney.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.activities.LoginActivity;
import com.ralderix.earngamemoney.activities.MainActivity;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.CustomPoppinsTextView;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    private MainActivity activity;
    private TinyDB tinyDB;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tinyDB = new TinyDB(activity);
        // A fixed code lets the share text and the logout wipe be checked against a known value.
        tinyDB.putString(AppConstants.ANDRO_USER_REFERRAL, "AB12CD34");
    }

    /**
     * Opens the menu first, as a user must, and then idles so the fragment transaction the item
     * commits has run before the test looks.
     */
    private void tap(int item) {
        activity.findViewById(R.id.btnMenu).performClick();
        activity.findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }

    private int menuVisibility() {
        return activity.findViewById(R.id.menu_frame).getVisibility();
    }

    @Test
    public void eachItemOpensItsScreenAndBackReturns() {
        // These are parallel arrays: index i pairs an item with its screen and title. For example,
        // i = 2 taps ivRedeemNow and expects RedeemFragment, "Redeem" and three back-stack
        // entries.
        int[] items = {R.id.ivMyProfile, R.id.ivMyReferrals, R.id.ivRedeemNow, R.id.ivNotification, R.id.ivSetting, R.id.ivHelp, R.id.ivHome};
        Class<?>[] screens = {MyProfileFragment.class, MyReferralFragment.class, RedeemFragment.class, NotificationFragment.class, SettingFragment.class, HelpFragment.class, HomeFragment.class};
        String[] titles = {"My Profile", "My Referral", "Redeem", "Notification", "Setting", "Help", "Home"};
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            assertEquals(screens[i], screen());
            assertEquals(titles[i], activity.getTitle().toString());
            assertEquals(i + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(View.GONE, menuVisibility());
        }
        // Back pops the Home entry and shows the screen under it, which is Help.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(HelpFragment.class, screen());
    }

    @Test
    public void shareSendsReferralCodeAndStoreLink() {
        tap(R.id.ivShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and the text sits in that inner
        // intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The code must sit between the two share strings, with one space on each side.
        assertTrue(text.startsWith(activity.getString(R.string.share_string1) + " AB12CD34 " + activity.getString(R.string.share_string2)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.ralderix.earngamemoney"));
    }

    @Test
    public void logoutClearsStoreOnlyWhenConfirmed() {
        tap(R.id.ivLogout);
        // No must leave everything as it was: the code still stored, nothing started and the
        // activity not finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("AB12CD34", tinyDB.getString(AppConstants.ANDRO_USER_REFERRAL));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        tap(R.id.ivLogout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After clear the key is unset, and TinyDB.getString answers "" for an unset key.
        assertEquals("", tinyDB.getString(AppConstants.ANDRO_USER_REFERRAL));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeIconHidesMenu() {
        activity.findViewById(R.id.btnMenu).performClick();
        assertEquals(View.VISIBLE, menuVisibility());
        activity.findViewById(R.id.iv_close_menu).performClick();
        assertEquals(View.GONE, menuVisibility());
        // Home comes back because onMenuClose restores the title that MainActivity stored under
        // TOOLBAR_TITLE at creation.
        assertEquals("Home", activity.getTitle().toString());
    }

    @Test
    public void helpShowsStyledTextInPoppinsAndTheInterstitial() {
        tap(R.id.ivHelp);
        CustomPoppinsTextView help = activity.findViewById(R.id.help);
        Spanned text = (Spanned) help.getText();
        // No literal <b> together with at least one StyleSpan means the help text was parsed as
        // HTML rather than shown raw.
        assertFalse(text.toString().contains("<b>"));
        assertTrue(text.getSpans(0, text.length(), StyleSpan.class).length > 0);
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/Poppins-Regular.ttf"), help.getTypeface());
        boolean shown = false;
        // ShadowLog keeps every Log call made in the test, and InterstitialAd.show() logs this
        // line for its placement, so any match proves the ad was shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            shown |= item.msg.contains("Interstitial for placement YOUR_FB_PLACEMENT_ID shown");
        }
        assertTrue(shown);
    }
}
