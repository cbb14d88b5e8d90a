// Stand-in for the app compat library's switch: the framework Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Switch;

/**
 * This is a framework Switch here; the library's SwitchCompat extends CompoundButton.
 */
public class SwitchCompat extends Switch {
    /** Used when a menu's actionViewClass makes the switch. */
    public SwitchCompat(Context context) {
        super(context);
    }
}
