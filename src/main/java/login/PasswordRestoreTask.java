/*
 * Only passes mode 1 to the shared constructor, so run evaluates the script exactly as the parent
 * does but reports under mode 1.
 */
package login;

import android.view.View;

/**
 * Runs the script that writes the stored user password into the login form, reporting the result
 * through CredentialRestoreCallback mode 1.
 */
public final class PasswordRestoreTask extends CredentialRestoreTask {
    public PasswordRestoreTask(View view, String script, String expected, int kind) {
        super(view, script, expected, kind, 1);
    }
}
