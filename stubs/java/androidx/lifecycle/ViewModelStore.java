// Stand-in for the lifecycle library's view model store: one view model per key until cleared.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, v> models = new HashMap<>();

    v get(String key) {
        return models.get(key);
    }

    void put(String key, v model) {
        v old = models.put(key, model);
        if (old != null) {
            old.onCleared();
        }
    }

    public void clear() {
        for (v model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
