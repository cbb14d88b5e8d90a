package com.obreza.tester.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obreza.tester.App.DebugLog;

public final class LinkLauncher {

    public Context context;

    public LinkLauncher(Context context) {
        this.context = context;
    }

    /**
     * Called to open link in play store app
     *
     * @param str String
     */
    public final void openPlayStoreLink(String str) {
        // Links without that prefix do nothing here; no intent is started.
        if (str.startsWith("http://play.google") | str.startsWith("https://play.google")) {
            StringBuilder builder = new StringBuilder();
            if (str.startsWith("http://")) {
                for (String string : str.split("http://play.google.com/store/apps/details")) {
                    builder.append(string);
                }
            } else {
                for (String string : str.split("https://play.google.com/store/apps/details")) {
                    builder.append(string);
                }
            }
            try {
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details" + builder));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(marketIntent);
            } catch (ActivityNotFoundException exception) {
                // When nothing handles the market URI, the original web link is opened instead.
                Intent currentAppIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                currentAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(currentAppIntent);
            }
        }
    }

    /**
     * Open the link in a browser
     *
     * @param redirectUrl url of the link
     */
    public final void openInBrowser(String redirectUrl) {
        Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl));
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Links containing youtube.com are aimed at one fixed package and all others at another,
        // so the first attempt only succeeds when that package is installed.
        String browserPackage = redirectUrl.contains("youtube.com") ? "com.google.android.youtube" : "com.android.chrome";
        storeIntent.setPackage(browserPackage);
        try {
            //try opening in the YouTube app or chrome
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException ignore) {
            // Clearing the package lets the system pick any handler; if none exists, this second
            // call's ActivityNotFoundException reaches the caller.
            storeIntent.setPackage(null);  //Open in default browser
            context.startActivity(storeIntent);
        }
    }

    /**
     * Build an intent for the link
     *
     * @param str link url
     * @return returns the intent
     */
    public final Intent buildLinkIntent(String str) {
        // Same store rewrite as openPlayStoreLink, but chosen up front by asking the package
        // manager for an installed package instead of catching a failed start; the intent is only
        // returned, without the new-task flag.
        Intent resultIntent = new Intent("android.intent.action.VIEW");
        if (str.startsWith("http://play.google") | str.startsWith("https://play.google")) {
            StringBuilder builder = new StringBuilder();
            if (str.startsWith("http://")) {
                for (String string : str.split("http://play.google.com/store/apps/details")) {
                    builder.append(string);
                }
            } else {
                for (String string : str.split("https://play.google.com/store/apps/details")) {
                    builder.append(string);
                }
            }
            try {
                context.getPackageManager().getPackageInfo("com.google.market", 0);
                resultIntent.setData(Uri.parse("market://details" + builder));
            } catch (PackageManager.NameNotFoundException exception) {
                resultIntent.setData(Uri.parse(str));
            }
        } else {
            resultIntent.setData(Uri.parse(str));
        }
        new StringBuilder("resultintent ").append(resultIntent);
        DebugLog.logDebugMessage();
        return resultIntent;
    }
}
