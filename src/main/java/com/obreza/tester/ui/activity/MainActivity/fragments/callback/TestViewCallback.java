package com.obreza.tester.ui.activity.MainActivity.fragments.callback;

/**
 * Calls from the server list to the activity hosting it: messages, sharing, votes, the test-done
 * and error dialogs, links, and the activity's controls, paging and app bar.
 */
public interface TestViewCallback {
    void showMessage(String  text);
    void showWarning(String text);
    void shareServer(String url);
    void showTestDone(int total, int working);
    void hideErrorDialog();
    void showErrorDialog();
    void onVote();
    void openYoutube();
    void openFacebook();
    String getCheckHelpText();
    void setPagingEnabled(boolean enabled);
    void setControlsVisible(boolean visible);
    void setAppBarExpanded(boolean expanded);
    void openWebsite();
}
