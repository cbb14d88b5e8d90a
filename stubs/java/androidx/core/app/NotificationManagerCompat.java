// Stand-in for the core library's notification manager helper: posts the app's notification
// through the framework NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private static final int NOTIFICATION_ID = 30;

    public final Context a;
    public final NotificationManager b;

    private NotificationManagerCompat(Context context) {
        a = context;
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /** Posts (or updates) the notification under id 30. */
    public void a(Notification notification) {
        b.notify(null, NOTIFICATION_ID, notification);
    }

    /** Runs a side-channel task (only old platforms ask for one). */
    public void a(a_2 task) {
        // The framework manager can only cancel this app's own notifications.
        if (task.packageName.equals(a.getPackageName())) {
            b.cancelAll();
        }
    }

    /** Side-channel task: cancel all notifications of a package. */
    public static class a_2 {
        final String packageName;

        public a_2(String packageName) {
            this.packageName = packageName;
        }
    }
}
