// Stand-in for the HTTP library's request body; hands on to OkHttp's RequestBody.
package okhttp3;

import okio.ByteString;

public final class ab {
    final RequestBody raw;

    private ab(RequestBody raw) {
        this.raw = raw;
    }

    /** A body holding the given bytes, labelled with the media type (which may be null). */
    public static ab a(v contentType, ByteString content) {
        return new ab(RequestBody.create(content, contentType == null ? null : contentType.raw));
    }
}
