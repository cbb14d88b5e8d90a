package com.obreza.tester.ui.activity.MainActivity.fragments.callback;

/**
 * Row events of type T from the list's holders: votes, favourites, sharing and copying, and a touch
 * while offline.
 */
public interface ResultCallback<T> {
    void onOffline();
    void onCopied();
    void onLoveChanged(T model, boolean love);
    void onDownVote(T model, boolean fromCheck, int position);
    void onUpVote(T model, boolean fromCheck, int position);
    void onShare(String url);
}
