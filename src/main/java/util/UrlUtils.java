package util;

/**
 * Builds URLs and messages piece by piece.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
