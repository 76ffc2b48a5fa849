package d1;

import android.view.View;

/**
 * Runs the script that writes the stored user password into the login form, reporting the result
 * through CredentialRestoreCallback mode 1.
 */
public final class k_2 extends l_2 {
    public k_2(View view, String script, String expected, int kind) {
        super(view, script, expected, kind, 1);
    }
}
