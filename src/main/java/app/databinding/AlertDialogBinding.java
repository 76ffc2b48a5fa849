/*
 * Declares the abstract binding for an alert dialog layout. It keeps final references to the root
 * LinearLayout, the positive button and the icon view, which a subclass finds and passes to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final Button positiveButton;
    public final ImageView iconImage;

    public AlertDialogBinding(
        Object bindingComponent,
        View root,
        LinearLayout rootLayout,
        Button positiveButton,
        ImageView iconImage
    ) {
        // Passes zero as the count of observed local fields.
        super(bindingComponent, root, 0);

        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.iconImage = iconImage;
    }
}
