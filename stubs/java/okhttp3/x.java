// Stand-in for the HTTP library's client: makes calls, shares connections, a cache and
// interceptors; hands on to OkHttp's OkHttpClient.
package okhttp3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class x implements e.a_2 {
    final OkHttpClient raw;
    private final c_2 cache;

    public x() {
        this.raw = new OkHttpClient();
        this.cache = null;
    }

    public x(a_2 builder) {
        if (builder.j != null) {
            builder.raw.cache(builder.j.raw);
        } else {
            builder.raw.cache(builder.k);
        }
        this.raw = builder.raw.build();
        this.cache = builder.j;
    }

    @Override
    public e a(aa request) {
        return z.a(this, request, false);
    }

    /** Configures a client, starting from another one's settings. */
    public static final class a_2 {
        /** The response cache. */
        public c_2 j;
        /** A plain OkHttp cache, used only while j is unset. */
        public Cache k;

        private final OkHttpClient.Builder raw;

        public a_2(x client) {
            this.raw = client.raw.newBuilder();
            this.j = client.cache;
        }

        /** Adds an interceptor after those already added. */
        public a_2 a(u interceptor) {
            raw.addInterceptor(chain -> interceptor.a(new Chain(chain)).raw);
            return this;
        }
    }

    /**
     * Hands an interceptor its place in OkHttp's chain. Also an OkHttp chain itself, so that
     * interceptors written for OkHttp (the logging one) can run on it.
     */
    static final class Chain implements u.a_2, Interceptor.Chain {
        private final Interceptor.Chain raw;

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

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Response proceed(Request request) throws IOException {
            return raw.proceed(request);
        }

        @Override
        public Connection connection() {
            return raw.connection();
        }

        @Override
        public Call call() {
            return raw.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return raw.connectTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return raw.withConnectTimeout(timeout, unit);
        }

        @Override
        public int readTimeoutMillis() {
            return raw.readTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return raw.withReadTimeout(timeout, unit);
        }

        @Override
        public int writeTimeoutMillis() {
            return raw.writeTimeoutMillis();
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return raw.withWriteTimeout(timeout, unit);
        }
    }
}
