// Stand-in for the fragment library's fragment manager: holds an activity's fragments, puts their
// views into containers, moves them along with the activity's state, and saves them so they are
// re-created with the activity.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Stores the fragment under key in bundle, for a(Bundle, String) after re-creation. */
    public void a(Bundle bundle, String key, Fragment fragment) {
        // There is no check that the fragment is held by this manager, where the library throws
        // IllegalStateException.
        bundle.putString(key, fragment.key);
    }

    /** The fragment stored under key in bundle. */
    public Fragment a(Bundle bundle, String key) {
        for (Fragment fragment : fragments) {
            if (fragment.key.equals(bundle.getString(key))) {
                return fragment;
            }
        }
        // Null also when the key names a fragment that no longer exists, where the library throws
        // IllegalStateException.
        return null;
    }

    /**
     * Adds the fragment if needed and gives it container for its view; returns the view, or null
     * while the fragment has none (it makes it when the activity is started).
     */
    View show(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            add(fragment);
        }
        fragment.container = container;
        fragment.moveTo(state);
        return fragment.view;
    }

    private void add(Fragment fragment) {
        fragment.host = host;
        fragments.add(fragment);
    }

    void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(newState);
        }
    }

    /** Destroys all fragments; their view models are kept only if keepViewModels. */
    void destroy(boolean keepViewModels) {
        moveTo(Fragment.INITIALIZING);
        for (Fragment fragment : fragments) {
            if (!keepViewModels && fragment.viewModelStore != null) {
                fragment.viewModelStore.clear();
            }
        }
        fragments.clear();
    }

    /** The view model stores of the fragments, by fragment key. */
    Map<String, ViewModelStore> viewModelStores() {
        Map<String, ViewModelStore> stores = new HashMap<>();
        for (Fragment fragment : fragments) {
            stores.put(fragment.key, fragment.getViewModelStore());
        }
        return stores;
    }

    /** The class of each fragment, by fragment key. */
    Bundle saveState() {
        Bundle saved = new Bundle();
        for (Fragment fragment : fragments) {
            // Only the class is saved, not the fragment's arguments or its own saved state as in
            // the library.
            saved.putString(fragment.key, fragment.getClass().getName());
        }
        return saved;
    }

    /** Re-creates the saved fragments under their keys, with their kept view model stores. */
    void restoreState(Bundle saved, Map<String, ViewModelStore> stores) {
        for (String key : saved.keySet()) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(saved.getString(key)).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + saved.getString(key), e);
            }
            fragment.key = key;
            fragment.viewModelStore = stores.get(key);
            add(fragment);
        }
    }
}
