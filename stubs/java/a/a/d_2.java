// Stand-in for the Android injection library's framework dialog fragment: holds the injector for
// fragments nested in it.
package a.a;

import android.app.DialogFragment;
import android.app.Fragment;

public abstract class d_2 extends DialogFragment {
    public e<Fragment> n;
}
