// Stand-in for the mobile ads library's listener: every event is an overridable no-op
// (a: loaded, onAdFailedToLoad: failed with an error code, b-f: the other ad events, f: closed).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
