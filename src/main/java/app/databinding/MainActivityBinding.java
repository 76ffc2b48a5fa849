package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Base for the main activity layout. It holds the drawer, the toolbar, the web view and four
 * included sub-bindings.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final SwipeStatusBinding includedStatus;
    public final ConstraintLayout contentRoot;
    public final NavigationView navigationView;
    /**
     * The field name and the binding type differ here. includedContent holds an
     * OfflineBindingBase. Likewise includedHeader holds an OutdatedBindingBase and includedFooter
     * an UnavailableBindingBase.
     */
    public final OfflineBindingBase includedContent;
    public final OutdatedBindingBase includedHeader;
    public final Toolbar toolbar;
    public final UnavailableBindingBase includedFooter;
    public final WebView webView;

    public MainActivityBinding(
        Object bindingComponent,
        View root,
        DrawerLayout drawerLayout,
        SwipeStatusBinding includedStatus,
        ConstraintLayout contentRoot,
        NavigationView navigationView,
        OfflineBindingBase includedContent,
        OutdatedBindingBase includedHeader,
        Toolbar toolbar,
        UnavailableBindingBase includedFooter,
        WebView webView
    ) {
        // The third argument reserves four observed local fields, which matches the four included
        // bindings below.
        super(bindingComponent, root, 4);

        this.drawerLayout = drawerLayout;
        this.includedStatus = includedStatus;
        this.contentRoot = contentRoot;
        this.navigationView = navigationView;
        this.includedContent = includedContent;
        this.includedHeader = includedHeader;
        this.toolbar = toolbar;
        this.includedFooter = includedFooter;
        this.webView = webView;
    }
}
