// Stand-in for the API client library's callback, called on the main thread.
package retrofit2;

public interface Callback<T> {
    /** The server answered, with any status code. */
    void a(Response<T> response);

    /** No answer: the connection failed (an IOException), or the request or response could not be converted. */
    void a(Throwable error);
}
