/*
 * Handles the page's performance.timing result. It parses the JSON, stores the DOM-ready and
 * page-ready durations measured from navigationStart in the shared timing stats, and posts a toast
 * event with them. It then decides how the loading mask ends: it is hidden at once on untrusted
 * URLs, and a delayed close is scheduled on trusted ones.
 */
package login;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.lanveria.tpm.planner.MainActivity;
import com.lanveria.tpm.planner.events.ToastEvent;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.planner.ui.StartupTask;
import metrics.TimingStats;

public final class PageTimingCallback implements ValueCallback {
    public final LoginWebViewClient client;

    public PageTimingCallback(LoginWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        final String result = (String) obj;
        
        final LoginWebViewClient webViewClient = client;
        try {
            // The result is a quoted, escaped JSON string
            String unescaped = StringEscapeUtils.unescapeJson(result);
            // After unescaping, the text still begins and ends with a quote character, and
            // substring drops those two characters before parsing.
            final JSONObject jsonObect = new JSONObject(unescaped.substring(1, unescaped.length() - 1));
            
            long navigationStart = jsonObect.getLong("navigationStart");
            
            final long domComplete = jsonObect.getLong("domComplete");
            
            final long loadEventEnd = jsonObect.getLong("loadEventEnd");
            // With navigationStart 1000, domComplete 1800 and loadEventEnd 2100, the durations are
            // 800 ms and 1100 ms.
            final long domComplete_diff = domComplete - navigationStart;
            long pageReady = loadEventEnd - navigationStart;
            
            // A negative duration, for example when loadEventEnd is still 0 because the load event
            // has not ended, is neither stored nor shown.
            if (domComplete_diff >= 0 && pageReady >= 0) {
                TimingStats timingStats = webViewClient.viewModel.timingStats;
                timingStats.domReadyMs = domComplete_diff;
                timingStats.pageReadyMs = pageReady;
                EventBus.getDefault().post(new ToastEvent("DOM ready: " + domComplete_diff + "ms, Page ready: " + pageReady + "ms", null, true));
            }
        } 
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        final MainActivity mainActivityEx = MainActivity.instance;
        // On trusted URLs, the wait mask is left for the front end's init to close. A close is
        // scheduled 100000 ms (100 s) later instead, and only while the loading mask is visible.
        if (mainActivityEx.trustedUrl) {
            String message;
            if (mainActivityEx.loadingVisible) {
                // A second call while a close is pending only logs, so at most one delayed close
                // is queued.
                if (!mainActivityEx.waitMaskPending) {
                    mainActivityEx.waitMaskPending = true;
                    // The handler and the task are created on first use and then reused, so a
                    // later schedule posts the same task instance.
                    if (mainActivityEx.waitMaskHandler == null) {
                        mainActivityEx.waitMaskHandler = new Handler();
                    }
                    if (mainActivityEx.waitMaskTimeoutTask == null) {
                        mainActivityEx.waitMaskTimeoutTask = new StartupTask(mainActivityEx, 1);
                    }
                    Log.d("MainActivity", "Adding close WaitMask timeout");
                    mainActivityEx.waitMaskHandler.postDelayed(mainActivityEx.waitMaskTimeoutTask, 100000);
                    return;
                }
                message = "WaitMask timeout already active - canceling";
            } else {
                message = "No WaitMask shown - no close timeout needed";
            }
            Log.v("MainActivity", message);
            return;
        }
        // On untrusted URLs the loading mask is hidden as soon as the timing has been handled.
        mainActivityEx.setLoading(false);
    }
}
