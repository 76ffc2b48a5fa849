/*
 * Runnable that evaluates a script in a WebView when run, choosing the result callback by mode: 0
 * discards the result, 2 and 3 pass it to the login callbacks, and every other mode, including 1,
 * uses LoginFieldCallback(1).
 */
package webbridge;

import android.webkit.WebView;

import login.LoginFieldCallback;
import login.LoginSubmitCallback;

public final class JsEvaluationTask implements Runnable {
    public final int mode;
    public final WebView webView;
    public final String script;

    public JsEvaluationTask(WebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.webView.evaluateJavascript(this.script, null);
                return;
            case 2:
                this.webView.evaluateJavascript(this.script, new LoginFieldCallback(0));
                return;
            case 3:
                this.webView.evaluateJavascript(this.script, new LoginSubmitCallback());
                return;
            default:
                this.webView.evaluateJavascript(this.script, new LoginFieldCallback(1));
                return;
        }
    }
}
