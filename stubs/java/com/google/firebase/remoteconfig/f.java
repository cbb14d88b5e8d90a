// Stand-in for Firebase Remote Config's settings: whether developer mode is on.
package com.google.firebase.remoteconfig;

public final class f {
    /** Developer mode: fetches ignore the cache time. */
    public final boolean a;

    public f(a_2 builder, byte unused) {
        this.a = builder.a;
    }

    /** Builder for the settings. */
    public static final class a_2 {
        public boolean a;
    }
}
