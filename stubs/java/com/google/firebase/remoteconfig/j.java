// Stand-in for Firebase Remote Config's fetch-result mapping: turns fetched values into a task of
// nothing, so callers only learn that the fetch succeeded.
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.e.dr;

public final class j {
    public static final com.google.android.gms.d.h.SuccessContinuation<dr, Void> a =
            new com.google.android.gms.d.h.SuccessContinuation<dr, Void>() {
                @Override
                public com.google.android.gms.d.h<Void> a(dr result) {
                    return com.google.android.gms.d.h.forResult(null);
                }
            };
}
