package helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.q_2;

import com.lanveria.tpm.planner.R;

import app.planner.ui.BatteryOptimizationDialogFragment;

/**
 * Shows the modal that asks to exempt the app from battery optimization, and the app's alert.
 */
public final class BatteryOptimizationHelper {
    public static final String MODAL_TAG = "IgnoreBatteryOptimizationModal";

    private BatteryOptimizationHelper() {
    }

    public static void showModal(q_2 activity) {
        new BatteryOptimizationDialogFragment().show(activity.z_3.a.n, MODAL_TAG);
    }

    /** Shows the modal unless it is shown already. */
    public static void promptWithParent(q_2 activity) {
        if (activity.z_3.a.n.E(MODAL_TAG) == null) {
            showModal(activity);
        }
    }

    /** Shows the outdated alert; its button runs the listener (if any) and closes it. */
    public static void showAlert(Context context, DialogInterface.OnClickListener listener) {
        j4.b_2 builder = new j4.b_2(context);
        AlertController.b_2 params = builder.a;
        params.p = R.layout.abc_alert_dialog_material_tp;
        params.d = context.getString(R.string.outdated_title);
        params.k = context.getString(R.string.ok);
        params.l = listener;
        builder.a().show();
    }
}
