// Stand-in for the injection library's null checks.
package a.b;

import java.util.Objects;

public final class f {
    public static <T> T a(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static <T> T a(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }
}
