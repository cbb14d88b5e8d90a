// Stand-in for the view binding library's view finders used by the generated _ViewBinding classes.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** The view with this id under source; throws naming who needs it when there is none. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + idName(source, id) + "' (ID " + id + ") for "
                    + who + " was not found in the layout.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return castView(findRequiredView(source, id, who), id, who, type);
    }

    /** Like findRequiredViewAsType, but a missing view gives null. */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> type) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, type);
    }

    private static <T> T castView(View view, int id, String who, Class<T> type) {
        if (!type.isInstance(view)) {
            throw new IllegalStateException("View '" + idName(view, id) + "' (ID " + id + ") for " + who
                    + " is a " + view.getClass().getName() + ", not a " + type.getName() + ".");
        }
        return type.cast(view);
    }

    private static String idName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
