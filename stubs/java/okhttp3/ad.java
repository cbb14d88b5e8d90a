// Stand-in for the HTTP library's response body; hands on to OkHttp's ResponseBody.
package okhttp3;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class ad {
    /** The reader made for this body, kept so later readers share it. */
    public java.io.Reader b_4;

    private final ResponseBody raw;

    ad(ResponseBody raw) {
        this.raw = raw;
    }

    /** The Content-Type, or null when the response has none. */
    public v a() {
        MediaType type = raw.contentType();
        return type == null ? null : new v(type);
    }

    /** The body's bytes as they arrive. */
    public b.e c() {
        return raw::byteStream;
    }

    public void close() {
        raw.close();
    }

    /** Reads a body's bytes as text in the given charset. */
    public static final class a_2 extends InputStreamReader {
        public a_2(b.e source, Charset charset) {
            super(source.d(), charset);
        }
    }
}
