// Stand-in for AppCompat's ActionBarDrawerToggle: the toolbar button that opens and closes the drawer.
package androidx.appcompat.app;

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
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    /** The icon. */
    public final Drawable mSlider;
    /** Descriptions of the button while the drawer is closed and open; none here. */
    public final int mOpenDrawerContentDescRes = 0;
    public final int mCloseDrawerContentDescRes = 0;
    /** Set once the warning about an invisible navigation icon is logged. */
    public boolean mWarnedForDisplayHomeAsUp;

    /**
     * Takes no open and close description resources, which AndroidX's constructor requires, so
     * both stay 0; a click closes every drawer rather than the start one only.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.mActivityImpl = new Delegate(toolbar);
        this.mDrawerLayout = drawerLayout;
        // A platform icon whose level setPosition sets stands in for AndroidX's
        // DrawerArrowDrawable.
        this.mSlider = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size).mutate();
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** How far the drawer is open, from 0 to 1. */
    public void setPosition(float position) {
        mSlider.setLevel((int) (position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    /** The toolbar the toggle shows in. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** A toolbar always shows its navigation button. */
        public boolean isNavigationVisible() {
            return true;
        }

            public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
