// Stand-in for the view pager library's pager: shows one page (a fragment's view) at a time,
// moves to the next or previous page on a horizontal swipe and tells its listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.o;

import java.util.List;

public class ViewPager extends FrameLayout {
    /** Told when another page is selected; its user makes the list. */
    public List<e> d;

    private final int touchSlop;
    private o adapter;
    private int current;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the pages and shows page 0. */
    public void setAdapter(o adapter) {
        this.adapter = adapter;
        showCurrent();
    }

    public void setCurrentItem(int item) {
        // With no adapter set this throws, where the library's setCurrentItem returns without
        // change; the switch here is at once, with no scroll.
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showCurrent();
        for (e listener : d) {
            listener.a(item);
        }
    }

    /** A page's fragment may make its view later (when the activity starts): shown from here. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        showCurrent();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Makes sure the current page is in the pager and is the only child shown. */
    private void showCurrent() {
        View page = adapter.instantiateItem(this, current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == page ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onInterceptTouchEvent has seen the ACTION_DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isHorizontalSwipe(event)) {
            // Paging is decided only on lift, by direction past the slop; the library also weighs
            // fling speed and drag distance.
            setCurrentItem(current + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    /** Listener for page changes. */
    public interface e {
        /** The page at position was selected. */
        void a(int position);
    }
}
