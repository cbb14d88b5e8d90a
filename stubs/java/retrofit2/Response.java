// Stand-in for the API client library's response: the raw HTTP response and the converted body.
package retrofit2;

import okhttp3.ac;

public final class Response<T> {
    /** The HTTP response (code, message); its body has already been read. */
    public final ac a;
    /** The converted body of a 2xx response; null otherwise. */
    public final T b;

    public Response(ac raw, T body) {
        this.a = raw;
        this.b = body;
    }
}
