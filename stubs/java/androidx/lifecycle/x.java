// Stand-in for the lifecycle library's helper that finds an activity's application.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public final class x {
    public static Application a(Activity activity) {
        return activity.getApplication();
    }
}
