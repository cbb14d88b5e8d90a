// Stand-in for the app compat library's toolbar: the framework Toolbar, so it can be the action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This is a framework Toolbar here; the library's Toolbar extends ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
