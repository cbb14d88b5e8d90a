// Stand-in for Firebase Remote Config: keeps fetched, active and default values, fetches from the
// stub server through its fetch handler, and answers lookups from the active values, then the defaults.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.e.ConfigStore;
import com.google.android.gms.internal.e.dt;
import com.google.android.gms.internal.e.dv;
import com.google.android.gms.internal.e.dw;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    // One background thread for fetches and store callbacks.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseRemoteConfig instance;

    private final Application application;
    public final Executor c;
    public final ConfigStore d;
    public final ConfigStore e;
    public final ConfigStore f;
    public final dt g;
    public final dv h;
    public final dw i;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
        c = EXECUTOR;
        // All three stores live only in memory. Fetched and activated values are lost when the
        // process ends or a new application replaces this instance, unlike the library, which
        // keeps them on disk.
        d = new ConfigStore();
        e = new ConfigStore();
        f = new ConfigStore();
        g = new dt(EXECUTOR, d);
        h = new dv(e, f);
        i = new dw(application.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    /** The shared instance of the running application (a new application gets a fresh one). */
    public static synchronized FirebaseRemoteConfig a() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Remote config needs a running application");
        }
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /** The active value for the key, else its default, else "". */
    public String getString(String key) {
        String value = dv.a(e, key, "String");
        if (value == null) {
            value = dv.a(f, key, "String");
        }
        return value == null ? "" : value;
    }
}
