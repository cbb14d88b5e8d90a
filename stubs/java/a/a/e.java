// Stand-in for the Android injection library's dispatching injector: picks the builder bound to
// the instance's class, seeds it, builds the injector and injects.
package a.a;

import java.util.Map;

public final class e<T> implements b_2<T> {
    private final Map<Class<?>, javax.a.a_2<b_2.a_2<?>>> builders;

    e(Map<Class<?>, javax.a.a_2<b_2.a_2<?>>> builders) {
        this.builders = builders;
    }

    @Override
    public void a(Object instance) {
        b_2.a_2<?> builder = builders.get(instance.getClass()).b();
        builder.a(instance);
        builder.a().a(instance);
    }
}
