// Stand-in for the architecture library's shared task executor: a(r) runs r on a background pool.
package androidx.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library's, no delegate can replace this executor's pool and handler.
 */
public final class a_2 extends c_2 {
    private static final a_2 instance = new a_2();
    private final ExecutorService diskIo = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static a_2 a() {
        return instance;
    }

    public void a(Runnable runnable) {
        diskIo.execute(runnable);
    }

    @Override
    public void b(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public boolean c() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
