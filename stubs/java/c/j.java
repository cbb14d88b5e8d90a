// Stand-in for the API client library's platform: Android, where callbacks belong on the main
// thread.
package c;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class j {
    /**
     * Always Android here; Retrofit's platform is chosen from what it finds at run time.
     */
    private static final j PLATFORM = new j();

    public static j a() {
        return PLATFORM;
    }

    /** True for an interface's default methods, which run their own body instead of a request. */
    public boolean a(Method method) {
        return method.isDefault();
    }

    /** Runs each task on the Android main thread. */
    public Executor b() {
        return new Handler(Looper.getMainLooper())::post;
    }

    /** The call adapter used by default: calls whose callbacks run on the given executor. */
    public CallAdapterFactory a(Executor callbackExecutor) {
        return new CallAdapterFactory(callbackExecutor);
    }

    /** Wraps calls so that their callbacks run on an executor. */
    static final class CallAdapterFactory {
        private final Executor executor;

        CallAdapterFactory(Executor executor) {
            this.executor = executor;
        }

        <T> Call<T> a(Call<T> call) {
            return callback -> call.enqueue(new Callback<T>() {
                @Override
                public void a(Response<T> response) {
                    executor.execute(() -> callback.a(response));
                }

                @Override
                public void a(Throwable error) {
                    executor.execute(() -> callback.a(error));
                }
            });
        }
    }
}
