// Stand-in for the architecture library's task executor: runs work on the main thread or on a
// background pool.
package androidx.a.a.a;

public abstract class c_2 {
    public abstract void a(Runnable runnable);

    public abstract void b(Runnable runnable);

    public abstract boolean c();
}
