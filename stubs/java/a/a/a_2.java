// Stand-in for the Android injection library's entry for framework fragments: injects with the
// fragment injector of the activity.
package a.a;

import android.app.Fragment;

public final class a_2 {
    /**
     * Only the activity's injector is used here; the library also tries parent fragments and then
     * the application.
     */
    public static void a(Fragment fragment) {
        ((a.a.a.a_2) fragment.getActivity()).v.a(fragment);
    }
}
