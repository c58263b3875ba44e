/*
 * Keeps the latest push registration token saved on the device: each time the token is refreshed,
 * onTokenRefresh fetches the new value and writes it into TinyDB under AppConstants.DEVICE_TOKEN,
 * where other code can read it.
 */
package com.ralderix.earngamemoney.firebase;

import android.util.Log;

import com.android.volley.VolleyLog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    TinyDB tinyDB;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the refresh event is logged, not the token itself.
        Log.e(VolleyLog.TAG, "Refreshed token");
        tinyDB = new TinyDB(getApplicationContext());
        tinyDB.putString(AppConstants.DEVICE_TOKEN, refreshedToken);
    }
}
