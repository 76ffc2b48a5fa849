/*
 * Shows the battery optimization dialog fragment through the activity's fragment manager under one
 * fixed tag. A variant first looks that tag up, so it adds nothing when a fragment with the tag is
 * already present. A separate method builds and shows an alert by setting the dialog builder's
 * params directly. The shared tag is what links showModal and promptWithParent.
 */
package helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanveria.tpm.planner.R;

import app.planner.ui.BatteryOptimizationDialogFragment;

/**
 * Shows the modal that asks to exempt the app from battery optimization, and the app's alert.
 */
public final class BatteryOptimizationHelper {
    public static final String MODAL_TAG = "IgnoreBatteryOptimizationModal";

    private BatteryOptimizationHelper() {
    }

    public static void showModal(FragmentActivity activity) {
        new BatteryOptimizationDialogFragment().show(activity.mFragments.mHost.mFragmentManager, MODAL_TAG);
    }

    /** Shows the modal unless it is shown already. */
    public static void promptWithParent(FragmentActivity activity) {
        if (activity.mFragments.mHost.mFragmentManager.findFragmentByTag(MODAL_TAG) == null) {
            showModal(activity);
        }
    }

    /** Shows the outdated alert; its button runs the listener (if any) and closes it. */
    public static void showAlert(Context context, DialogInterface.OnClickListener listener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        AlertController.AlertParams params = builder.P;
        // The params fields are written directly rather than through builder setters, and this
        // layout replaces the builder's default alert layout.
        params.mViewLayoutResId = R.layout.abc_alert_dialog_material_tp;
        params.mTitle = context.getString(R.string.outdated_title);
        params.mPositiveButtonText = context.getString(R.string.ok);
        // With a null listener, the button only closes the dialog.
        params.mPositiveButtonListener = listener;
        // create builds the dialog from the params, so every field must be set before this call.
        builder.create().show();
    }
}
