// Stand-in for the architecture library's shared task executor.
package androidx.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 extends c_2 {
    private static final a_2 instance = new a_2();
    private final ExecutorService diskIo = Executors.newFixedThreadPool(2);
    private volatile Handler mainHandler;

    public static a_2 a() {
        return instance;
    }

    @Override
    public void a(Runnable runnable) {
        diskIo.execute(runnable);
    }

    @Override
    public void b(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean c() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
