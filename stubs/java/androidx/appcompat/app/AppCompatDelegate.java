// Stand-in for the app compat library's delegate: sets an activity's action bar and holds the
// default night mode that activities created afterwards apply to their configuration.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** MODE_NIGHT_NO, MODE_NIGHT_YES, or -1: follow the system. */
    private static int defaultNightMode = -1;

    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public static void setDefaultNightMode(int mode) {
        // Any value is stored, and only activities created afterwards take it; the library's
        // delegate ignores modes it does not know.
        defaultNightMode = mode;
    }

    /** The default night mode. */
    public static int o() {
        return defaultNightMode;
    }

    /** Makes the toolbar the activity's action bar. */
    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** Overrides the night bits of the activity's configuration; call before it uses resources. */
    static void applyDefaultNightMode(ContextThemeWrapper activity) {
        if (defaultNightMode == MODE_NIGHT_NO || defaultNightMode == MODE_NIGHT_YES) {
            Configuration override = new Configuration();
            override.uiMode = (activity.getBaseContext().getResources().getConfiguration().uiMode
                    & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (defaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            activity.applyOverrideConfiguration(override);
        }
    }
}
