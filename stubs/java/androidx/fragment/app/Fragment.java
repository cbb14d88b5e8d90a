// Stand-in for the fragment library's fragment: a part of an activity's screen with its own
// lifecycle, view and view models, moved through its states by the activity's FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import java.util.UUID;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    int state = INITIALIZING;
    /** Names this fragment in saved state; kept when the fragment is re-created. */
    String key = UUID.randomUUID().toString();
    FragmentActivity host;
    ViewGroup container;
    View view;
    ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public ViewModelStore getViewModelStore() {
        // A store is made on demand even while detached, unlike the library's fragment, which
        // throws IllegalStateException when it has no FragmentManager.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /** Called when attached to its activity. */
    public void a(Context context) {
    }

    /** Called when created. */
    public void a(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view (not yet added to the container). */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /** Called from onViewCreated once the view is in its container. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** Called when started. */
    public void s() {
    }

    /** Called when stopped. */
    public void t() {
    }

    /** Called when detached from its activity. */
    public void d() {
    }

    /** An options menu item was chosen; true if handled here. */
    public boolean a(MenuItem item) {
        return false;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity n() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context l() {
        return host;
    }

    public final Context m() {
        return requireContext();
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    /** Whether the fragment is added to an activity. */
    public final boolean p() {
        return host != null;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final String a(int resId, Object... formatArgs) {
        return requireContext().getString(resId, formatArgs);
    }

    /** This FragmentManager hosts no fragments inside fragments, so there is never a parent. */
    public final Fragment getParentFragment() {
        return null;
    }

    /** Runs the hooks that take the fragment from its state to the target state, in order. */
    void moveTo(int target) {
        if (state == INITIALIZING && target >= CREATED) {
            a((Context) host);
            // The created hook always gets a null bundle here, even for a fragment re-created from
            // saved state, where the library passes that state.
            a((Bundle) null);
            state = CREATED;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        // As in the library, the view is made once the activity is being started.
        if (target >= STARTED && view == null) {
            view = a(host.getLayoutInflater(), container);
            container.addView(view);
            onViewCreated(view, null);
        }
        if (state == CREATED && target >= STARTED) {
            s();
            state = STARTED;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        // Resuming and pausing fire only the lifecycle events and call no hook, unlike the
        // library, which calls onResume and onPause.
        if (state == STARTED && target == RESUMED) {
            state = RESUMED;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (state == RESUMED && target < RESUMED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            state = STARTED;
        }
        if (state == STARTED && target < STARTED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            t();
            state = CREATED;
        }
        if (state == CREATED && target == INITIALIZING) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            if (view != null) {
                container.removeView(view);
            }
            view = null;
            container = null;
            // Only the detach hook runs on the way down, where the library calls onDestroyView and
            // onDestroy before it.
            d();
            state = INITIALIZING;
            host = null;
        }
    }
}
