// Stand-in for the Android injection library's factory of dispatching injectors.
package a.a;

import java.util.Map;

public final class f {
    @SuppressWarnings("unchecked")
    public static <T> e<T> a(Map builders) {
        return new e<>(builders);
    }
}
