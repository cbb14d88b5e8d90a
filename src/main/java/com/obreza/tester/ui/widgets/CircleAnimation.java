/*
 * Animates a Circle's sweep toward a full 360 degrees, setting the interpolated angle on the
 * circle each frame.
 */
package com.obreza.tester.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircleAnimation extends Animation {

    private float startAngle;
    private float endAngle;

    private Circle circle;

    public CircleAnimation(Circle circle) {
        // The start is read once here, so setAngle calls made before the animation runs do not
        // move it.
        this.startAngle = circle.getAngle();
        this.endAngle = 360f;
        this.circle = circle;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The sweep is linear in interpolated time: from a start of 90, 0.5 gives 225.
        float angle = this.startAngle + ((this.endAngle - this.startAngle) * interpolatedTime);
        this.circle.setAngle(angle);
        this.circle.requestLayout();
    }
}
