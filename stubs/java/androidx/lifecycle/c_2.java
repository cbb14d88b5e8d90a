// Stand-in for the lifecycle library's computable live data: while b has active observers, a()
// is run on the executor and its result posted; running f marks the value stale and recomputes.
package androidx.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class c_2<T> {
    final Executor executor;
    final AtomicBoolean invalid = new AtomicBoolean(true);
    final AtomicBoolean computing = new AtomicBoolean(false);

    public final LiveData<T> b;

    final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            value = a();
                        }
                        if (computed) {
                            ((q<T>) b).a(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };

    /**
     * The library wraps this in invalidate(), which posts it to the main thread; here callers run
     * f themselves, on whatever thread they choose.
     */
    public final Runnable f = new Runnable() {
        @Override
        public void run() {
            boolean active = b.hasActiveObservers();
            if (invalid.compareAndSet(false, true) && active) {
                executor.execute(refresh);
            }
        }
    };

    public c_2(Executor executor) {
        this.executor = executor;
        b = new q<T>() {
            @Override
            protected void onActive() {
                executor.execute(refresh);
            }
        };
    }

    protected abstract T a();
}
