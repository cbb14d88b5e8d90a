// Stand-in for Firebase Cloud Messaging's message: a data map and an optional notification,
// as the messaging host would hand them over.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part of a message; the app only checks that there is one. */
    public static final class Notification {
        /**
         * The title and body are dropped; the library's notification returns them from getTitle
         * and getBody.
         */
        public Notification(String title, String body) {
        }
    }
}
