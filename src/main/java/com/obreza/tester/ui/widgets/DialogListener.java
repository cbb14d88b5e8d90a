/*
 * Callbacks that the host activity must implement for the dialogs in this package, including their
 * help text.
 */
package com.obreza.tester.ui.widgets;

public interface DialogListener {
    void onDialogDetached();

    void onHelpRequested();

    void onBackToList();

    void openWebsite();

    void openYoutube();

    String getHelpText();

    void onRateNow();

    void onRateLater();

    void onAlreadyRated();
}
