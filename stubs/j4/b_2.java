// Stand-in for Material's MaterialAlertDialogBuilder: builds an alert dialog from its parameters.
package j4;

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
public class b_2 {
    public final AlertController.b_2 a = new AlertController.b_2();
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** create */
    public Dialog a() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(a.p);
        int titleId = context.getResources().getIdentifier("alertTitle", "id", context.getPackageName());
        ((TextView) dialog.findViewById(titleId)).setText(a.d);
        ((TextView) dialog.findViewById(android.R.id.message)).setText(a.f);
        button(dialog, android.R.id.button1, a.k, a.l, DialogInterface.BUTTON_POSITIVE);
        button(dialog, android.R.id.button2, a.g, a.h, DialogInterface.BUTTON_NEGATIVE);
        button(dialog, android.R.id.button3, a.i, a.j, DialogInterface.BUTTON_NEUTRAL);
        return dialog;
    }

    private static void button(Dialog dialog, int id, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        TextView button = dialog.findViewById(id);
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
