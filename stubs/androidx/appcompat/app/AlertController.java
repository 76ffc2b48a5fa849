// Stand-in for AppCompat's AlertController: its parameters (AlertParams), which an alert builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** What an alert builder is told to show. */
    public static class AlertParams {
        /**
         * AndroidX's AlertParams needs a Context and holds many more fields, such as items and an
         * icon.
         */
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** the dialog's layout */
        public int mViewLayoutResId;
    }
}
