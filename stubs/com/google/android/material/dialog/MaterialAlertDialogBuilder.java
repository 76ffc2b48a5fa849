// Stand-in for Material's MaterialAlertDialogBuilder: builds an alert dialog from its parameters.
package com.google.android.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

/**
 * Builds an alert dialog from its parameters: the layout's title, message and three buttons get
 * the texts given; a button without text is hidden; a button runs its listener, then closes.
 */
public class MaterialAlertDialogBuilder {
    public final AlertController.AlertParams P = new AlertController.AlertParams();
    private final Context context;

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view layout becomes the whole dialog, where Material's builder places a set view
        // inside its own alert layout.
        dialog.setContentView(P.mViewLayoutResId);
        int titleId = context.getResources().getIdentifier("alertTitle", "id", context.getPackageName());
        ((TextView) dialog.findViewById(titleId)).setText(P.mTitle);
        ((TextView) dialog.findViewById(android.R.id.message)).setText(P.mMessage);
        button(dialog, android.R.id.button1, P.mPositiveButtonText, P.mPositiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        button(dialog, android.R.id.button2, P.mNegativeButtonText, P.mNegativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        button(dialog, android.R.id.button3, P.mNeutralButtonText, P.mNeutralButtonListener, DialogInterface.BUTTON_NEUTRAL);
        return dialog;
    }

    private static void button(Dialog dialog, int id, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        TextView button = dialog.findViewById(id);
        // Only a null text hides the button; AppCompat's alert also hides a button whose text is
        // empty.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
    }
}
