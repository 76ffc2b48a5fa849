package util;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML that the license entries are rendered to into styled text.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** Null stays null. */
    public static Spanned fromHtml(String html) {
        return html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
