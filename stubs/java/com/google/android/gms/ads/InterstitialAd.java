// Stand-in for the mobile ads library's full-screen ad: a load always ends, on the main thread, in
// onAdFailedToLoad(3) (no fill), as there is no ad network here, so nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The ad's load state. */
    public final State a = new State();

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Accepted; there is no network to ask for the unit. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * The request is ignored; unlike the library, no ad is ever fetched, so the posted failure is
     * the only outcome and State.a() never turns true.
     */
    public void loadAd(AdRequest request) {
        a.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            a.loading = false;
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public static final class State {
        private boolean loading;

        /** Loaded? Never, as no ad ever fills. */
        public boolean a() {
            return false;
        }

        /** Is a load in progress? */
        public boolean b() {
            return loading;
        }

        /** Shows the loaded ad; there never is one. */
        public void d() {
        }
    }
}
