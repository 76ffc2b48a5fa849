/*
 * Declares the abstract binding for the main activity layout: a drawer with a navigation view, a
 * toolbar, a content root and a web view, plus four nested bindings for included layouts. The
 * constructor only forwards to ViewDataBinding and stores the references a subclass provides.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    /**
     * A nested binding, like the three fields typed as offline, outdated and unavailable bases
     * below.
     */
    public final SwipeStatusBinding includedStatus;
    public final ConstraintLayout contentRoot;
    public final NavigationView navigationView;
    /**
     * Each field is named after its included layout. includedOffline holds an
     * OfflineBindingBase. Likewise includedOutdated holds an OutdatedBindingBase and includedUnavailable
     * an UnavailableBindingBase.
     */
    public final OfflineBindingBase includedOffline;
    public final OutdatedBindingBase includedOutdated;
    public final Toolbar toolbar;
    public final UnavailableBindingBase includedUnavailable;
    public final WebView webView;

    public MainActivityBinding(
        Object bindingComponent,
        View root,
        DrawerLayout drawerLayout,
        SwipeStatusBinding includedStatus,
        ConstraintLayout contentRoot,
        NavigationView navigationView,
        OfflineBindingBase includedOffline,
        OutdatedBindingBase includedOutdated,
        Toolbar toolbar,
        UnavailableBindingBase includedUnavailable,
        WebView webView
    ) {
        // Passes 4 as the count of observed local fields, where the other bindings in this package
        // pass 0.
        super(bindingComponent, root, 4);

        this.drawerLayout = drawerLayout;
        this.includedStatus = includedStatus;
        this.contentRoot = contentRoot;
        this.navigationView = navigationView;
        this.includedOffline = includedOffline;
        this.includedOutdated = includedOutdated;
        this.toolbar = toolbar;
        this.includedUnavailable = includedUnavailable;
        this.webView = webView;
    }
}
