// Stand-in for the injection library's caching provider: asks its delegate once, then keeps the value.
package a.b;

public final class a_2<T> implements javax.a.a_2<T> {
    private javax.a.a_2<T> delegate;
    private volatile T value;

    private a_2(javax.a.a_2<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> javax.a.a_2<T> a(javax.a.a_2<T> delegate) {
        f.a(delegate);
        return delegate instanceof a_2 ? delegate : new a_2<>(delegate);
    }

    @Override
    public T b() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = delegate.b();
                    value = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
