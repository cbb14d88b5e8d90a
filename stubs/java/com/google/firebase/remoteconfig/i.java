// Stand-in for Firebase Remote Config's fetch listener: records when the last fetch ended and
// whether it succeeded in the settings storage.
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.e.dr;
import com.google.android.gms.internal.e.dw;

public final class i implements com.google.android.gms.d.h.CompleteListener<dr> {
    private final FirebaseRemoteConfig remoteConfig;

    public i(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void a(com.google.android.gms.d.h<dr> task) {
        dw settings = remoteConfig.i;
        synchronized (settings.c) {
            settings.b.edit()
                    .putLong("last_fetch_time_in_millis", System.currentTimeMillis())
                    .putBoolean("last_fetch_succeeded", task.b())
                    .apply();
        }
    }
}
