// Stand-in for the recycler view library's list: a vertical list, scrolled by dragging, whose rows
// are the adapter's item views, created and bound by the adapter and rebuilt when the adapter
// reports changes. Rows are the list's direct children; holders are reused per view type.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ViewHolder> rows = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private volatile boolean rebuildPending;
    private int contentHeight;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downY;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        adapter = newAdapter;
        // The list stays registered with any earlier adapter here; the library's setAdapter
        // unregisters from the old one and takes null to clear the list.
        adapter.a.lists.add(this);
        scheduleRebuild();
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.list = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Adds a scroll listener. */
    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    void scheduleRebuild() {
        if (!rebuildPending) {
            rebuildPending = true;
            mainHandler.post(this::rebuildRows);
        }
    }

    /** Lays the adapter's items out again as rows, reusing holders of the same view type. */
    private void rebuildRows() {
        rebuildPending = false;
        // The shown holders are taken again in order, so each row is reused at its old position.
        Map<Integer, ArrayDeque<ViewHolder>> spare = new HashMap<>();
        for (ViewHolder holder : rows) {
            spare.computeIfAbsent(holder.viewType, type -> new ArrayDeque<>()).add(holder);
        }
        List<ViewHolder> previous = new ArrayList<>(rows);
        rows.clear();
        // Every item gets a bound row here, shown or not; the library's list makes and binds only
        // the rows on screen and recycles the rest.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = spare.containsKey(type) ? spare.get(type).poll() : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            rows.add(holder);
        }
        // Rows that stay keep their place in the view tree, so their running animations go on.
        for (ViewHolder holder : previous) {
            if (!rows.contains(holder)) {
                removeView(holder.itemView);
            }
        }
        for (int position = 0; position < rows.size(); position++) {
            View row = rows.get(position).itemView;
            if (getChildAt(position) != row) {
                removeView(row);
                addView(row, position);
            }
            adapter.bindHolder(rows.get(position), position);
        }
    }

    /** Binds one row again; rebuilds instead when the rows no longer match the adapter. */
    void rebindRow(int position) {
        if (rebuildPending) {
            return;
        }
        if (rows.size() == adapter.getItemCount() && position >= 0 && position < rows.size()
                && rows.get(position).viewType == adapter.getItemViewType(position)) {
            adapter.bindHolder(rows.get(position), position);
        } else {
            scheduleRebuild();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are as tall as their content; the list scrolls over them.
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widest = 0;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, rowHeightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            widest = Math.max(widest, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(total + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentHeight = y + getPaddingBottom();
        int scrollY = getScrollY();
        if (layoutManager.pendingState != null && !rebuildPending) {
            scrollY = layoutManager.pendingState.getInt("y");
            layoutManager.pendingState = null;
        }
        // Scrolls the view itself here; the library's list ignores scrollTo, keeps getScrollY() at
        // zero and moves the rows instead.
        scrollTo(0, clampScroll(scrollY));
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** A drag past the touch slop, where the list can scroll that way, scrolls the rows. */
    private void track(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(downY - y) > touchSlop
                        && canScrollVertically(downY > y ? 1 : -1)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollRows(Math.round(lastY - y));
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stops at once on release; the library's list can fling on with the finger's
                // velocity and reports SCROLL_STATE_SETTLING before idle.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
    }

    /** Scrolls by dy pixels within the content and tells the scroll listeners. */
    private void scrollRows(int dy) {
        int before = getScrollY();
        scrollTo(0, clampScroll(before + dy));
        if (getScrollY() != before) {
            for (OnScrollListener listener : scrollListeners) {
                listener.a(this, getScrollY() - before);
            }
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : scrollListeners) {
                listener.b(this, state);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /** Supplies the list's rows: how many, of which view type, and how each is made and filled. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** Tells the lists showing this adapter that its items changed. */
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            a.a();
        }

        /**
         * Rebuilds every row here; the library's list animates just the removed row away and
         * shifts the rest.
         */
        public final void notifyItemRemoved(int position) {
            // Every later row moves up, so the rows are laid out again.
            a.a();
        }

        @SuppressWarnings("unchecked")
        void bindHolder(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    /** The adapter's change notifier; each change reaches the attached lists on the main thread. */
    public static final class AdapterDataObservable {
        final List<RecyclerView> lists = new CopyOnWriteArrayList<>();

        /** All items may have changed. */
        public void a() {
            for (RecyclerView list : lists) {
                list.scheduleRebuild();
            }
        }

        /** The item at position changed. */
        public void a(int position) {
            for (RecyclerView list : lists) {
                list.mainHandler.post(() -> list.rebindRow(position));
            }
        }

        /** count items were inserted at positionStart. */
        public void a(int positionStart, int count) {
            // Rebuilds everything here; the library's list adds just the inserted rows, animated.
            a();
        }
    }

    /** One row: its view and the view type it was made for. */
    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Keeps the list's scroll position: saves it as a state and restores it at the next layout. */
    public abstract static class LayoutManager {
        RecyclerView list;
        Bundle pendingState;

        /** Saves the scroll position. */
        public Parcelable e() {
            Bundle state = new Bundle();
            // Saved as a pixel offset here; the library's linear manager saves the first shown
            // item's position and its offset.
            state.putInt("y", list.getScrollY());
            return state;
        }

        /** Restores a scroll position saved by e(); null is ignored. */
        public void a(Parcelable state) {
            if (state != null) {
                pendingState = (Bundle) state;
                list.requestLayout();
            }
        }
    }

    /** Hears the list scroll. */
    public abstract static class OnScrollListener {
        /** The list scrolled by dy pixels. */
        public void a(RecyclerView recyclerView, int dy) {
        }

        /** The scroll state changed (SCROLL_STATE_IDLE when it comes to rest). */
        public void b(RecyclerView recyclerView, int newState) {
        }
    }
}
