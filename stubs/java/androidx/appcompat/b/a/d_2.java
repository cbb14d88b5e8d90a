// Stand-in for the app compat library's drawer arrow drawable: three bars that turn into a
// left-pointing arrow as the progress goes from 0 to 1.
package androidx.appcompat.b.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float progress;

    public d_2(Context context) {
        dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /** 0: bars, 1: arrow. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawing has none of the library's spin or right-to-left mirroring, and its 24 dp
        // size and 2 dp bars are fixed here instead of read from the theme.
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float p = progress;
        // Middle bar: shortens a little on the right.
        canvas.drawLine(cx - 9 * dp, cy, cx + lerp(9, 8, p) * dp, cy, paint);
        // Outer bars: their left ends meet at the arrow's tip, their right ends fold in.
        for (int side = -1; side <= 1; side += 2) {
            canvas.drawLine(cx - 9 * dp, cy + side * lerp(6, 0, p) * dp,
                    cx + lerp(9, -2, p) * dp, cy + side * lerp(6, 7, p) * dp, paint);
        }
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * dp);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * dp);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
