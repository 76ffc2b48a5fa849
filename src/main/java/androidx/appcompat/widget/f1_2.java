package androidx.appcompat.widget;

import com.lanveria.tpm.planner.MainActivity;

import app.planner.ui.AnimationEndCallback;
import login.LoginWebViewClient;
import login.PageTimingCallback;

/**
 * A group of small tasks, picked by number.
 */
public final class f1_2 implements Runnable {
    public final int a;
    public final Object b;

    public f1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (a) {
            case 13:
                // The network's capabilities changed.
                ((MainActivity) b).checkNetwork();
                return;
            case 14:
                // The status icon's animation ended: play it again.
                ((AnimationEndCallback) b).statusView.animatedDrawable.start();
                return;
            case 15:
                // The front end is initialized: record the page's timings.
                LoginWebViewClient client = (LoginWebViewClient) b;
                client.webView.evaluateJavascript("JSON.stringify(performance.timing)", new PageTimingCallback(client));
                return;
        }
    }
}
