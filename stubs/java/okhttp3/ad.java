// Stand-in for the HTTP library's response body; hands on to OkHttp's ResponseBody.
package okhttp3;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class ad {
    /** The reader made for this body, kept so later readers share it. */
    public Reader b_4;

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

    /** Reads a body's bytes as text in the given charset; closing it closes the body. */
    public static final class a_2 extends Reader {
        private final Reader reader;

        public a_2(b.e source, Charset charset) {
            InputStream in = source.d();
            this.reader = new InputStreamReader(in, charset);
        }

        @Override
        public int read(char[] buffer, int offset, int length) throws IOException {
            return reader.read(buffer, offset, length);
        }

        @Override
        public void close() throws IOException {
            reader.close();
        }
    }
}
