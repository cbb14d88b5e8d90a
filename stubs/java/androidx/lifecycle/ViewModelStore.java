// Stand-in for the lifecycle library's view model store: one view model per key until cleared.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    final HashMap<String, v> models = new HashMap<>();

    public void clear() {
        // Drops the models without clearing them; the library's store calls each one's onCleared
        // first.
        models.clear();
    }
}
