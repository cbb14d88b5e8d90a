// Stand-in for the mobile ads library's full-screen ad: a load always ends, on the main thread, in
// onAdFailedToLoad(3) (no fill), as there is no ad network here, so nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final int ERROR_NO_FILL = 3;

    /** The ad's load state. */
    public final State a = new State();

    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    public void loadAd(AdRequest request) {
        a.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            a.loading = false;
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public final class State {
        private boolean loading;

        private State() {
        }

        /** Loaded? Never, as no ad ever fills. */
        public boolean a() {
            return false;
        }

        /** Is a load in progress? */
        public boolean b() {
            return loading;
        }

        /** Shows the loaded ad; with none loaded it only logs. */
        public void d() {
            Log.w("InterstitialAd", "No ad loaded for unit " + adUnitId + "; nothing to show");
        }
    }
}
