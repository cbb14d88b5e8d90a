// Stand-in for the material library's navigation view: lists the items of the menu named by its
// "menu" layout attribute (title, icon and action view), and tells its listener which was tapped.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout list;
    private final float dp;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
            a.recycle();
        }
        // A framework popup menu gives a real Menu; its inflater makes the items' action views.
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int menuRes = "menu".equals(attrs.getAttributeName(i)) ? attrs.getAttributeResourceValue(i, 0) : 0;
            if (menuRes != 0) {
                popup.getMenuInflater().inflate(menuRes, menu);
            }
        }
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, Math.round(8 * dp), 0, Math.round(8 * dp));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addRows(menu);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** One row per visible item; an item with a submenu is a heading over the submenu's rows. */
    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (item.isVisible()) {
                list.addView(row(item));
                if (item.hasSubMenu()) {
                    addRows(item.getSubMenu());
                }
            }
        }
    }

    private View row(MenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(Math.round(48 * dp));
        row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(24 * dp), Math.round(24 * dp));
            params.setMarginEnd(Math.round(32 * dp));
            row.addView(icon, params);
        }
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        View actionView = item.getActionView();
        if (actionView != null) {
            row.addView(actionView);
        }
        if (!item.hasSubMenu()) {
            TypedArray a = getContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
            row.setBackground(a.getDrawable(0));
            a.recycle();
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
        }
        return row;
    }

    /** Told when a menu item is tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
