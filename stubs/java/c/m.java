// Stand-in for the API client library's client: turns the annotated methods of an API interface
// into HTTP requests on a base URL, run by an HTTP client, with bodies converted both ways.
package c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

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
    /** Whether the API's methods were all read when the API was made, rather than on first use. */
    public final boolean f;

    private final okhttp3.e.a_2 callFactory;
    private final HttpUrl baseUrl;
    private final List<?> converterFactories;
    private final List<?> callAdapterFactories;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    public m(okhttp3.e.a_2 callFactory, okhttp3.t baseUrl, List<?> converterFactories,
            List<?> callAdapterFactories, Executor callbackExecutor, boolean eager) {
        this.callFactory = callFactory;
        this.baseUrl = HttpUrl.get(baseUrl.toString());
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
        // The executor reaches the calls through the call adapter made for it.
        this.f = eager;
    }

    /** Reads the method's annotations once and keeps the result. */
    public ServiceMethod a(Method method) {
        return serviceMethods.computeIfAbsent(method, key -> new ServiceMethod(this, key));
    }

    private e<?, ab> requestConverter(Type type) {
        for (Object factory : converterFactories) {
            e<?, ab> converter = ((e.a_2) factory).a(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No request body converter for " + type);
    }

    private e<ad, ?> responseConverter(Type type, Annotation[] annotations) {
        for (Object factory : converterFactories) {
            e<ad, ?> converter = ((e.a_2) factory).a(type, annotations);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No response body converter for " + type);
    }

    /** One method of the API: its HTTP method, URL, arguments and converters. */
    static final class ServiceMethod {
        private final m client;
        private final String httpMethod;
        private final String relativeUrl;
        private final String[] pathNames;
        private final int bodyIndex;
        private final e<Object, ab> bodyConverter;
        private final e<ad, Object> responseConverter;

        @SuppressWarnings("unchecked")
        ServiceMethod(m client, Method method) {
            this.client = client;
            GET get = method.getAnnotation(GET.class);
            POST post = method.getAnnotation(POST.class);
            if ((get == null) == (post == null)) {
                throw error(method, "needs one HTTP method annotation (@GET or @POST)");
            }
            httpMethod = get != null ? "GET" : "POST";
            relativeUrl = get != null ? get.value() : post.value();

            Type returnType = method.getGenericReturnType();
            if (!(returnType instanceof ParameterizedType)
                    || ((ParameterizedType) returnType).getRawType() != Call.class) {
                throw error(method, "must return Call<T>");
            }
            Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            if (responseType instanceof WildcardType) {
                responseType = ((WildcardType) responseType).getUpperBounds()[0];
            }
            responseConverter = (e<ad, Object>) client.responseConverter(responseType, method.getAnnotations());

            Type[] parameterTypes = method.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            pathNames = new String[parameterTypes.length];
            int body = -1;
            e<Object, ab> converter = null;
            for (int i = 0; i < parameterTypes.length; i++) {
                Path path = null;
                boolean isBody = false;
                for (Annotation annotation : parameterAnnotations[i]) {
                    if (annotation instanceof Path) {
                        path = (Path) annotation;
                    } else if (annotation instanceof Body) {
                        isBody = true;
                    }
                }
                if (path != null) {
                    if (!relativeUrl.contains("{" + path.value() + "}")) {
                        throw error(method, "URL \"" + relativeUrl + "\" has no {" + path.value() + "}");
                    }
                    pathNames[i] = path.value();
                } else if (isBody) {
                    if (body != -1 || get != null) {
                        throw error(method, "takes one @Body, and only with @POST");
                    }
                    body = i;
                    converter = (e<Object, ab>) client.requestConverter(parameterTypes[i]);
                } else {
                    throw error(method, "parameter " + (i + 1) + " needs @Path or @Body");
                }
            }
            bodyIndex = body;
            bodyConverter = converter;
        }

        private static IllegalArgumentException error(Method method, String message) {
            return new IllegalArgumentException(method.getDeclaringClass().getSimpleName() + "."
                    + method.getName() + " " + message);
        }

        /** A call of this method with the given arguments, adapted by the first call adapter. */
        Call<Object> a(Object[] args) {
            Call<Object> call = new HttpCall(this, args);
            for (Object factory : client.callAdapterFactories) {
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
                    if (args[i] == null) {
                        throw new IllegalArgumentException("Path value {" + pathNames[i] + "} is null");
                    }
                    path = path.replace("{" + pathNames[i] + "}", encodeSegment(args[i].toString()));
                }
            }
            HttpUrl url = client.baseUrl.resolve(path);
            if (url == null) {
                throw new IllegalArgumentException("Bad URL " + client.baseUrl + path);
            }
            ab body = null;
            if (bodyIndex != -1) {
                body = bodyConverter.a(args[bodyIndex]);
            } else if (httpMethod.equals("POST")) {
                body = ab.a(null, ByteString.EMPTY);
            }
            return new aa.a_2().a(url.toString()).a(httpMethod, body).a();
        }

        /** The body of a 2xx answer is converted; other answers carry no body. */
        Response<Object> response(ac raw) throws IOException {
            ad body = raw.g;
            if (body == null) {
                return new Response<>(raw, null);
            }
            if (raw.c < 200 || raw.c >= 300 || raw.c == 204 || raw.c == 205) {
                body.close();
                return new Response<>(raw, null);
            }
            try {
                return new Response<>(raw, responseConverter.a(body));
            } catch (IOException | RuntimeException e) {
                body.close();
                throw e;
            }
        }

        /** Percent-encodes everything but letters, digits and "-._~", so a "/" stays in the segment. */
        private static String encodeSegment(String value) {
            StringBuilder out = new StringBuilder();
            for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
                int c = b & 0xff;
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || c == '-' || c == '.' || c == '_' || c == '~') {
                    out.append((char) c);
                } else {
                    out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                            .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
                }
            }
            return out.toString();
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
