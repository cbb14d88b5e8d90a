/*
 * Checks that RequestHandler routes each kind of failed HTTP outcome to the matching OnRequest
 * callback. Each test builds the app's ApiService by hand from the injection providers, with the
 * base URL put into the remote config defaults. That lets the requests go to the stub server on
 * port 47800, to a throwaway server that answers 503, or to a socket that closes without
 * answering. outcome records the callback names in the order they fire and waits until two have
 * arrived. Every case expects onRequestResponded(false) followed by one specific error callback.
 */
package com.obreza.tester.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obreza.tester.AppTestSupport;
import com.obreza.tester.injection.modules.ApiServiceProvider;
import com.obreza.tester.injection.modules.AuthInterceptorProvider;
import com.obreza.tester.injection.modules.CacheProvider;
import com.obreza.tester.injection.modules.ConfigModule;
import com.obreza.tester.injection.modules.DefaultValuesProvider;
import com.obreza.tester.injection.modules.GsonConverterFactoryProvider;
import com.obreza.tester.injection.modules.GsonProvider;
import com.obreza.tester.injection.modules.HttpCacheFileProvider;
import com.obreza.tester.injection.modules.LoggingInterceptorProvider;
import com.obreza.tester.injection.modules.OkHttpClientProvider;
import com.obreza.tester.injection.modules.OkHttpModule;
import com.obreza.tester.injection.modules.RemoteConfigProvider;
import com.obreza.tester.injection.modules.RemoteConfigSettingsProvider;
import com.obreza.tester.injection.modules.RetrofitProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.x;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest extends AppTestSupport {
    /**
     * The stub server's base URL; it ends with a slash, which Retrofit base URLs need.
     */
    private static final String STUB = "http://127.0.0.1:47800/";

    @Test
    public void requestWithoutAuthorizationReachesOnUnAuthorized() {
        // This provider passes only the logging interceptor, without the auth interceptor that
        // appClient adds, so the stub is expected to treat the request as unauthorized.
        Provider<x> noAuth = () -> new x(new x.a_2(new x()).a(OkHttpModule.createLoggingInterceptor()));
        assertEquals(Arrays.asList("responded false", "unauthorized"),
                outcome(api(STUB, noAuth).gettypelist()));
    }

    @Test
    public void clientErrorServerErrorAndDroppedConnectionReachTheirCallbacks() throws Exception {
        // The stub's answer to voteix with up1/999 has to map to onClientError.
        assertEquals(Arrays.asList("responded false", "client error"),
                outcome(api(STUB, appClient()).voteix("up1/999")));

        // A loopback-only server on port 47850 with a backlog of 5; every path answers 503 with no
        // body, since a length of -1 means no response body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 47850), 5);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            assertEquals(Arrays.asList("responded false", "server error"),
                    outcome(api("http://127.0.0.1:47850/", appClient()).gettypelist()));
        } finally {
            // stop(0) shuts the server down at once, and the finally block frees the port even
            // when the assertion fails.
            failing.stop(0);
        }

        try (ServerSocket dropping = new ServerSocket(47851, 5, InetAddress.getLoopbackAddress())) {
            // Accepts each connection and closes it unanswered until the socket is closed; accept
            // then throws, and the thread returns.
            Thread acceptor = new Thread(() -> {
                while (!dropping.isClosed()) {
                    try (Socket ignored = dropping.accept()) {
                        // Closed unanswered.
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // A daemon thread still blocked in accept can't keep the JVM alive.
            acceptor.setDaemon(true);
            acceptor.start();
            // A connection that closes without any response has to surface as onNoInternetError.
            assertEquals(Arrays.asList("responded false", "no internet"),
                    outcome(api("http://127.0.0.1:47851/", appClient()).getix("-1")));
        }
    }

    @SuppressWarnings("unchecked")
    private static Provider<x> appClient() {
        OkHttpModule module = new OkHttpModule();
        Application app = RuntimeEnvironment.getApplication();
        // Wires the client from the app's own providers: an HTTP cache file under the test
        // application, the cache built on it, the logging interceptor and the auth interceptor.
        return new OkHttpClientProvider(module,
                new CacheProvider(module, new HttpCacheFileProvider(module, () -> app)),
                new LoggingInterceptorProvider(module), new AuthInterceptorProvider(module));
    }

    @SuppressWarnings("unchecked")
    private static ApiService api(String baseUrl, Provider<x> client) {
        // The app's default config values, with baseurl replaced by the address under test.
        Map<String, Object> defaults = DefaultValuesProvider.provideDefaultValues(RuntimeEnvironment.getApplication());
        defaults.put("baseurl", baseUrl);
        ConfigModule module = new ConfigModule();
        // baseUrl enters only through these defaults, so RetrofitProvider must take its base URL
        // from the remote config built here.
        RetrofitProvider retrofit = new RetrofitProvider(module, client,
                new GsonConverterFactoryProvider(module, new GsonProvider(module)),
                () -> RemoteConfigProvider.provideRemoteConfig(
                        RemoteConfigSettingsProvider.provideRemoteConfigSettings(), defaults));
        return (ApiService) new ApiServiceProvider(module, retrofit).get();
    }

    private static List<String> outcome(retrofit2.Call<?> call) {
        List<String> events = new ArrayList<>();
        // Nothing else starts the call, so constructing RequestHandler must issue the request;
        // each callback appends its name, and the list keeps them in firing order.
        new RequestHandler(call, new OnRequest() {
            @Override
            public void onRequestComplete(Object data) {
                events.add("complete");
            }

            @Override
            public void onRequestResponded(boolean isSuccess) {
                events.add("responded " + isSuccess);
            }

            @Override
            public void onRequestError(String message) {
                events.add("error " + message);
            }

            @Override
            public void onUnAuthorized() {
                events.add("unauthorized");
            }

            @Override
            public void onNoInternetError() {
                events.add("no internet");
            }

            @Override
            public void onClientError() {
                events.add("client error");
            }

            @Override
            public void onServerError() {
                events.add("server error");
            }
        });
        // Two events are enough because every failing outcome is a responded callback plus one
        // error callback; waitFor keeps idling the main looper so that callbacks posted there run.
        waitFor("an outcome", () -> events.size() >= 2);
        return events;
    }
}
