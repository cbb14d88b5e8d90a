// Stand-in for the injection library's instance factory: a provider of one fixed instance.
package a.b;

public final class c_2 {
    public static <T> b_2<T> a(T instance) {
        return () -> instance;
    }
}
