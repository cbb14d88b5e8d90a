// Stand-in for the API client library's client: turns the annotated methods of an API interface
// into HTTP requests on a base URL, run by an HTTP client, with bodies converted both ways.
package c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.ad;
import okio.ByteString;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class m {
    /** Whether the API's methods are all read when the API is made, rather than on first use. */
    public final boolean f;

    private final okhttp3.e.a_2 callFactory;
    private final HttpUrl baseUrl;
    private final List<?> converterFactories;
    private final List<?> callAdapterFactories;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    /** The executor reaches the calls through the call adapter made for it. */
    public m(okhttp3.e.a_2 callFactory, okhttp3.t baseUrl, List<?> converterFactories,
            List<?> callAdapterFactories, Executor callbackExecutor, boolean eager) {
        this.callFactory = callFactory;
        this.baseUrl = HttpUrl.get(baseUrl.toString());
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
        this.f = eager;
    }

    /** Reads the method's annotations once and keeps the result. */
    public ServiceMethod a(Method method) {
        return serviceMethods.computeIfAbsent(method, key -> new ServiceMethod(this, key));
    }

    /** The first converter a factory offers. */
    private Object converter(Function<e.a_2, Object> offer) {
        for (Object factory : converterFactories) {
            Object converter = offer.apply((e.a_2) factory);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No converter");
    }

    /** One method of the API: its HTTP method, URL, arguments and converters. */
    @SuppressWarnings("unchecked")
    static final class ServiceMethod {
        private final m client;
        private final String httpMethod;
        private final String relativeUrl;
        /** The @Path name of each argument, null for the @Body one. */
        private final String[] pathNames;
        private final int bodyIndex;
        private final e<Object, ab> bodyConverter;
        private final e<ad, Object> responseConverter;

        ServiceMethod(m client, Method method) {
            this.client = client;
            GET get = method.getAnnotation(GET.class);
            // Only @GET and @POST are read; a method with neither throws NullPointerException,
            // where Retrofit throws IllegalArgumentException.
            httpMethod = get != null ? "GET" : "POST";
            relativeUrl = get != null ? get.value() : method.getAnnotation(POST.class).value();
            Type responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            responseConverter = (e<ad, Object>) client.converter(f -> f.a(responseType, method.getAnnotations()));

            Annotation[][] annotations = method.getParameterAnnotations();
            pathNames = new String[annotations.length];
            int body = -1;
            // Only @Path and @Body are read; other parameter annotations and unannotated arguments
            // are passed over, where Retrofit reads more and rejects unannotated ones.
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof Path) {
                        pathNames[i] = ((Path) annotation).value();
                    } else if (annotation instanceof Body) {
                        body = i;
                    }
                }
            }
            bodyIndex = body;
            Type bodyType = body == -1 ? null : method.getGenericParameterTypes()[body];
            bodyConverter = body == -1 ? null : (e<Object, ab>) client.converter(f -> f.a(bodyType));
        }

        /** A call of this method with the given arguments, adapted by the first call adapter. */
        Call<Object> a(Object[] args) {
            Call<Object> call = new HttpCall(this, args);
            for (Object factory : client.callAdapterFactories) {
                // Only the platform's adapter is used; Retrofit asks each factory in turn.
                if (factory instanceof j.CallAdapterFactory) {
                    return ((j.CallAdapterFactory) factory).a(call);
                }
            }
            return call;
        }

        aa request(Object[] args) throws IOException {
            String path = relativeUrl;
            for (int i = 0; i < pathNames.length; i++) {
                if (pathNames[i] != null) {
                    // Encoded as one segment, so a "/" in the value stays in it.
                    String segment = URLEncoder.encode(args[i].toString(), StandardCharsets.UTF_8).replace("+", "%20");
                    // A null path argument throws NullPointerException here and an unmatched name
                    // is left as is; Retrofit throws IllegalArgumentException for both.
                    path = path.replace("{" + pathNames[i] + "}", segment);
                }
            }
            ab body = bodyIndex != -1 ? bodyConverter.a(args[bodyIndex])
                    : httpMethod.equals("POST") ? ab.a(null, ByteString.EMPTY) : null;
            return new aa.a_2().a(client.baseUrl.resolve(path).toString()).a(httpMethod, body).a();
        }

        /** The body of a 2xx answer is converted (the converter closes it); other answers carry none. */
        Response<Object> response(ac raw) throws IOException {
            // Any non-2xx answer has its body dropped, and 204 or 205 still reach the converter;
            // Retrofit keeps the error body and gives null for 204 and 205 unconverted.
            if (!raw.a()) {
                raw.g.close();
                return new Response<>(raw, null);
            }
            return new Response<>(raw, responseConverter.a(raw.g));
        }
    }

    /** Sends one request with the HTTP client and converts the answer. */
    private static final class HttpCall implements Call<Object> {
        private final ServiceMethod method;
        private final Object[] args;

        HttpCall(ServiceMethod method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            aa request;
            try {
                // Each enqueue sends a new request, where Retrofit's calls throw
                // IllegalStateException when run twice.
                request = method.request(args);
            } catch (IOException | RuntimeException e) {
                callback.a(e);
                return;
            }
            method.client.callFactory.a(request).a(new okhttp3.f() {
                @Override
                public void a(IOException e) {
                    callback.a(e);
                }

                @Override
                public void a(ac raw) {
                    Response<Object> response;
                    try {
                        response = method.response(raw);
                    } catch (IOException | RuntimeException e) {
                        callback.a(e);
                        return;
                    }
                    callback.a(response);
                }
            });
        }
    }

    /** Builds a client; RetrofitProvider fills the fields and makes the client itself. */
    public static final class a_2 {
        /** The platform, which gives the callback executor and default call adapter. */
        public final j a = j.a();
        /** The HTTP client. */
        public okhttp3.e.a_2 b;
        /** The base URL, ending in a slash. */
        public okhttp3.t c_4;
        /** Converter factories, after the built-in ones. */
        public final List<e.a_2> d = new ArrayList<>();
        /** Call adapter factories, before the platform's. */
        public final List<Object> e = new ArrayList<>();
        /** Where callbacks run; the platform's when null. */
        public Executor f;
        /** Whether to read all API methods up front. */
        public boolean g;
    }
}
