// Stand-in for the Android injection library's entry for services: injects with the
// application's service injector.
package dagger.android;

import android.app.Service;

public final class AndroidInjection {
    private AndroidInjection() {
    }

    /**
     * An application of any other type fails here with ClassCastException, whereas Dagger throws a
     * RuntimeException naming the interface it lacks.
     */
    public static void inject(Service service) {
        ((a.a.c_2) service.getApplication()).e.a(service);
    }
}
