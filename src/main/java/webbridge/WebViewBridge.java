/*
 * Connects a WebView's JavaScript to the app's event bus. The page calls the @JavascriptInterface
 * methods to post TPHDTP messages, store login credentials or have messages echoed back; posted
 * messages are published as TphdtpEvents, and events that are not inbound are delivered to the
 * page through window.postMessage. The constructor registers the instance with EventBus, so it
 * receives events from the moment it exists.
 */
package webbridge;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanveria.tpm.planner.events.TphdtpEvent;
import com.lanveria.tpm.planner.json.LoginCredentials;
import com.lanveria.tpm.planner.json.TPHDTP;

import com.google.gson.JsonParseException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import login.CredentialStore;

import org.greenrobot.eventbus.ThreadMode;

public final class WebViewBridge
{
    public static final String TAG;
    public final Context context;
    public final WebView webView;

    static
    {
        TAG = "c";
    }

    /**
     * Returns the input with its JSON escape sequences resolved.
     */
    @JavascriptInterface
    public String loopBack(String input)
    {
        String result = StringEscapeUtils.unescapeJson(input);

        return result;
    }

    @JavascriptInterface
    public void postMessage(String json)
    {
        String unescaped = StringEscapeUtils.unescapeJson(json);  // unescape
        boolean unescape = json != null && !json.equals(unescaped);  // True when unescaping changed the input.
        try
        {
            // A JSON string literal is unwrapped by TPHDTP.parse itself, so it is parsed as sent.
            TPHDTP tphdtp = TPHDTP.parse(json != null && json.startsWith("\"") ? json : unescaped);
            // The event carries the raw text, whether unescaping altered it, and true as its last
            // argument; text that fails to parse is only logged.
            EventBus.getDefault().post(new TphdtpEvent(tphdtp, json, unescape, true));
        }
        catch (JsonParseException e)
        {
            Log.d(TAG, "Received non-TPHDTP post message from JS (" + e.getMessage() + "):\n" + json);
        }
    }

    @JavascriptInterface
    public void updateCredentials(String json)
    {
        try
        {
            String unescaped = StringEscapeUtils.unescapeJson(json);
            // Any failure, including a parse error, is logged and nothing is saved.
            LoginCredentials credentials = LoginCredentials.parse(unescaped);
            CredentialStore.saveCredentials(context, credentials);
        }
        catch (Exception e)
        {
            Log.e(TAG, "Failed to parse credentials");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void replayMessage(String json)
    {
        try
        {
            // Parsing first means only valid TPHDTP messages are sent back to the page; anything
            // else is logged and dropped.
            TPHDTP tphdtp = TPHDTP.parse(json);
            sendToWebView(tphdtp);
        }
        catch (Exception e)
        {
            Log.d(TAG, "Ignoring received non-TPHDTP replay message from JS:\n" + json);
        }
    }

    public WebViewBridge(Context context, WebView webView)
    {
        this.context = context;
        this.webView = webView;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TphdtpEvent event)
    {
        // Only events that are not inbound are delivered to the page.
        if (!event.isInbound)
        {
            sendToWebView(event.tphdtp);
        }
    }

    public final void sendToWebView(TPHDTP tphdtp)
    {
        try
        {
            // The message JSON is embedded directly as the script argument, with '*' as the target
            // origin.
            String dispatchScript = "window.postMessage(" + tphdtp.toJson() + ", '*')";
            WebView view = webView;
            JsEvaluationTask task = new JsEvaluationTask(view, dispatchScript, 0);
            // JavaScript interface calls such as replayMessage arrive off the UI thread, so
            // evaluation is posted to the WebView's thread rather than run inline; failures are
            // printed, not rethrown.
            view.post(task);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
