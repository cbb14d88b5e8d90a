// Stand-in for the Android injection library's dispatching injector: picks the builder bound to
// the instance's class, seeds it, builds the injector and injects.
package a.a;

import javax.inject.Provider;

import java.util.Map;

public final class e<T> implements b_2<T> {
    private final Map<Class<?>, Provider<b_2.a_2<?>>> builders;

    e(Map<Class<?>, Provider<b_2.a_2<?>>> builders) {
        this.builders = builders;
    }

    @Override
    public void a(Object instance) {
        // A class with no bound builder gives a NullPointerException here; the library's injector
        // throws IllegalArgumentException.
        b_2.a_2<?> builder = builders.get(instance.getClass()).get();
        builder.a(instance);
        builder.a().a(instance);
    }
}
