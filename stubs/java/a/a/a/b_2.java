// Stand-in for the Android injection library's support fragment base: injects itself when
// attached, with the fragment injector of its activity.
package a.a.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class b_2 extends Fragment {
    public a.a.e<Fragment> i;

    @Override
    public void a(Context context) {
        ((a_2) getActivity()).u.a(this);
        super.a(context);
    }
}
