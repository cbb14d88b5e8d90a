// Stand-in for the recycler view library's linear layout manager: the list lays its rows out one
// under the other; only vertical lists are supported here.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /** Sets the orientation. */
    public void a(int orientation) {
        if (orientation != VERTICAL) {
            // The library's manager also takes HORIZONTAL and lays the items out side by side.
            throw new IllegalArgumentException("Only VERTICAL lists are supported, got " + orientation);
        }
    }
}
