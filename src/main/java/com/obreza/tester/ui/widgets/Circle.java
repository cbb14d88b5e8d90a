/*
 * Draws a stroked, anti-aliased arc whose sweep in degrees is kept in angle, which starts at zero.
 * The constructor sizes the arc's box from dimension resources and sets the gradient span from the
 * screen width. setAngle changes the sweep for the next draw, and setGradient sets the stroke
 * colours.
 */
package com.obreza.tester.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.obreza.tester.R;

public class Circle extends View {
    private float angle;
    private final Paint paint = new Paint();
    private final RectF arcBounds = new RectF();
    private int halfWidth;


    // Calling Super View Class Constructor.
    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.curve_width);
        // Arc size: circle plus stroke width, shrunk by 1.333 percent per stroke pixel
        float arcSize = (float) ((context.getResources().getDimensionPixelSize(R.dimen.circle) + strokeWidth) * (1.0d - strokeWidth * 1.333d / 100.0d));
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.halfWidth = (int) (screenSize.x / 2 - strokeWidth);
        // The box starts at strokeWidth on both axes. With a 10 px stroke and a 200 px circle,
        // arcSize is 210 × 0.8667 ≈ 182, so the oval runs from (10, 10) to (182, 182).
        this.arcBounds.set(strokeWidth, strokeWidth, arcSize, arcSize);
        this.angle = 0.0f;
    }

    public final void setGradient(int startColor, int endColor) {
        // The gradient runs diagonally from the origin to (halfWidth, halfWidth) and mirrors
        // beyond it; on a 1080 px wide screen with a 10 px stroke, that end point is 530.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, this.halfWidth, this.halfWidth, startColor, endColor, Shader.TileMode.MIRROR);
        this.paint.setShader(linearGradient);
    }

    public float getAngle() {
        return this.angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(this.arcBounds, 90.0f, this.angle, false, this.paint);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
