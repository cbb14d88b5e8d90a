// Stand-in for the injection library's caching provider: asks its delegate once, then keeps the value.
package a.b;

public final class a_2<T> implements javax.a.a_2<T> {
    private final javax.a.a_2<T> delegate;
    private T value;

    private a_2(javax.a.a_2<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> javax.a.a_2<T> a(javax.a.a_2<T> delegate) {
        return new a_2<>(delegate);
    }

    @Override
    public synchronized T b() {
        if (value == null) {
            value = delegate.b();
        }
        return value;
    }
}
