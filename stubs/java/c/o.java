// Stand-in for the API client library's checks.
package c;

public final class o {
    private o() {
    }

    /** Checks that an API can be built from the class: a plain interface of its own. */
    public static <T> void a(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getTypeParameters().length != 0 || service.getInterfaces().length != 0) {
            throw new IllegalArgumentException("API interfaces must not be generic or extend other interfaces.");
        }
    }

    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
