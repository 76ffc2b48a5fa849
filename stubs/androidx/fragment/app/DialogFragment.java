// Stand-in for AndroidX fragment's DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * A fragment shown in its own dialog: the dialog (made by onCreateDialog) holds the fragment's view and shows
 * while the fragment is started; closing the dialog removes the fragment.
 */
public class DialogFragment extends Fragment {
    private Dialog dialog;
    private boolean dismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the default theme; the real method passes the fragment's theme.
        return new Dialog(requireActivity());
    }

    public void show(FragmentManager manager, String tag) {
        // Adds at once; the real show commits a transaction.
        manager.add(this, 0, null, tag);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null && !fromOnDismiss) {
            dialog.dismiss();
        }
        manager.remove(this);
    }

    @Override
    final void created() {
        dialog = onCreateDialog(null);
        if (mView != null) {
            dialog.setContentView(mView);
        }
        dialog.setOnDismissListener(d -> dismissInternal(true, true));
    }

    @Override
    final void started() {
        dialog.show();
    }

    @Override
    final void destroyed() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
