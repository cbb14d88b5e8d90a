/*
 * Spinner adapter over a list of Type objects that shows each type's name in the country TextView
 * of the spinner layout, both in the closed spinner and in the drop-down. getItem returns the name
 * string and getItemId the type's id, so a selection listener can read the id directly. Both view
 * methods reuse a recycled view when one is passed in.
 */
package com.obreza.tester.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.obreza.tester.R;
import com.obreza.tester.model.ix.Type;

import java.util.ArrayList;

public final class TypeSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter {
    private ArrayList<Type> types;
    private LayoutInflater inflater;
    public TypeSpinnerAdapter(Context context, ArrayList<Type> list){
        // The list is also handed to ArrayAdapter, but the count, items and views here all read
        // types instead.
        super(context, R.layout.spinner, R.id.country, list);
        types=list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return types.size();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        View item;

        if (view==null) {
            item = inflater.inflate(R.layout.spinner, parent, false);
        }
        else {
            item = view;
        }
            TextView country = item.findViewById(R.id.country);
            country.setText(types.get(position).getName());

        return item;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the name rather than the Type, so getItem(i) yields a String.
        return types.get(position).getName();
    }

    @Override
    public final long getItemId(int position) {
        // The Type's id widened to long, so id 3 gives 3L.
        return types.get(position).getId();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View item;
        if (view==null) {
             item = inflater.inflate(R.layout.spinner, parent, false);
        }
            else {
                item = view;
            }

        TextView country = item.findViewById(R.id.country);
        country.setText(types.get(position).getName());
        return item;
    }
}
