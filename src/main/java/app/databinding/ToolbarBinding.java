package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a Toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    /** Toolbar of the layout */
    public final Toolbar toolbar;

    /**
     * Constructor
     * @param component      Binding component
     * @param root           Root view
     * @param toolbar        Toolbar
     */
    public ToolbarBinding(Object component, View root, Toolbar toolbar) {
        // The third argument is the number of observed local fields. This layout observes none.
        super(component, root, 0);
        this.toolbar = toolbar;
    }
}
