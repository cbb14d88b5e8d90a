// Stand-in for the HTTP library's logging interceptor: writes each request and response to a
// logger; hands on to OkHttp's HttpLoggingInterceptor.
package okhttp3.a;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.ac;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u;

public final class a_2 implements u {
    /** How much to log, one of the a_3 levels; anything else logs nothing. */
    public int a;

    private final HttpLoggingInterceptor raw;

    public a_2(b_2 logger) {
        this.raw = new HttpLoggingInterceptor(logger::a);
    }

    /**
     * Runs on the chain the client hands its interceptors, which is also an OkHttp chain.
     */
    @Override
    public ac a(u.a_2 chain) throws IOException {
        raw.setLevel(a == a_3.d ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new ac(raw.intercept((Interceptor.Chain) chain));
    }

    /** Receives each log line. */
    public interface b_2 {
        void a(String message);
    }

    /** Logging levels. */
    public static final class a_3 {
        /** Request and response lines, headers and bodies. */
        public static final int d = 4;

        private a_3() {
        }
    }
}
