// Stand-in for the API client library's proxy handler: each call of an API interface method
// becomes a request through the client.
package c;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class m$1 implements InvocationHandler {
    private static final Object[] NO_ARGS = new Object[0];

    private final m client;

    /** The service's methods arrive one by one through invoke, so only the client is kept. */
    public m$1(m client, Class<?> service) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // toString, equals and hashCode answer for the handler.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (j.a().a(method)) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        return client.a(method).a(args == null ? NO_ARGS : args);
    }
}
