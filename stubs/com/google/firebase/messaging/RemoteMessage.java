// Stand-in for Firebase Cloud Messaging, which isn't served here: a message is the extras of the
// intent that the push host starts the service with.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            data.put(key, value == null ? null : value.toString());
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
