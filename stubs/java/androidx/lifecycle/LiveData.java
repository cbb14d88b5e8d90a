// Stand-in for the lifecycle library's live data: holds a value and delivers each new value, on
// the main thread, to the observers whose owner is started; an owner's destruction removes them.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final List<Binding> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object value = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;

    /** Observes with the owner's lifecycle. */
    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        // Unchecked here; the library's observe ignores a destroyed owner and throws for an
        // observer already bound to another owner.
        Binding binding = new Binding(owner, observer);
        observers.add(binding);
        owner.getLifecycle().addObserver(binding);
        binding.update();
    }

    /** The current value, or null before one is set. */
    @SuppressWarnings("unchecked")
    public T b() {
        Object current = value;
        return current == NOT_SET ? null : (T) current;
    }

    /** Sets the value on the main thread; posts made before it runs deliver only the last value. */
    protected void postValue(T newValue) {
        boolean post;
        synchronized (this) {
            post = pending == NOT_SET;
            pending = newValue;
        }
        if (post) {
            mainHandler.post(() -> {
                Object posted;
                synchronized (this) {
                    posted = pending;
                    pending = NOT_SET;
                }
                setValue(posted);
            });
        }
    }

    protected void setValue(Object newValue) {
        // No main-thread check here; the library's setValue throws off the main thread.
        version++;
        value = newValue;
        for (Binding binding : observers) {
            binding.deliver();
        }
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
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
                observers.remove(this);
                owner.getLifecycle().removeObserver(this);
                setActive(false);
                return;
            }
            update();
        }

        void update() {
            setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            deliver();
        }

        void setActive(boolean nowActive) {
            if (nowActive != active) {
                active = nowActive;
                // No onInactive call when the count drops to zero, unlike the library's live data.
                activeCount += nowActive ? 1 : -1;
                if (activeCount == 1 && nowActive) {
                    onActive();
                }
            }
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (active && lastVersion < version) {
                lastVersion = version;
                observer.a((T) value);
            }
        }
    }
}
