// Stand-in for the Android injection library's support fragment base: injects itself when
// attached, from the nearest parent fragment or activity that holds a fragment injector.
package a.a.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class b_2 extends Fragment {
    public a.a.e<Fragment> i;

    @Override
    public void a(Context context) {
        inject();
        super.a(context);
    }

    private void inject() {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof b_2) {
                ((b_2) parent).i.a(this);
                return;
            }
        }
        Activity activity = getActivity();
        if (activity instanceof a_2) {
            ((a_2) activity).u.a(this);
            return;
        }
        throw new IllegalArgumentException("No injector was found for " + getClass().getCanonicalName());
    }
}
