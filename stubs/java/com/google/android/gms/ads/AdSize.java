// Stand-in for the mobile ads library's banner size. Ads never fill here, so a size is only a token.
package com.google.android.gms.ads;

public final class AdSize {
    /** The smart (full-width) banner size. */
    public static final AdSize g = new AdSize();
}
