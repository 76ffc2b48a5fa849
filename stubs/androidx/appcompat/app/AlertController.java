// Stand-in for AppCompat's AlertController: its parameters (b_2), which an alert builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** AlertParams: what an alert builder is told to show. */
    public static class b_2 {
        /** title */
        public CharSequence d;
        /** message */
        public CharSequence f;
        /** negative button text and listener */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** neutral button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** positive button text and listener */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** the dialog's layout */
        public int p;
    }
}
