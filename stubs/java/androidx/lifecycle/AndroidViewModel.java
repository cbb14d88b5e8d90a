// Stand-in for the lifecycle library's view model that knows its application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends v {
    protected Application a;

    public AndroidViewModel(Application application) {
        a = application;
    }
}
