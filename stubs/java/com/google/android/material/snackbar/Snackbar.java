// Stand-in for the material library's snackbar: a short message bar at the bottom of the
// activity's content frame, removed after its duration; a new one replaces the one showing.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static Snackbar showing;

    private final ViewGroup parent;
    private final TextView bar;
    private final long durationMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismiss = this::dismiss;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        // Any duration other than LENGTH_LONG gives 1500 ms. So LENGTH_INDEFINITE or a custom
        // millisecond count shows only briefly, unlike the library.
        durationMs = duration == LENGTH_LONG ? 2750 : 1500;
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(padding, padding, padding, padding);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Always uses the activity's content frame, where the library first walks up from the view
        // looking for a CoordinatorLayout.
        return new Snackbar(view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    /** Shows the bar. */
    public void b() {
        if (showing != null) {
            showing.dismiss();
        }
        showing = this;
        parent.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        handler.postDelayed(dismiss, durationMs);
    }

    private void dismiss() {
        handler.removeCallbacks(dismiss);
        parent.removeView(bar);
        if (showing == this) {
            showing = null;
        }
    }
}
