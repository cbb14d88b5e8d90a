// Stand-in for the material library's navigation view: lists the items of the menu named by its
// "menu" layout attribute (title and action view), and tells its listener which was tapped.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A framework popup menu gives a real Menu; its inflater makes the items' action views.
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                popup.getMenuInflater().inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        int dp16 = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The rows are built once, here. Unlike the library, later changes made through getMenu()
        // (titles, visibility, checked state) never reach them. Icons, groups and headers are not
        // drawn, and the listener's return value does not mark an item checked.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(3 * dp16);
            row.setPadding(dp16, 0, dp16, 0);
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (item.getActionView() != null) {
                row.addView(item.getActionView());
            }
            row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Told when a menu item is tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
