// Stand-in for the recycler view library's list: a vertical scrolling list whose rows are the
// adapter's item views, created and bound by the adapter and rebuilt when the adapter reports
// changes. Rows are the list's direct children; spare holders are kept per view type for reuse.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ViewHolder> rows = new ArrayList<>();
    private final Map<Integer, ArrayDeque<ViewHolder>> spareHolders = new HashMap<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private volatile boolean rebuildPending;
    private int contentHeight;
    private int scrollState = SCROLL_STATE_IDLE;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;

    private final Runnable rebuild = this::rebuildRows;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollRows(scroller.getCurrY() - getScrollY());
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.a.lists.remove(this);
        }
        adapter = newAdapter;
        rows.clear();
        spareHolders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.a.lists.add(this);
        }
        scheduleRebuild();
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.list = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.list = this;
        }
        requestLayout();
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
            mainHandler.post(rebuild);
        }
    }

    void scheduleRebind(int position) {
        mainHandler.post(() -> rebindRow(position));
    }

    /** Lays the adapter's items out again as rows, reusing holders of the same view type. */
    private void rebuildRows() {
        rebuildPending = false;
        List<ViewHolder> previous = new ArrayList<>(rows);
        // The shown holders go first, in order, so each row is reused at its old position.
        for (int i = previous.size() - 1; i >= 0; i--) {
            ViewHolder holder = previous.get(i);
            spareHolders.computeIfAbsent(holder.viewType, type -> new ArrayDeque<>()).addFirst(holder);
        }
        rows.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ArrayDeque<ViewHolder> spare = spareHolders.get(type);
            rows.add(spare != null && !spare.isEmpty() ? spare.poll() : adapter.createHolder(this, type));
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
                if (row.getParent() == this) {
                    removeView(row);
                }
                addView(row, position);
            }
        }
        for (int position = 0; position < rows.size(); position++) {
            adapter.bindHolder(rows.get(position), position);
        }
    }

    /** Binds one row again; falls back to a rebuild when the rows no longer match the adapter. */
    private void rebindRow(int position) {
        if (rebuildPending || adapter == null) {
            return;
        }
        boolean sameShape = rows.size() == adapter.getItemCount() && position >= 0 && position < rows.size()
                && rows.get(position).viewType == adapter.getItemViewType(position);
        if (sameShape) {
            adapter.bindHolder(rows.get(position), position);
        } else {
            scheduleRebuild();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are as tall as their content (or their fixed height); the list scrolls over them.
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widest = 0;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, rowHeightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            widest = Math.max(widest, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(total + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentHeight = y + getPaddingBottom();
        if (layoutManager != null && layoutManager.pendingState != null && !rebuildPending) {
            restoreAnchor(layoutManager.pendingState);
            layoutManager.pendingState = null;
        } else {
            scrollTo(0, clampScroll(getScrollY()));
        }
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    /** Scrolls by dy pixels within the content and tells the scroll listeners. */
    private void scrollRows(int dy) {
        int before = getScrollY();
        scrollTo(0, clampScroll(before + dy));
        int moved = getScrollY() - before;
        if (moved != 0) {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.a(this, moved);
            }
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.b(this, state);
        }
    }

    /** The first row still on screen, and how far the list has scrolled into it. */
    Bundle saveAnchor() {
        Bundle state = new Bundle();
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i).itemView;
            if (row.getBottom() > getScrollY()) {
                state.putInt("position", i);
                state.putInt("offset", getScrollY() - row.getTop());
                break;
            }
        }
        return state;
    }

    private void restoreAnchor(Bundle state) {
        int position = Math.min(state.getInt("position", 0), rows.size() - 1);
        int y = position < 0 ? 0 : rows.get(position).itemView.getTop() + state.getInt("offset", 0);
        scrollTo(0, clampScroll(y));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (!scroller.isFinished()) {
                    // A touch stops a fling and takes the list over.
                    stopFling();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && draggedPastSlop(event.getY())) {
                    startDrag();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                stopFling();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && draggedPastSlop(y)) {
                    startDrag();
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollRows(Math.round(lastY - y));
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    fling((int) -velocityTracker.getYVelocity());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                endTouch();
                break;
        }
        return true;
    }

    private boolean draggedPastSlop(float y) {
        float distance = downY - y;
        return Math.abs(distance) > touchSlop && canScrollVertically(distance > 0 ? 1 : -1);
    }

    private void startDrag() {
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void fling(int velocityY) {
        if (Math.abs(velocityY) < minFlingVelocity) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, contentHeight - getHeight()));
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(flingStep);
    }

    private void stopFling() {
        scroller.abortAnimation();
        removeCallbacks(flingStep);
        if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void endTouch() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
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

        public final void notifyItemRemoved(int position) {
            // Every later row moves up, so the rows are laid out again.
            a.a();
        }

        ViewHolder createHolder(RecyclerView parent, int viewType) {
            ViewHolder holder = onCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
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
                list.scheduleRebind(position);
            }
        }

        /** count items were inserted at positionStart. */
        public void a(int positionStart, int count) {
            a();
        }
    }

    /** One row: its view and the view type it was made for. */
    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Keeps the list's scroll position: saves it as a state and restores it at the next layout. */
    public abstract static class LayoutManager {
        RecyclerView list;
        Bundle pendingState;

        /** Saves the scroll position. */
        public Parcelable e() {
            return list == null ? new Bundle() : list.saveAnchor();
        }

        /** Restores a scroll position saved by e(); null is ignored. */
        public void a(Parcelable state) {
            if (state instanceof Bundle) {
                pendingState = (Bundle) state;
                if (list != null) {
                    list.requestLayout();
                }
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
