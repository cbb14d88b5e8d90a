/*
 * Adapter for SingleIx rows. Positions of type 333 get an inflated ix layout in an IxHolder that
 * shares the adapter's callback and LinkLauncher. Header and footer positions get an empty,
 * full-size FrameLayout, and onBindViewHolder places the stored view into it. Item positions are
 * shifted by the header count before visibleItems is indexed and before the index reaches the
 * holder. getFilter builds a new Filter on each call; its result replaces visibleItems and redraws
 * the whole list.
 */
package com.obreza.tester.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obreza.tester.R;
import com.obreza.tester.model.Status;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.ResultCallback;
import com.obreza.tester.util.LinkLauncher;

import java.util.ArrayList;

public final class IxAdapter extends FilterableListAdapter<SingleIx> {
    public IxAdapter(ResultCallback<SingleIx> updatecallback, LinkLauncher linkactions) {
        super(updatecallback, linkactions);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, header 111 or footer 222, shares the container holder.
        if (viewType == 333) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ix, parent, false);
            return new IxHolder(item, callback, actions);
        } else {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ContainerHolder(layout);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with 2 headers and 4 items: position 1 shows header 1, position 3 shows item 1,
        // and position 7 shows footer 7 - 4 - 2 = 1.
        if (position < headerViews.size()) {
            final View header = headerViews.get(position);
            attachView((ContainerHolder) holder, header);
        } else if (position >= headerViews.size() + visibleItems.size()) {
            final View footer = footerViews.get(position - visibleItems.size() - headerViews.size());
            attachView((ContainerHolder) holder, footer);
        } else {
            // The holder receives the item index, not the adapter position, so its vote callbacks
            // report the index into visibleItems.
            final SingleIx item = visibleItems.get(position - headerViews.size());
            ((IxHolder) holder).bind(item, position - headerViews.size());

        }
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                // "working" keeps only items whose status is Status.Success. Any other constraint
                // shows all items. visibleItems changes only in publishResults, on the main thread.
                ArrayList<SingleIx> filtered;
                // The constraint must not be null, because toString is called on it.
                if (constraint.toString().equals("working")) {
                    ArrayList<SingleIx> filteredList = new ArrayList<>();
                    for (SingleIx item : allItems) {
                        // Compared by reference here, whereas BaseHolder.bind compares getCode
                        // values.
                        if (item.getstatus() == Status.Success) {
                            filteredList.add(item);
                        }
                    }
                    filtered = filteredList;
                } else {
                    // The unfiltered result is allItems itself, not a copy.
                    filtered = allItems;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list carries no item-level changes, so the whole list is redrawn.
                visibleItems = (ArrayList<SingleIx>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
