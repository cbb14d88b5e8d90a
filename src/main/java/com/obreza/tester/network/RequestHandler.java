/*
 * Starts an asynchronous Retrofit call as soon as it is constructed and routes the outcome to a
 * single OnRequest listener. The Response overload sorts by status code into completion or one of
 * the error callbacks. The Throwable overload reports an unsuccessful response and, for an
 * IOException, a missing connection.
 */
package com.obreza.tester.network;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RequestHandler {
    OnRequest listener;
    public <T> RequestHandler(Call<T> call, OnRequest requestListener) {
        this.listener = requestListener;
        // enqueue runs the request in the background, so the constructor returns before any
        // callback fires.
        call.enqueue(new Callback<T>() {
            @Override
            public final void a(Response<T> response) {
                if (response.a.a()) {
                    listener.onRequestResponded(true);
                }
                int statusCode = response.a.c;
                // Any 2xx code counts as success and hands the body to onRequestComplete, and no
                // error callback follows.
                if (statusCode >= 200 && statusCode < 300) {
                    listener.onRequestComplete(response.b);
                } else {
                    listener.onRequestResponded(false);
                    // 401 is tested before the 4xx range so it gets onUnAuthorized instead of
                    // onClientError; 404 takes the next branch and 503 the one after.
                    if (statusCode == 401) {
                        listener.onUnAuthorized();
                    } else if (statusCode >= 400 && statusCode < 500) {
                        listener.onClientError();
                    } else if (statusCode >= 500 && statusCode < 600) {
                        listener.onServerError();
                    } else {
                        // Codes outside 2xx, 4xx and 5xx, such as 302, reach this branch, with
                        // response.a.d passed as the message.
                        listener.onRequestError(response.a.d);
                    }
                }
            }

            @Override
            public final void a(Throwable error) {
                listener.onRequestResponded(false);
                // Any other Throwable produces only the onRequestResponded(false) call.
                if (error instanceof IOException) {
                    listener.onNoInternetError();
                }
            }
        });
    }
}
