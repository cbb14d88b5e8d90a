// Stand-in for the material library's floating action button: an image button that shows and
// hides itself, scaling in and out when it has been laid out.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private static final long DURATION = 200;

    private boolean hiding;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button, scaling it in; callers pass no listener. */
    public void a(OnVisibilityChangedListener listener, boolean animate) {
        // The listener and the animate flag are ignored, so showing always animates and no
        // listener is ever told the show has finished.
        if (getVisibility() == VISIBLE && !hiding) {
            return;
        }
        hiding = false;
        setVisibility(VISIBLE);
        // A new animation of these properties cancels a running hide and its end action.
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION);
    }

    /** Hides the button (GONE), animated once laid out; callers pass no listener. */
    public void b(OnVisibilityChangedListener listener, boolean animate) {
        if (getVisibility() != VISIBLE || hiding) {
            return;
        }
        if (isLaidOut()) {
            hiding = true;
            animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION).withEndAction(() -> {
                hiding = false;
                setVisibility(GONE);
            });
        } else {
            setVisibility(GONE);
        }
    }

    /** Would be told when a show or hide has finished. */
    public abstract static class OnVisibilityChangedListener {
    }
}
