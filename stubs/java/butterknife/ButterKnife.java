// Stand-in for the view binding library's entry point: runs the generated <Class>_ViewBinding of
// the target's class (or of its nearest superclass that has one) over the given views.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    /** Binds an activity's fields to the views of its window. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds the target's fields to views found under source. */
    public static Unbinder bind(Object target, View source) {
        // Nothing is cached and the search runs up to Object; the library caches and stops at
        // android. and java. classes.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Constructor<?> binding;
            try {
                binding = Class.forName(type.getName() + "_ViewBinding").getConstructor(type, View.class);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            try {
                return (Unbinder) binding.newInstance(target, source);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return () -> {
        };
    }
}
