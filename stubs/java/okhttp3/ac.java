// Stand-in for the HTTP library's response; hands on to OkHttp's Response.
package okhttp3;

public final class ac {
    /** The status code, e.g. 200. */
    public final int c;
    /** The status message, e.g. "OK". */
    public final String d;
    /** The body. */
    public final ad g;

    final Response raw;

    public ac(Response raw) {
        this.raw = raw;
        this.c = raw.code();
        this.d = raw.message();
        // Here g is never null, whereas OkHttp's body() can return null.
        this.g = new ad(raw.body());
    }

    /** True for status codes 200 to 299. */
    public boolean a() {
        return raw.isSuccessful();
    }
}
