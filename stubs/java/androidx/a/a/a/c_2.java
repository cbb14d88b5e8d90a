// Stand-in for the architecture library's task executor: posts work to the main thread and tells
// whether the caller is on it.
package androidx.a.a.a;

public abstract class c_2 {
    public abstract void b(Runnable runnable);

    public abstract boolean c();
}
