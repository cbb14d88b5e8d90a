// Stand-in for the API client library's proxy handler: each call of an API interface method
// becomes a request through the client.
package c;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class m$1 implements InvocationHandler {
    private final m client;

    /** The service's methods arrive one by one through invoke, so only the client is kept. */
    public m$1(m client, Class<?> service) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Unlike the library, Object and default methods also go here.
        return client.a(method).a(args == null ? new Object[0] : args);
    }
}
