/*
 * Tests the app's two push services under Robolectric. A message must post a notification, titled
 * with the app name, whose tap opens LoginActivity with NOTIFICTION_ALERT set. A token refresh
 * must store the token under DEVICE_TOKEN. The picture test serves a PNG locally and expects a
 * notification both with and without a downloadable image.
 */
package com.ralderix.earngamemoney.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.activities.LoginActivity;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messagePostsNotificationThatOpensLogin() {
        // The messaging action plus a message extra is delivered through startCommand, which
        // passes flags 0 and startId 1 to onStartCommand.
        Intent push = new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("message", "You won 10 coins");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        Notification notification = posted().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You won 10 coins", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent unwraps the PendingIntent, so the tap target and its extras can be
        // checked without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(AppConstants.NOTIFICTION_ALERT, false));
    }

    @Test
    public void tokenRefreshStoresToken() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT)).create().startCommand(0, 1);
        String token = new TinyDB(app).getString(AppConstants.DEVICE_TOKEN);
        assertFalse(token.isEmpty());
        // getInstance returns one shared object with a fixed token, so this second getToken equals
        // whatever the service stored.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }

    private Notification picture(MyFirebaseMessagingService service, String url) throws Exception {
        // The task is an inner class of the service, hence service.new. get waits at most ten
        // seconds and throws TimeoutException after that.
        service.new generatePictureStyleNotification(service, "Prize", "Your prize", url).execute().get(10, TimeUnit.SECONDS);
        // Idling the main looper runs whatever the task queued for the main thread before the
        // posted list is read.
        shadowOf(getMainLooper()).idle();
        for (Notification notification : posted()) {
            // Several notifications can be posted in one test, so the wanted one is the one whose
            // tap intent carries this url as its data.
            if (url.equals(shadowOf(notification.contentIntent).getSavedIntent().getDataString())) {
                return notification;
            }
        }
        throw new AssertionError("no notification opens " + url);
    }

    @Test
    public void pictureNotificationShowsImageAndOpensItsUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port and backlog 0 asks for the default; the chosen
        // port is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/prize.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/prize.png";
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            Notification notification = picture(service, url);
            assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
            assertEquals("Prize", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

            // An image that can't be had still gives a notification, without a picture.
            notification = picture(service, url.replace("prize", "missing"));
            assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        } finally {
            // Placed in finally so the port is freed even when an assertion fails; 0 means the
            // server does not wait for open exchanges.
            server.stop(0);
        }
    }
}
