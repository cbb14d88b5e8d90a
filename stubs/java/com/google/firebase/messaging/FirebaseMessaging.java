// Stand-in for Firebase Cloud Messaging's entry point: logs the topics the app subscribes to
// (there is no messaging host to send them to).
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the topic. */
    public void a(String topic) {
        Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
