/*
 * On click, casts the target to DialogFragment and calls dismissInternal with both flags false.
 * The kind is stored but never read, and a target of any other type makes the cast fail.
 */
package app.widget;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener of the dialogs' buttons. Kind 3 closes the dialog fragment it is given.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((DialogFragment) target).dismissInternal(false, false);
    }
}
