// Stand-in for the constraint layout library's layout: a linear layout; the layout XML gives its
// android:orientation.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Constraints are ignored here and children stack in order; the library's layout extends
 * ViewGroup.
 */
public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
