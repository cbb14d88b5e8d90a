/*
 * Callbacks through which RequestHandler reports each request outcome, from the decoded body to
 * the kind of error.
 */
package com.obreza.tester.network;

public interface OnRequest {
    void onRequestComplete(Object data);
    void onRequestResponded(boolean isSuccess);
    void onRequestError(String message);
    void onUnAuthorized();
    void onNoInternetError();
    void onClientError();
    void onServerError();

}
