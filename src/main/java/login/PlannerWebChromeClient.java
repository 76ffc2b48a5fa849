package login;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the front end's WebView; it keeps the platform's default handling.
 */
public final class PlannerWebChromeClient extends WebChromeClient {
}
