// Stand-in for the drawer layout library's layout: the first child is the content; a child with
// layout_gravity start or left is the drawer, shown over the content only while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private final List<DrawerListener> listeners = new ArrayList<>();
    private View drawer;
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            drawer = child;
            drawer.setClickable(true);
            drawer.setVisibility(GONE);
        }
    }

    /** Whether the drawer is open. */
    public boolean b() {
        return open;
    }

    /**
     * The drawer opens at once with no animation, and listeners are called again even if it is
     * already open. Here a null drawer fails with a NullPointerException; the library's layout
     * reports only changes of state and throws IllegalArgumentException when no drawer exists.
     */
    public void open() {
        open = true;
        drawer.setVisibility(VISIBLE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the drawer. */
    public void a() {
        if (!open) {
            return;
        }
        open = false;
        drawer.setVisibility(GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerClosed(drawer);
        }
    }

    /** Adds a listener for the drawer opening and closing. */
    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    /** While open, a touch on the content outside the drawer closes it and goes no further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (open && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (event.getX() < drawer.getLeft() || event.getX() >= drawer.getRight()
                || event.getY() < drawer.getTop() || event.getY() >= drawer.getBottom())) {
            a();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Told when the drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
