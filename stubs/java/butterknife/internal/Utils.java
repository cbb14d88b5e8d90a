// Stand-in for the view binding library's view finders used by the generated _ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {
    /** The view with this id under source; throws naming who needs it when there is none. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        // A wrong-typed view throws ClassCastException here, where the library throws
        // IllegalStateException.
        return type.cast(findRequiredView(source, id, who));
    }

    /** Like findRequiredViewAsType, but a missing view gives null. */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> type) {
        return type.cast(source.findViewById(id));
    }
}
