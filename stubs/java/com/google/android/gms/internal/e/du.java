// Stand-in for remote config's fetch step: given the fetched store's values, keeps them while they
// are younger than the cache time (outside developer mode), else fetches new ones and stores them.
package com.google.android.gms.internal.e;

import com.google.android.gms.d.h;

public final class du implements h.Continuation<dr, dr> {
    private final dt handler;
    private final boolean developerMode;
    private final long cacheSeconds;

    public du(dt handler, boolean developerMode, long cacheSeconds) {
        this.handler = handler;
        this.developerMode = developerMode;
        this.cacheSeconds = cacheSeconds;
    }

    @Override
    public h<dr> a(h<dr> task) throws Exception {
        dr cached = task.b() ? task.getResult() : null;
        long age = System.currentTimeMillis() - (cached == null ? 0 : cached.fetchTimeMillis);
        if (!developerMode && cached != null && age < cacheSeconds * 1000L) {
            return h.forResult(cached);
        }
        return handler.c.a(handler.fetchFromServer());
    }
}
