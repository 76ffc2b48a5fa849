package util;

import com.google.gson.Gson;

/**
 * Small helpers shared by the app's screens and parsers.
 */
public final class AppUtils {

    private static final Gson GSON = new Gson();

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
