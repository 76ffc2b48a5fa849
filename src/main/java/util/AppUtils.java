package util;

import com.google.gson.Gson;
import com.lanveria.tpm.planner.R;

/**
 * Small helpers shared by the app's screens and parsers.
 */
public final class AppUtils {

    private static final Gson GSON = new Gson();

    /** StatusView's attributes, in the order it reads them: error text, loading flag, status text, sub text. */
    public static final int[] STATUS_VIEW_ATTRS = {R.attr.errorText, R.attr.isLoading, R.attr.statusText, R.attr.subText};

    private AppUtils() {
    }

    /**
     * A value that comes as a JSON string literal (as a WebView script result does) is decoded
     * to its plain text; anything else is returned as it is.
     */
    public static String unwrap(String json) {
        if (json != null && json.length() >= 2 && json.startsWith("\"") && json.endsWith("\"")) {
            return GSON.fromJson(json, String.class);
        }
        return json;
    }
}
