// Stand-in for Firebase Remote Config's activation listener: once fetched values have been made
// active, empties the fetched store.
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.e.dr;

public final class h implements com.google.android.gms.d.h.CompleteListener<dr> {
    private final FirebaseRemoteConfig remoteConfig;

    public h(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void a(com.google.android.gms.d.h<dr> task) {
        if (task.b()) {
            remoteConfig.d.clear();
        }
    }
}
