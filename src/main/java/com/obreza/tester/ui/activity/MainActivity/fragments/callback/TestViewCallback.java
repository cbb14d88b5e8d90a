package com.obreza.tester.ui.activity.MainActivity.fragments.callback;

/**
 * Calls from the test logic to the screen showing it: texts, progress, loading and which of the
 * test, list, empty or error views is visible.
 */
public interface TestViewCallback {
    void setErrorText(String  text);
    void setStatusText(String text);
    void setSubtitle(String text);
    void setProgress(int progress, int progressMax);
    void showTest();
    void showList();
    void showEmpty();
    void hideProgress();
    void hideAll();
    String getCurrentText();
    void setShowError(boolean state);
    void setNetworkVisible(boolean visible);
    void setLoading(boolean loading);
    void showNetworkError();
}
