/*
 * Declares the abstract binding for a post-message layout, holding its content ConstraintLayout,
 * message EditText, refresh button and toolbar. It has no bound variables: the constructor passes
 * zero observed local fields to ViewDataBinding and stores the views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PostMessageBinding extends ViewDataBinding {
    public final ConstraintLayout postMessageContent;
    public final EditText postMessageEditText;
    public final FloatingActionButton refreshButton;
    public final Toolbar toolbar;

    public PostMessageBinding(
        Object bindingComponent,
        View root,
        ConstraintLayout postMessageContent,
        EditText postMessageEditText,
        FloatingActionButton refreshButton,
        Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);

        this.postMessageContent = postMessageContent;
        this.postMessageEditText = postMessageEditText;
        this.refreshButton = refreshButton;
        this.toolbar = toolbar;
    }
}
