// Stand-in for the Android injection library's application base: on create it asks a() for the
// application's injector and injects itself, which fills the injector fields below.
package a.a;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

public abstract class c_2 extends Application {
    public e<Activity> b;
    public e<BroadcastReceiver> c;
    public e<Fragment> d_4;
    public e<Service> e;
    public e<ContentProvider> f;
    /** True until the application is injected. */
    public volatile boolean g = true;

    public abstract b_2<? extends c_2> a();

    /** The activity injector. */
    public abstract e<Activity> b();

    /** The framework fragment injector. */
    public abstract b_2 c();

    @Override
    public void onCreate() {
        super.onCreate();
        // There is no lock and no check that injection cleared g; the library's application locks
        // and throws if the flag stays set.
        if (g) {
            a().a(this);
        }
    }
}
