// Stand-in for the HTTP library's client: makes calls, shares connections, a cache and
// interceptors; hands on to OkHttp's OkHttpClient.
package okhttp3;

import java.io.IOException;

public final class x implements e.a_2 {
    final OkHttpClient raw;

    public x() {
        this.raw = new OkHttpClient();
    }

    public x(a_2 builder) {
        if (builder.j != null) {
            builder.raw.cache(builder.j.raw);
        }
        this.raw = builder.raw.build();
    }

    @Override
    public e a(aa request) {
        return z.a(this, request, false);
    }

    /** Configures a client, starting from another one's settings. */
    public static final class a_2 {
        /** The response cache; unset keeps the client's. */
        public c_2 j;
        /** The library's internal cache; the app only clears it, and it is not used. */
        public Cache k;

        private final OkHttpClient.Builder raw;

        public a_2(x client) {
            this.raw = client.raw.newBuilder();
        }

        /** Adds an interceptor after those already added. */
        public a_2 a(u interceptor) {
            raw.addInterceptor(chain -> interceptor.a(new Chain(chain)).raw);
            return this;
        }
    }

    /** An interceptor's place in OkHttp's chain, which the logging interceptor runs on as raw. */
    public static final class Chain implements u.a_2 {
        public final Interceptor.Chain raw;

        Chain(Interceptor.Chain raw) {
            this.raw = raw;
        }

        @Override
        public aa a() {
            return new aa(raw.request());
        }

        @Override
        public ac a(aa request) throws IOException {
            return new ac(raw.proceed(request.raw));
        }
    }
}
