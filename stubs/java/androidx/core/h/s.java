// Stand-in for the core library's view helper (ViewCompat).
package androidx.core.h;

import android.view.View;

public final class s {
    /** Asks the framework to dispatch the window insets to the view again. */
    public static void x(View view) {
        view.requestApplyInsets();
    }
}
