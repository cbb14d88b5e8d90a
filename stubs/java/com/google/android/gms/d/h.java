// Stand-in for the play services task: the outcome of a piece of work that finishes later, with
// listeners and continuations that run once it is done (on the main thread unless an executor is given).
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class h<T> {
    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    private h() {
    }

    /** A task that has already succeeded with the given result. */
    public static <T> h<T> forResult(T result) {
        h<T> task = new h<>();
        task.finish(result, null);
        return task;
    }

    /** True when the task has completed without an exception. */
    public boolean b() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result of a successful task. */
    public T getResult() {
        // Unlike the library, which throws when the task is unfinished or has failed, this returns
        // the stored result, which is null in both of those cases.
        synchronized (lock) {
            return result;
        }
    }

    /** Calls the listener on the executor once the task completes. */
    public h<T> a(Executor executor, CompleteListener<T> listener) {
        whenComplete(executor, () -> listener.a(this));
        return this;
    }

    /** Calls the listener on the main thread once the task completes, unless the activity is gone. */
    public h<T> a(Activity activity, CompleteListener<T> listener) {
        // The library removes an activity-scoped listener when the activity stops. This stub
        // checks the activity only when the call runs, and skips it only if the activity is
        // destroyed by then.
        whenComplete(h::onMainThread, () -> {
            if (!activity.isDestroyed()) {
                listener.a(this);
            }
        });
        return this;
    }

    /** Calls the listener on the main thread if the task fails. */
    public h<T> a(FailureListener listener) {
        whenComplete(h::onMainThread, () -> {
            if (exception != null) {
                listener.a(exception);
            }
        });
        return this;
    }

    /** On success, runs the continuation on the main thread; the returned task follows its task. */
    public <R> h<R> a(SuccessContinuation<T, R> continuation) {
        h<R> next = new h<>();
        whenComplete(h::onMainThread, () -> {
            if (exception != null) {
                next.finish(null, exception);
                return;
            }
            try {
                next.follow(continuation.a(result));
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }

    /** Once complete, runs the continuation on the executor; the returned task follows its task. */
    public <R> h<R> b(Executor executor, Continuation<T, R> continuation) {
        h<R> next = new h<>();
        whenComplete(executor, () -> {
            try {
                next.follow(continuation.a(this));
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }

    private void follow(h<T> source) {
        source.whenComplete(Runnable::run, () -> finish(source.result, source.exception));
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    private void finish(T value, Exception failure) {
        List<Runnable> actions;
        synchronized (lock) {
            complete = true;
            result = value;
            exception = failure;
            actions = waiting;
            waiting = null;
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    private static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Told when a task completes, whatever the outcome. */
    public interface CompleteListener<T> {
        void a(h<T> task);
    }

    /** Told the exception of a failed task. */
    public interface FailureListener {
        void a(Exception e);
    }

    /** Makes the next task from a completed one. */
    public interface Continuation<T, R> {
        h<R> a(h<T> task) throws Exception;
    }

    /**
     * Makes the next task from a successful result. A class rather than an interface, so that a
     * lambda passed to a(...) can only mean a FailureListener.
     */
    public abstract static class SuccessContinuation<T, R> {
        public abstract h<R> a(T result) throws Exception;
    }
}
