/*
 * A Runnable whose kind picks both the action and how target is cast. Kind 13 re-checks the
 * network on a MainActivity, kind 14 restarts the status icon's animation held by an
 * AnimationEndCallback, and kind 15 asks a login client's WebView for the page's navigation
 * timings. Because each case does its own cast, a wrong target fails only for its own kind, and
 * any other kind does nothing.
 */
package app.planner.ui;

import com.lanveria.tpm.planner.MainActivity;

import login.LoginWebViewClient;
import login.PageTimingCallback;

/**
 * A group of small tasks, picked by number.
 */
public final class NetworkIconOrTimingTask implements Runnable {
    public final int kind;
    public final Object target;

    public NetworkIconOrTimingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                // The network's capabilities changed.
                ((MainActivity) target).checkNetwork();
                return;
            case 14:
                // The status icon's animation ended: play it again.
                ((AnimationEndCallback) target).statusView.animatedDrawable.start();
                return;
            case 15:
                // The front end is initialized: record the page's timings.
                LoginWebViewClient client = (LoginWebViewClient) target;
                // The timings are turned into one JSON string inside the page, so
                // PageTimingCallback receives them as a single string result.
                client.webView.evaluateJavascript("JSON.stringify(performance.timing)", new PageTimingCallback(client));
                return;
        }
    }
}
