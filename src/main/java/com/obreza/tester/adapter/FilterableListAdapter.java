/*
 * Base RecyclerView adapter that lays out one list as header views, then the visible items, then
 * footer views. allItems holds the full list and visibleItems whatever a subclass's Filter last
 * published; setItems points both at the same list. Header and footer rows are hosted in
 * ContainerHolder frames, and subclasses create and bind the item rows.
 */
package com.obreza.tester.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obreza.tester.ui.activity.MainActivity.fragments.callback.ResultCallback;
import com.obreza.tester.util.LinkLauncher;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();
    public ArrayList<Model> allItems;
    /**
     * Can be the same list object as allItems after setItems or an unfiltered result.
     */
    public ArrayList<Model> visibleItems;
    LinkLauncher actions;
    public ResultCallback<Model> callback;

    FilterableListAdapter(ResultCallback<Model> updatecallback, LinkLauncher linkactions) {
        this.callback = updatecallback;
        this.actions = linkactions;
    }

    static final class ContainerHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        ContainerHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    /**
     * A recycled container may still hold an earlier header or footer, so it is emptied first;
     * addView throws if view still has another parent.
     */
    static void attachView(ContainerHolder holder, View view) {
        holder.container.removeAllViews();
        holder.container.addView(view);
    }

    @Override
    public final int getItemCount() {
        // Covers allItems being assigned directly without setItems.
        if (visibleItems == null)
            visibleItems = allItems;
        return headerViews.size() + visibleItems.size() + footerViews.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 1 header and 3 items, position 0 gives 111, positions 1 to 3 give 333, and position
        // 4 onward gives 222.
        if (position < headerViews.size())
            // It's a header
            return 111;
        else if (position < headerViews.size() + visibleItems.size())
            // It's an item
            return 333;
        else
            // It's a footer
            return 222;
    }

    public final void removeFooterView(View view) {
        if (footerViews.contains(view)) {
            // Computed before the view leaves the list: with 2 headers, 5 items and the view
            // second among the footers, it is 2 + 5 + 1 = 8.
            int position = headerViews.size() + visibleItems.size() + footerViews.indexOf(view);
            notifyItemRemoved(position);
            footerViews.remove(view);
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter itself.
     */
    public final void setItems(ArrayList<Model> items) {
        allItems = items;
        visibleItems = items;
    }

    @Override
    public abstract Filter getFilter();

}
