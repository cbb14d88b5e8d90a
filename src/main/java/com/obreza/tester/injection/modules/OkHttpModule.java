/*
 * Static factories for two interceptors, exposed through LoggingInterceptorProvider and
 * AuthInterceptorProvider. One logs through logMessage at level okhttp3.a.a_2.a_3.d; the other
 * rebuilds each request with an Authorization header.
 */
package com.obreza.tester.injection.modules;

import java.io.IOException;

import okhttp3.ac;

public final class OkHttpModule {

    public static okhttp3.a.a_2 createLoggingInterceptor() {
        final okhttp3.a.a_2 interceptor = new okhttp3.a.a_2(OkHttpModule::logMessage);
        final int level = okhttp3.a.a_2.a_3.d;
        // A zero level stops creation with the message level == null; any nonzero value is stored
        // in the interceptor's a field.
        if (level == 0) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.a = level;
        return interceptor;
    }

    public static okhttp3.u createAuthInterceptor() {
        return OkHttpModule::authorizeRequest;
    }

    private static void logMessage(final String e) {
        d.a.a_2.a(e);
    }

    // Adds the Authorization header to every outgoing request
    private static ac authorizeRequest(final okhttp3.u.a_2 chain) throws IOException {
        // Rebuilds chain.a() through a() and a(), with the Authorization header set through b,
        // hands that request to chain.a, and returns the resulting ac.
        return chain.a(chain.a().a()
                .b("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                .a());
    }
}
