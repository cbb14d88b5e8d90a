// Stand-in for the fragment library's fragment pager adapter: supplies one fragment per page and
// puts a page's fragment view into the pager through the activity's FragmentManager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int c();

    /** Where an item sits after a data change: -1 unchanged, -2 gone. */
    public abstract int d();

    /** Shows the page's fragment in the pager and returns its view (null if it has none). */
    public View instantiateItem(ViewGroup pager, int position) {
        // Returns the fragment's view, where the library's adapter returns the fragment itself.
        return manager.show(a(position), pager);
    }
}
