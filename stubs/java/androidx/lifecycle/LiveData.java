// Stand-in for the lifecycle library's live data: holds a value and delivers each new value, on
// the main thread, to the observers whose owner is started; an owner's destruction removes them.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Binding> observers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pendingLock = new Object();
    private volatile Object value = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;

    private final Runnable postValueRunnable = () -> {
        Object newValue;
        synchronized (pendingLock) {
            newValue = pending;
            pending = NOT_SET;
        }
        setValue(newValue);
    };

    /** Observes with the owner's lifecycle. */
    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        if (observers.putIfAbsent(observer, binding) != null) {
            return;
        }
        owner.getLifecycle().addObserver(binding);
        binding.update();
    }

    /** The current value, or null before one is set. */
    @SuppressWarnings("unchecked")
    public T b() {
        Object current = value;
        return current == NOT_SET ? null : (T) current;
    }

    protected void postValue(T newValue) {
        boolean post;
        synchronized (pendingLock) {
            post = pending == NOT_SET;
            pending = newValue;
        }
        if (post) {
            mainHandler.post(postValueRunnable);
        }
    }

    protected void setValue(Object newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        value = newValue;
        for (Binding binding : observers.values()) {
            binding.deliver();
        }
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observers.remove(observer);
                owner.getLifecycle().removeObserver(this);
                setActive(false);
                return;
            }
            update();
        }

        void update() {
            setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            if (active) {
                deliver();
            }
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            activeCount += nowActive ? 1 : -1;
            if (nowActive && activeCount == 1) {
                onActive();
            } else if (!nowActive && activeCount == 0) {
                onInactive();
            }
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.a((T) value);
        }
    }
}
