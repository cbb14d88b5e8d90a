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

    /** Shows the button; listener (may be null) is told once it is shown. */
    public void a(OnVisibilityChangedListener listener, boolean animate) {
        if (getVisibility() == VISIBLE && !hiding) {
            return;
        }
        hiding = false;
        animate().cancel();
        setVisibility(VISIBLE);
        if (animate && isLaidOut()) {
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION)
                    .withEndAction(() -> shown(listener));
        } else {
            setScaleX(1f);
            setScaleY(1f);
            setAlpha(1f);
            shown(listener);
        }
    }

    /** Hides the button (GONE); listener (may be null) is told once it is hidden. */
    public void b(OnVisibilityChangedListener listener, boolean animate) {
        if (getVisibility() != VISIBLE || hiding) {
            return;
        }
        animate().cancel();
        if (animate && isLaidOut()) {
            hiding = true;
            animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                    .withEndAction(() -> hidden(listener));
        } else {
            hidden(listener);
        }
    }

    private void shown(OnVisibilityChangedListener listener) {
        if (listener != null) {
            listener.onShown(this);
        }
    }

    private void hidden(OnVisibilityChangedListener listener) {
        hiding = false;
        setVisibility(GONE);
        if (listener != null) {
            listener.onHidden(this);
        }
    }

    /** Told when a show or hide has finished. */
    public abstract static class OnVisibilityChangedListener {
        public void onShown(FloatingActionButton fab) {
        }

        public void onHidden(FloatingActionButton fab) {
        }
    }
}
