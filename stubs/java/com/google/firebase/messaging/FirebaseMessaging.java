// Stand-in for Firebase Cloud Messaging's entry point: records the topics the app subscribes to
// (there is no messaging host to send them to).
package com.google.firebase.messaging;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the topic. */
    public void a(String topic) {
        if (topics.add(topic)) {
            Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
        }
    }
}
