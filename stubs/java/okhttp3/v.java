// Stand-in for the HTTP library's media type (a Content-Type value); hands on to OkHttp's MediaType.
package okhttp3;

import java.nio.charset.Charset;

public final class v {
    final MediaType raw;

    v(MediaType raw) {
        this.raw = raw;
    }

    /** Parses a media type such as "application/json; charset=UTF-8"; null when it isn't one. */
    public static v b(String text) {
        MediaType parsed = MediaType.parse(text);
        return parsed == null ? null : new v(parsed);
    }

    /** The charset named by the media type, or the given default when none is named. */
    public Charset a(Charset defaultCharset) {
        return raw.charset(defaultCharset);
    }
}
