/*
 * Holds two UI helpers: a static factory for an error dialog builder with three click handlers,
 * and an instance method that slides and fades a view in or out, then changes its visibility once
 * the animation ends.
 */
package com.obreza.tester.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obreza.tester.R;

public final class DialogHelper {
    /**
     * Returns the builder without building it, so the caller must still create and show the
     * dialog.
     */
    public static androidx.appcompat.app.AlertDialog.Builder createErrorDialog(Activity context, final String title, final String message, final String positiveMessage, final String negativeMessage) {
        return new androidx.appcompat.app.AlertDialog.Builder(context)
                .a(R.drawable.error)
                .a(title)
                .b(message)
                .a(positiveMessage, (dialog, which) -> onPositiveClick(dialog, which))
                .b(negativeMessage, (dialog, which) -> onNegativeClick(dialog, which))
                .c(null, (dialog, which) -> onNeutralClick(dialog, which));
    }

    private static void onNeutralClick(DialogInterface dialogInterface, int i) {
    }

    private static void onNegativeClick(DialogInterface dialogInterface, int i) {
    }

    private static void onPositiveClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * Animate and set the visibility view with a slide animation
     *
     * @param target  view to animate
     * @param visible visibility to set
     */
    public final void animateVisibility(View target, final boolean visible) {
        // The hidden position is one view height below the resting spot, read from getHeight() at
        // call time; a view not yet laid out has height 0 and so only fades. Both changes run over
        // 300 ms.
        target.animate()
                .translationY(visible ? 0 : target.getHeight())
                .alpha(visible ? 1.0f : 0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Visibility is set only at the end, so a hiding view keeps its space
                        // until the fade finishes.
                        target.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }

                });
    }
}
