// Stand-in for the material library's app bar: a vertical bar that can collapse (move up out of
// sight, taking the views below it along) and expand back.
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    private ValueAnimator animator;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Expands or collapses the bar, animated, by moving it up by its height (a negative top
     * margin); animate and force are taken as the library takes them.
     */
    public void a(boolean expanded, boolean animate, boolean force) {
        if (animator != null) {
            animator.cancel();
        }
        // The flags are not read here. The bar always animates over 250 ms, even when animate is
        // false, where the library jumps; force is ignored.
        animator = ValueAnimator.ofInt(((MarginLayoutParams) getLayoutParams()).topMargin, expanded ? 0 : -getHeight());
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.topMargin = (Integer) a.getAnimatedValue();
            setLayoutParams(params);
        });
        animator.start();
    }
}
