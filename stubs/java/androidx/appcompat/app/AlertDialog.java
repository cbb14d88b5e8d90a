// Stand-in for the app compat library's alert dialog: the framework AlertDialog, with a(which)
// giving a button and a Builder under the library's method names.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class AlertDialog extends android.app.AlertDialog {

    private AlertDialog(Context context) {
        super(context);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    /** Sets up one dialog as it goes. */
    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            // The dialog is made at once, and b() returns that same dialog every time; the
            // library's create() makes a new dialog on each call.
            dialog = new AlertDialog(context);
        }

        /** Icon. */
        public Builder a(int iconId) {
            dialog.setIcon(iconId);
            return this;
        }

        /** Title. */
        public Builder a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** Message. */
        public Builder b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** Positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** Negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** Neutral button. */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        /** Makes the dialog not cancelable by back or an outside touch. */
        public Builder a() {
            dialog.setCancelable(false);
            return this;
        }

        /** The dialog. */
        public AlertDialog b() {
            return dialog;
        }

        /** Shows the dialog and returns it. */
        public AlertDialog c() {
            dialog.show();
            return dialog;
        }
    }
}
