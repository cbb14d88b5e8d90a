// Stand-in for the material library's app bar: a vertical bar that can collapse (move up out of
// sight, taking the views below it along) and expand back.
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    private static final long DURATION = 250;

    private ValueAnimator animator;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Expands or collapses the bar by moving it up by its height (a negative top margin), with an
     * animation if asked and the bar has been laid out. force is accepted as the library takes it.
     */
    public void a(boolean expanded, boolean animate, boolean force) {
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int from = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
        int to = expanded ? 0 : -getHeight();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate && isLaidOut() && from != to) {
            animator = ValueAnimator.ofInt(from, to);
            animator.setDuration(DURATION);
            animator.addUpdateListener(a -> setTopOffset((Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            setTopOffset(to);
        }
    }

    private void setTopOffset(int offset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = offset;
        setLayoutParams(params);
    }
}
