// Stand-in for Firebase Instance ID's service: subclasses learn of a new token in onTokenRefresh.
// No host exists here, so nothing calls it but a test acting as the host.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /** Called when the instance token has changed. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
