package com.obreza.tester.ui.activity.MainActivity.fragments.callback;

/**
 * Per-item load, vote and update results of type T, plus completion and error reports.
 */
public interface ResultCallback<T> {
    void onAllLoaded();
    void onInvalidate();
    void onItemLoaded(T model, boolean progress);
    void onItemVoted(T model, boolean progress, int position);
    void onItemUpdated(T model, boolean progress, int position);
    void onError(String message);
}
