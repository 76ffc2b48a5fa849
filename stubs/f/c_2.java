// Stand-in for AppCompat's ActionBarDrawerToggle: the toolbar button that opens and closes the drawer.
package f;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's navigation button that opens and closes the drawer, its icon following the
 * drawer's state (level 0 closed, 10000 open).
 */
public class c_2 implements DrawerLayout.DrawerListener {
    public final a_2 a;
    public final DrawerLayout b;
    /** The icon. */
    public final Drawable c;
    /** Descriptions of the button while the drawer is closed (d) and open (e); none here. */
    public final int d = 0;
    public final int e = 0;
    /** Set once the warning about an invisible navigation icon is logged. */
    public boolean f_4;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.a = new a_2(toolbar);
        this.b = drawerLayout;
        this.c = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size).mutate();
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = b.e(Gravity.START);
            if (drawer != null && DrawerLayout.n(drawer)) {
                b.c();
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** setPosition: how far the drawer is open, from 0 to 1. */
    public void e(float position) {
        c.setLevel((int) (position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1.0F);
        a.a(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0.0F);
        a.a(c, d);
    }

    /** The toolbar the toggle shows in. */
    public static class a_2 {
        private final Toolbar toolbar;

        a_2(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** isNavigationVisible: a toolbar always shows its navigation button. */
        public boolean b() {
            return true;
        }

        /** setActionBarUpIndicator */
        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
