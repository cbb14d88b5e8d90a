// Stand-in for the constraint layout library's group: a linear layout holding the grouped views as
// its children, so showing or hiding the group shows or hides them all.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The group holds its views as children here; the library's Group is a helper that only lists view
 * ids.
 */
public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
