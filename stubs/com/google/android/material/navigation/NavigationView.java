// Stand-in for Material's NavigationView: lists the items of its app:menu; clicking one runs the item.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.lanveria.tpm.planner.R;

public class NavigationView extends FrameLayout implements MenuBuilder.Callback {

    /** Told of an item that its own onClick method does not handle. */
    public interface OnNavigationItemSelectedListener {
        /** Returns whether the item is handled; MainActivity's items all run their onClick methods. */
        default boolean onNavigationItemSelected(MenuItem item) {
            // Returns false by default, where the method of Material's listener is abstract and
            // has to be implemented.
            return false;
        }
    }

    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context);
        menu.setCallback(this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.menu});
        // The platform inflater binds each item's android:onClick to that method of the activity.
        new MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
        a.recycle();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addItems(list, menu);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
    }

    /** One row per item; a submenu shows as its title row followed by its items. */
    private void addItems(LinearLayout list, Menu items) {
        // Rows show titles only, without the icons, checked state or header views of Material's
        // NavigationView.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            list.addView(row);
            if (item.hasSubMenu()) {
                addItems(list, item.getSubMenu());
            } else {
                row.setOnClickListener(v -> menu.performItemAction(item, 0));
            }
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return listener != null && listener.onNavigationItemSelected(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
