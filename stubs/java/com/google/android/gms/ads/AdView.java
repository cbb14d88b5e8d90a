// Stand-in for the mobile ads library's banner view: an empty view whose loads always end, on the
// main thread, in onAdFailedToLoad(3) (no fill), as there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** Accepted; an ad that never fills has no size to apply. */
    public void setAdSize(AdSize size) {
    }

    /** Accepted; there is no network to ask for the unit. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * The request is ignored and nothing is fetched; unlike the library, which may load an ad and
     * call its loaded event, a listener here only ever gets onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }
}
