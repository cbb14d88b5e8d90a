// Stand-in for the lifecycle library's helper that finds an activity's application.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public final class x {
    private x() {
    }

    public static Application a(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity is not yet attached to the Application instance.");
        }
        return application;
    }
}
