// Stand-in for Firebase Cloud Messaging's service: the service incoming push messages are handed
// to; subclasses handle them in onMessageReceived. No messaging host exists here, so a test (acting
// as the host) delivers messages by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called with each incoming message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
