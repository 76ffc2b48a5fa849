/*
 * Shows a dialog about background restriction, with a button that leads to the system screen for
 * exempting this app from battery optimizations. The positive button reaches openBatterySettings
 * through ActionClickListener kind 0. That method dismisses any fragment tagged
 * IgnoreBatteryOptimizationModal in the activity's fragment manager and then launches the request
 * intent for this package. The icon gets a separate ButtonClickListener with kind 3.
 */
package app.planner.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanveria.tpm.planner.R;

import app.databinding.AlertDialogBinding;
import app.widget.ButtonClickListener;

public class BatteryOptimizationDialogFragment extends DialogFragment {
    // Closes the battery optimization modal if shown, then opens the system request screen
    public static void openBatterySettings(BatteryOptimizationDialogFragment batteryOptimizationDialogFragment) {
        // The lookup uses the host activity's fragment manager, so the modal is found only if it
        // was shown there under this exact tag; a null result or a non-dialog fragment skips the
        // dismissal.
        Fragment fragment = batteryOptimizationDialogFragment.requireActivity().mFragments.mHost.mFragmentManager.findFragmentByTag("IgnoreBatteryOptimizationModal");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissInternal(false, false);
        }
        Intent intent = new Intent();
        String packageName = batteryOptimizationDialogFragment.requireActivity().getPackageName();
        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        // The data URI is the scheme package followed by this app's package name, which tells the
        // system screen which app to exempt.
        intent.setData(Uri.parse("package:" + packageName));
        batteryOptimizationDialogFragment.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching to the container, because the fragment manager
        // attaches the returned root itself.
        AlertDialogBinding alertDialogBinding = (AlertDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.background_restricted_fragment, viewGroup, false);
        alertDialogBinding.positiveButton.setOnClickListener(new ActionClickListener(0, this));
        ButtonClickListener buttonClickListener = new ButtonClickListener(3, this);
        alertDialogBinding.iconImage.setOnClickListener(buttonClickListener);
        return alertDialogBinding.mRoot;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The no-title feature must be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
