// Stand-in for the API client library's call: one request to the API, run in the background.
package retrofit2;

public interface Call<T> {
    /** Sends the request; the callback hears the outcome on the main thread. */
    void enqueue(Callback<T> callback);
}
