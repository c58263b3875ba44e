/*
 * Tests the home screen through MainActivity. The welcome dialog must appear only when the intent
 * asks and not again once OK was tapped, and a tile must open WebViewActivity with its game's
 * extras. A second tap within one second must be dropped, and the HighWayRider tile must try the
 * market link before falling back to the web store page.
 */
package com.ralderix.earngamemoney.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.activities.MainActivity;
import com.ralderix.earngamemoney.activities.WebViewActivity;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.silverfox.crazyball";

    /**
     * Each launch is followed by two idled seconds of clock, which also runs pending fragment
     * transactions before the test looks.
     */
    private MainActivity launch(boolean welcome) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (welcome) {
            intent.putExtra(AppConstants.SHOW_WELCOME_DIALOG, true);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Taps count once the device has been up for more than a second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void welcomeDialogShowsOnlyWhenAskedAndUntilOk() {
        launch(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launch(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's work. reset then forgets that dialog, so the next
        // getLatestAlertDialog sees only dialogs shown afterwards.
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.reset();

        // The third launch still asks but gets no dialog, so the OK tap must have been remembered
        // beyond that activity.
        launch(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tileOpensGameScreen() {
        MainActivity activity = launch(false);
        // The ivGolf tile is expected to open the Table Tennis World Tour game; its intent is then
        // fed to WebViewActivity to check the round trip.
        activity.findViewById(R.id.ivGolf).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://img.cdn.famobi.com/portal/html5games/images/tmp/TableTennisWorldTourHeader.jpg",
                game.getStringExtra(WebViewActivity.HEADER_IMAGE_URL));

        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, game).setup().get();
        assertEquals("Table Tennis World Tour", screen.getTitle().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tvDescription)).getText().toString().startsWith("Become a paddle master"));
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals("https://play.famobi.com/table-tennis-world-tour/A-0PB4G", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void tapsWithinOneSecondAreDropped() {
        MainActivity activity = launch(false);
        // Worked case: at 2 s the ivArchers tap opens 3D Free Kick, and the ivBottleFlip tap at
        // the same instant starts nothing. At 3 s, a full second later, ivBottleFlip opens 3D
        // Darts.
        activity.findViewById(R.id.ivArchers).performClick();
        activity.findViewById(R.id.ivBottleFlip).performClick();
        assertEquals("3D Free Kick", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.TITLE));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.ivBottleFlip).performClick();
        assertEquals("3D Darts", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.TITLE));
    }

    @Test
    public void highwayRiderOpensStoreAppElseStoreWebsite() {
        MainActivity activity = launch(false);
        activity.findViewById(R.id.ivHighWayRider).performClick();
        // Before checkActivities is turned on, Robolectric records any started intent whether or
        // not something resolves it, so the market link counts as opened.
        assertEquals("market://details?id=com.silverfox.crazyball", shadowOf(activity).getNextStartedActivity().getDataString());

        // No store app: only a browser takes the https link.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https intent resolves. With checkActivities(true), starting the unresolved
        // market intent throws ActivityNotFoundException, so the tile must fall back to
        // STORE_LINK. The one-second idle before this keeps the tap from being dropped.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivHighWayRider).performClick();
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
