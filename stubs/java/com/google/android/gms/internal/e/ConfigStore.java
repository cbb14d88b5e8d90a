// Stand-in for remote config's value store: holds one set of config values (fetched, active or
// default) in memory and hands it out directly or as a completed task.
package com.google.android.gms.internal.e;

import com.google.android.gms.d.h;

public final class ConfigStore {
    private dr values;

    /** The stored values, or null when nothing is stored. */
    public synchronized dr a() {
        return values;
    }

    /** Stores the values; the task completes with them once they are in. */
    public h<dr> a(dr newValues) {
        synchronized (this) {
            values = newValues;
        }
        return h.forResult(newValues);
    }

    /** A task holding the stored values (null when nothing is stored). */
    public h<dr> b() {
        return h.forResult(a());
    }

    /** Empties the store. */
    public synchronized void clear() {
        values = null;
    }
}
