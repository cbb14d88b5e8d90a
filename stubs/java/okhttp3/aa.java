// Stand-in for the HTTP library's request and its builder; hands on to OkHttp's Request.
package okhttp3;

public final class aa {
    final Request raw;

    aa(Request raw) {
        this.raw = raw;
    }

    /** A builder that starts from this request. */
    public a_2 a() {
        return new a_2(raw.newBuilder());
    }

    /** Builds a request: URL, headers, method and body. */
    public static final class a_2 {
        private final Request.Builder builder;

        public a_2() {
            this(new Request.Builder());
        }

        private a_2(Request.Builder builder) {
            this.builder = builder;
        }

        /** Sets the URL (http or https). */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** Adds a header. */
        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** Sets the method and its body (null for methods without one, such as GET). */
        public a_2 a(String method, ab body) {
            builder.method(method, body == null ? null : body.raw);
            return this;
        }

        public aa a() {
            return new aa(builder.build());
        }
    }
}
