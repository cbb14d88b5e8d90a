// Stand-in for remote config's settings storage: the settings preferences and the lock writers hold.
package com.google.android.gms.internal.e;

import android.content.SharedPreferences;

public final class dw {
    public final SharedPreferences b;
    public final Object c = new Object();

    public dw(SharedPreferences preferences) {
        this.b = preferences;
    }
}
