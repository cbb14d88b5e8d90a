// Stand-in for the HTTP library's URL type; hands on to OkHttp's HttpUrl.
package okhttp3;

import java.util.List;

public final class t {
    /** The decoded path segments; a URL ending in a slash ends with an empty segment. */
    public final List<String> d;

    private final HttpUrl raw;

    private t(HttpUrl raw) {
        this.raw = raw;
        this.d = raw.pathSegments();
    }

    /** Parses an http or https URL; null when the text isn't one. */
    public static t e(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new t(parsed);
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
