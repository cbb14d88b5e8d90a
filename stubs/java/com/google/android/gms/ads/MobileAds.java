// Stand-in for the mobile ads library's setup call. There is no ad network here, so it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "Initialized for app id " + appId + " (no ad network: ads never fill)");
    }
}
