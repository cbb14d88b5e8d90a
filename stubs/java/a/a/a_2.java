// Stand-in for the Android injection library's entry for framework fragments: injects with the
// injector of the nearest parent fragment, the activity or the application that holds one.
package a.a;

import android.app.Activity;
import android.app.Fragment;

public final class a_2 {
    private a_2() {
    }

    public static void a(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof d_2) {
                ((d_2) parent).n.a(fragment);
                return;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof a.a.a.a_2) {
            ((a.a.a.a_2) activity).v.a(fragment);
            return;
        }
        if (activity != null && activity.getApplication() instanceof c_2) {
            ((c_2) activity.getApplication()).c().a(fragment);
            return;
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
