package d1;

import android.view.View;
import android.webkit.WebView;

import login.CredentialRestoreCallback;

/**
 * Runs the script that writes the stored user password into the login form, reporting the result
 * through CredentialRestoreCallback mode 1.
 */
public final class k_2 implements Runnable {
    public final View view;
    public final String script;
    public final String expected;
    public final int kind;

    public k_2(View view, String script, String expected, int kind) {
        this.view = view;
        this.script = script;
        this.expected = expected;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((WebView) view).evaluateJavascript(script, new CredentialRestoreCallback(expected, 1));
    }
}
