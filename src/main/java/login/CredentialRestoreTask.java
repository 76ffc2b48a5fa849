/*
 * A Runnable that evaluates its script in the given view, which must be a WebView, and hands the
 * result to a CredentialRestoreCallback together with the expected value and the mode. The public
 * constructor fixes mode 0, while the package-private one lets a subclass choose another mode. The
 * kind is stored but never read in run.
 */
package login;

import android.view.View;
import android.webkit.WebView;

/**
 * Runs the script that writes the stored user email into the login form, reporting the result
 * through CredentialRestoreCallback mode 0 (PasswordRestoreTask does the same for the password,
 * mode 1).
 */
public class CredentialRestoreTask implements Runnable {
    public final View view;
    public final String script;
    public final String expected;
    public final int kind;
    final int mode;

    public CredentialRestoreTask(View view, String script, String expected, int kind) {
        this(view, script, expected, kind, 0);
    }

    CredentialRestoreTask(View view, String script, String expected, int kind, int mode) {
        this.view = view;
        this.script = script;
        this.expected = expected;
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ((WebView) view).evaluateJavascript(script, new CredentialRestoreCallback(expected, mode));
    }
}
