/*
 * Turns incoming push data messages into system notifications. onMessageReceived takes the
 * "message" value from the data payload and hands it to sendNotification, which shows it under the
 * app name with a random ID and a tap action that opens LoginActivity. The inner AsyncTask is a
 * separate path. Its doInBackground downloads an image off the main thread, and its onPostExecute
 * then runs on the main thread and posts a big-picture notification whose tap opens that image
 * URL.
 */
package com.ralderix.earngamemoney.firebase;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.activities.LoginActivity;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String path;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read; if it has no "message" key, null flows through as both
        // the ticker and the body text.
        Map<String, String> data = remoteMessage.getData();
        Log.e("ContentValues", "Notification Message MSG:::: " + data.get("message"));
        sendNotification(data.get("message"));
    }

    private void sendNotification(String messageBody) {

        //get Application name
        String applicationName = getString(R.string.app_name);

        //get random number notification Id
        Random generator = new Random();
        int n = 8999;
        // nextInt(8999) yields 0 to 8998, so the ID falls in 1000 to 9998; for example a draw of 0
        // gives 1000. Distinct IDs let several notifications stay visible instead of replacing
        // each other, though two messages can still collide by chance.
        n = generator.nextInt(n) + 1000;

        //set intent
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(AppConstants.NOTIFICTION_ALERT, true);
        // The random ID is also the request code, so each notification gets its own PendingIntent
        // rather than reusing one with an equal intent; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, n, intent, PendingIntent.FLAG_ONE_SHOT);

        //set alert tone notification
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //set title and alert message for notification
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification noti = new Notification.Builder(this)
                .setContentIntent(pIntent)
                .setContentTitle(applicationName)
                .setTicker(messageBody)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false)
                .setOngoing(false)
                .setSound(defaultSoundUri)
                .setContentText(messageBody)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();

        // Setting the flag on the built notification overrides the earlier setAutoCancel(false),
        // so a tap removes the notification.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        //show notification
        mNotifyMgr.notify(n, noti);
    }

    /**
     * Non-static inner task; title, message and imageUrl come from the constructor, and the
     * arguments passed to execute() are ignored.
     */
    public class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;


        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            InputStream in;
            HttpURLConnection connection = null;
            try {
                // A malformed URL or any network or read error is caught and printed, and the
                // method then falls through to return null.
                URL url = new URL(this.imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                // decodeStream gives null when the bytes are not a decodable image, so
                // onPostExecute can receive null even after a successful download.
                Bitmap myBitmap = BitmapFactory.decodeStream(in);
                return myBitmap;

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Disconnecting releases the socket under the input stream, on success or failure.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            //get random number notification Id
            Random generator = new Random();
            int n = 8999;
            // Same 1000 to 9998 ID range and the same purpose as in sendNotification.
            n = generator.nextInt(n) + 1000;

            //set intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageUrl));
            // The tap target is the downloaded image's URL.
            PendingIntent pIntent = PendingIntent.getActivity(mContext, n, intent, PendingIntent.FLAG_ONE_SHOT);

            //set alert tone notification
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //set title and alert message for notification
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // A null result is passed straight to both the large icon and the big picture.
            Notification noti = new Notification.Builder(mContext)
                    .setContentIntent(pIntent)
                    .setContentTitle(title)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSound(defaultSoundUri)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(result)
                    .setStyle(new Notification.BigPictureStyle()
                            .bigPicture(result))
                    .build();

            // Although setOngoing(true) was requested, this flag still makes a tap dismiss the
            // notification.
            noti.flags |= Notification.FLAG_AUTO_CANCEL;

            //show notification
            mNotifyMgr.notify(n, noti);


        }
    }

}
