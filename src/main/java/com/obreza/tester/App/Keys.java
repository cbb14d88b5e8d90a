/*
 * Declares native string getters and setters whose bodies live in the native library that is
 * loaded when the class initializes.
 */
package com.obreza.tester.App;

public class Keys {

    static {
        // If the library cannot be loaded, initialization throws UnsatisfiedLinkError, so no
        // method here can run.
        System.loadLibrary("prox");
    }


    public static native void setappid(String id);

    public static native String getappid();

    public static native void setdevid(String token);

    public static native void setinterstitial(String token);

    public static native void setrecentBanner(String token);

    public static native String getdevid();

    public static native String getinterstitial();

    public static native String getrecentbanner();

    public static native void setBaseUrl(String token);

    public static native String getBaseUrl();


}
