// Stand-in for the HTTP library's logging interceptor: writes each request and response to a
// logger; hands on to OkHttp's HttpLoggingInterceptor.
package okhttp3.a;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u;
import okhttp3.x;

public final class a_2 implements u {
    /** How much to log: a_3.d logs everything, anything else nothing. */
    public int a;

    private final HttpLoggingInterceptor raw;

    public a_2(b_2 logger) {
        this.raw = new HttpLoggingInterceptor(logger::a);
    }

    @Override
    public ac a(u.a_2 chain) throws IOException {
        raw.setLevel(a == a_3.d ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new ac(raw.intercept(((x.Chain) chain).raw));
    }

    /** Receives each log line. */
    public interface b_2 {
        void a(String message);
    }

    /** Logging levels. */
    public static final class a_3 {
        /** Request and response lines, headers and bodies. */
        public static final int d = 4;
    }
}
