/*
 * Drives the app's WebView. It reads and repairs cookies, turns load failures into a fallback to
 * the start page or an unavailable page, records page-load timing in the shared view model, and
 * decides which navigations stay in the view. handleNetworkError acts only while trackingErrors is
 * set; onPageFinished and onLoadResource clear that flag. onPageFinished hands the page's timing
 * to PageTimingCallback, which writes into this client's view model. Login pages are reloaded with
 * a mobile query parameter, and links to other hosts open through an external VIEW intent.
 */
package login;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lanveria.tpm.planner.MainActivity;
import com.lanveria.tpm.planner.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import metrics.TimingStats;
import viewmodel.MainViewModel;

public final class LoginWebViewClient extends WebViewClient {
    /**
     * The same view model instance is read by PageTimingCallback through this client, so both
     * share one TimingStats.
     */
    public final MainViewModel viewModel;
    public final CookieManager cookieManager;
    /**
     * Replaced by the view passed to each callback, so loadUrl below targets the view that raised
     * the latest event.
     */
    public WebView webView;
    /**
     * Starts false; once set, it is cleared by a finished page or by a second loaded resource.
     */
    public boolean trackingErrors = false;
    public int resourceCount = 0;

    public LoginWebViewClient(ViewModelStoreOwner viewModelStoreOwner, WebView view) {
        viewModel = new ViewModelProvider(viewModelStoreOwner).get(MainViewModel.class);
        webView = view;
        // CookieManager is a process-wide singleton, so accepting cookies here applies to every
        // WebView in the app.
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    /**
     * Returns the value of the last cookie entry with this name, or null if there is none. For
     * example, "a=1; LOCALE=de; LOCALE=en_US" gives "en_US" with a count of 2, and a duplicated
     * LOCALE is then rewritten to a single entry.
     */
    public final String readCookie(String url, String name) {
        String cookies = cookieManager.getCookie(url);
        String[] split = (cookies == null ? "" : cookies).split(";");
        String value = null;
        int i = 0;
        for (String part : split) {
            // The "=" in the prefix keeps names that only start with this name, such as "LOCALEX",
            // from matching.
            if (part.trim().startsWith(name.concat("="))) {
                i++;
                // Splitting with limit -1 keeps an empty value, so "name=" yields "" rather than
                // an index error; for "a=b=c" the result is "b", cut at the second "=".
                value = part.split("=", -1)[1];
            }
        }
        if (i == 0) {
            Log.d("g", "Cookie '" + name + "' not found");
        } else if (i > 1) {
            Log.w("g", "Cookie '" + name + "' set " + i + " times");
            if (StringUtils.equals(name, "LOCALE")) {
                // Drop every LOCALE entry and set the last one found once
                Log.d("g", "Fixing duplicate language cookie to '" + value + "'");
                String cookie = cookieManager.getCookie(url);
                if (StringUtils.isNotEmpty(cookie)) {
                    // Removes every LOCALE entry of two lowercase letters, with an optional
                    // underscore and two uppercase letters, together with its ';' and trailing
                    // spaces; "a=1; LOCALE=de; LOCALE=en_US" becomes "a=1; ".
                    String replaceAll = cookie.replaceAll("LOCALE=[a-z]{2}(_[A-Z]{2})?;? *", "");
                    // A separator is added only when other cookies remain and the text does not
                    // already end in one, so an empty remainder yields just "LOCALE=" plus the
                    // value.
                    if (replaceAll.length() > 0 && !replaceAll.endsWith(";") && !replaceAll.endsWith("; ")) {
                        replaceAll = replaceAll + "; ";
                    }
                    cookieManager.setCookie(url, replaceAll + "LOCALE=" + value);
                    cookieManager.flush();
                }
            }
        }
        return value;
    }

    /**
     * Reacts only to codes at or below zero, which is where WebView error codes fall, or to HTTP
     * 400–599; 404 and 495 qualify, 302 is ignored.
     */
    public final void handleNetworkError(String message, int i) {
        if (trackingErrors) {
            if (0 >= i || (i >= 400 && i <= 599)) {
                MainActivity mainActivity = MainActivity.instance;
                mainActivity.hideAllBanners();
                String url = mainActivity.binding.webView.getUrl();
                // A positive code on a page that is neither the start page nor the last fallback
                // source leads to one fallback to the start page. If the start page or the same
                // URL then fails again, the unavailable page is shown, which prevents a loop.
                if (0 < i && !StringUtils.equalsIgnoreCase(url, "https://login.app.example/webjars/tpw-mobile/") && !StringUtils.equalsIgnoreCase(url, mainActivity.lastPayload)) {
                    Log.w("MainActivity", "networkError: Failed loading deep link " + url + ". Falling back to start page.");
                    mainActivity.loadUrl("https://login.app.example/webjars/tpw-mobile/", mainActivity.getResources().getString(R.string.debug_webpage_tpw));
                    mainActivity.lastPayload = url;
                    return;
                }
                Log.w("MainActivity", "networkError: Failed loading page " + url + ". Showing unavailable page.");
                mainActivity.setUnavailableVisible(message, true);
                // Clearing lastPayload lets a later failure on another page fall back again.
                mainActivity.lastPayload = null;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        webView = view;
        // A finished page resets resource counting, stops error tracking and closes the load's
        // measurement before the timing script runs.
        resourceCount = 0;
        trackingErrors = false;
        viewModel.timingStats.endTime = System.currentTimeMillis();
        if (view != null) {
            // With a null view no timing is read, and the loading state is not changed here.
            view.evaluateJavascript("JSON.stringify(performance.timing)", new PageTimingCallback(this));
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView view, String url) {
        webView = view;
        super.onLoadResource(view, url);
        if (trackingErrors) {
            int i = resourceCount + 1;
            resourceCount = i;
            // The second resource loaded while tracking ends tracking, so later errors are
            // ignored.
            if (i > 1) {
                trackingErrors = false;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Log.d("g", webResourceRequest + " " + webResourceError);
        // WebView error codes are zero or negative, so while tracking these always lead to the
        // unavailable page and never to the fallback.
        handleNetworkError(webResourceError.getDescription().toString(), webResourceError.getErrorCode());
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        int statusCode = webResourceResponse.getStatusCode();
        String reasonPhrase = webResourceResponse.getReasonPhrase();
        // A 503 with the phrase "Service Unavailable" becomes "HTTP ERROR 503 (Service
        // Unavailable)"; an empty phrase leaves off the parentheses.
        String message = "HTTP ERROR " + statusCode + (reasonPhrase.isEmpty() ? "" : " (" + reasonPhrase + ")");
        Log.w("g", message + " for URL: " + webResourceRequest.getUrl());
        handleNetworkError(message, statusCode);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.d("g", sslError.toString());
        sslErrorHandler.cancel();
        // The page is refused, and 495 lies in the 400–599 range, so a tracked SSL failure can
        // trigger the start-page fallback.
        handleNetworkError("SSL ERROR " + sslError.getPrimaryError(), 495);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        webView = view;
        try {
            String host = Uri.parse(view.getUrl()).getHost();
            Uri url = webResourceRequest.getUrl();
            String targetHost = url.getHost();
            // Hosts are compared case-insensitively, so a change in host case alone does not count
            // as another host.
            boolean otherHost = !StringUtils.equalsIgnoreCase(host, targetHost);
            // Following the logout link restarts the timing: endTime is reset to 0 so that the
            // next finished page closes the interval.
            if (url.toString().startsWith("https://login.app.example/login/logout")) {
                TimingStats timingStats = viewModel.timingStats;
                timingStats.startTime = System.currentTimeMillis();
                timingStats.endTime = 0;
            }
            List<String> pathSegments = url.getPathSegments();
            boolean hasMobile = StringUtils.isNotEmpty(url.getQueryParameter("mobile"));
            // A URL whose first path segment is "login" and that has no non-empty mobile parameter
            // is reloaded with mobile=true; "/login/form" becomes "/login/form?mobile=true".
            // Returning true cancels the original request, and because the reload carries the
            // parameter it is not rewritten again. This check runs before the host check, so a
            // login path on another host still loads in the view.
            if (pathSegments.size() > 0 && StringUtils.equals(pathSegments.get(0), "login") && !hasMobile) {
                Uri build = Uri.parse(url.toString()).buildUpon().appendQueryParameter("mobile", "true").build();
                Log.d("g", "Mobile context added to login URL " + build.toString());
                webView.loadUrl(build.toString());
                return true;
            }
            if (otherHost) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(url);
                MainActivity.instance.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default returns false, which lets the WebView load the request itself.
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }
}
