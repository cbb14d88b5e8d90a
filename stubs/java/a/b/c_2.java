// Stand-in for the injection library's instance factory: a provider of one fixed instance.
package a.b;

public final class c_2<T> implements b_2<T> {
    private final T instance;

    private c_2(T instance) {
        this.instance = instance;
    }

    public static <T> b_2<T> a(T instance) {
        return new c_2<>(f.a(instance, "instance cannot be null"));
    }

    @Override
    public T b() {
        return instance;
    }
}
