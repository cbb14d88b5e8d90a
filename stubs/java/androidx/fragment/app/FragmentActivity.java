// Stand-in for the fragment library's activity: an Activity that is a lifecycle owner, keeps its
// view models across recreation, and runs its fragments along with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import java.util.Collections;
import java.util.Map;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private static final String FRAGMENTS = "androidx.fragment:fragments";

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final FragmentManager fragments = new FragmentManager(this);
    private ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public FragmentManager g() {
        return fragments;
    }

    /** The view model store; the same one comes back after a configuration change. */
    public ViewModelStore b() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Retained retained = (Retained) getLastNonConfigurationInstance();
        if (retained != null) {
            viewModelStore = retained.store;
        }
        if (savedInstanceState != null) {
            fragments.restoreState(savedInstanceState.getBundle(FRAGMENTS), retained != null
                    ? retained.fragmentStores : Collections.<String, ViewModelStore>emptyMap());
        }
        fragments.moveTo(Fragment.CREATED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(Fragment.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Fragments are resumed here in onResume, after the activity's own ON_RESUME, where the
        // library's activity resumes them later, from onPostResume.
        fragments.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveTo(Fragment.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveTo(Fragment.CREATED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        boolean changing = isChangingConfigurations();
        fragments.destroy(changing);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!changing) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS, fragments.saveState());
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return new Retained(viewModelStore, fragments.viewModelStores());
    }

    /** What an activity hands to the one that replaces it on a configuration change. */
    private static final class Retained {
        final ViewModelStore store;
        final Map<String, ViewModelStore> fragmentStores;

        Retained(ViewModelStore store, Map<String, ViewModelStore> fragmentStores) {
            this.store = store;
            this.fragmentStores = fragmentStores;
        }
    }
}
