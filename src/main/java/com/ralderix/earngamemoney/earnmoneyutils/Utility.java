/*
 * Two helpers that take the calling Activity. One starts the game screen with its four extras; the
 * other asks before logging out and, on Yes, wipes every stored value and restarts at
 * LoginActivity.
 */
package com.ralderix.earngamemoney.earnmoneyutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralderix.earngamemoney.activities.LoginActivity;
import com.ralderix.earngamemoney.activities.WebViewActivity;

public class Utility {

    /**
     * Opens the game screen on url, with its title, header image and description.
     */
    public static void launchActivityWithWebUrl(Activity activity, String url, String title, String headerImageUrl, String description) {
        // The extras use WebViewActivity's own key constants, which are the keys that screen reads
        // back.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL, url);
        intent.putExtra(WebViewActivity.TITLE, title);
        intent.putExtra(WebViewActivity.HEADER_IMAGE_URL, headerImageUrl);
        intent.putExtra(WebViewActivity.DESCRIPTION, description);
        activity.startActivity(intent);
    }

    /**
     * Asks to confirm; Yes clears the store and returns to LoginActivity as a new task.
     */
    public static void showLogoutDialog(final Activity activity, final TinyDB tinyDB) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Logout");
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // clear() removes every key in the default preferences, including the referral
                // code, the device token and the toolbar title, not only the login.
                tinyDB.clear();
                Intent intent = new Intent(activity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from the
                // login screen cannot return to the signed-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        builder.setNegativeButton("No", null);
        builder.create().show();
    }
}
