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
import java.util.UUID;

public class FragmentManager {
    private static final String RECORDS = "fragments";
    private static final String KEY = "key";
    private static final String CLASS = "class";

    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Stores the fragment under key in bundle, for a(Bundle, String) after re-creation. */
    public void a(Bundle bundle, String key, Fragment fragment) {
        if (!fragments.contains(fragment)) {
            throw new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager");
        }
        bundle.putString(key, fragment.key);
    }

    /** The fragment stored under key in bundle, or null if none was stored. */
    public Fragment a(Bundle bundle, String key) {
        String fragmentKey = bundle.getString(key);
        if (fragmentKey == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragmentKey.equals(fragment.key)) {
                return fragment;
            }
        }
        throw new IllegalStateException("Fragment no longer exists for key " + key + ": unique id " + fragmentKey);
    }

    /**
     * Adds the fragment if needed and gives it container for its view; returns the view, or null
     * while the fragment has none (it makes it when the activity is started).
     */
    View show(Fragment fragment, ViewGroup container) {
        if (destroyed) {
            return null;
        }
        if (!fragments.contains(fragment)) {
            add(fragment);
        }
        if (fragment.container == null) {
            fragment.container = container;
        }
        fragment.moveTo(state);
        return fragment.view;
    }

    private void add(Fragment fragment) {
        if (fragment.key == null) {
            fragment.key = UUID.randomUUID().toString();
        }
        fragment.host = host;
        fragment.added = true;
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
        destroyed = true;
    }

    /** The view model stores of the fragments, by fragment key. */
    Map<String, ViewModelStore> viewModelStores() {
        Map<String, ViewModelStore> stores = new HashMap<>();
        for (Fragment fragment : fragments) {
            stores.put(fragment.key, fragment.getViewModelStore());
        }
        return stores;
    }

    /** Class and key of each fragment. */
    Bundle saveState() {
        ArrayList<Bundle> records = new ArrayList<>();
        for (Fragment fragment : fragments) {
            Bundle record = new Bundle();
            record.putString(KEY, fragment.key);
            record.putString(CLASS, fragment.getClass().getName());
            records.add(record);
        }
        Bundle saved = new Bundle();
        saved.putParcelableArrayList(RECORDS, records);
        return saved;
    }

    /** Re-creates the saved fragments under their keys, with their kept view model stores. */
    void restoreState(Bundle saved, Map<String, ViewModelStore> stores) {
        ArrayList<Bundle> records = saved.getParcelableArrayList(RECORDS, Bundle.class);
        for (Bundle record : records) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(record.getString(CLASS), true, host.getClassLoader())
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + record.getString(CLASS), e);
            }
            fragment.key = record.getString(KEY);
            fragment.savedState = record;
            fragment.viewModelStore = stores.get(fragment.key);
            add(fragment);
        }
    }
}
