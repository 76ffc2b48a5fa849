/*
 * Translates the module and network numbers, counted from 1, into names, start pages and title ids
 * through parallel arrays, so the same position in MODULES, PATHS and TITLES describes one target.
 * moduleTarget goes the other way with a linear search.
 */
package util;

import com.lanveria.tpm.planner.R;

/**
 * The app's unboxed enums: the target modules (1 login, 2 tpw, 3 ta, 4 alloc) and the network
 * types (1 offline, 2 other, 3 wifi, 4 ethernet, 5 vpn, 6 cellular).
 */
public final class AppEnums {
    private static final String[] MODULES = {"login", "TpwMobile", "TaMobile", "AllocMobile"};
    private static final String[] PATHS = {"login/", "webjars/tpw-mobile/", "webjars/ta-mobile/", "webjars/alloc-mobile/"};
    private static final int[] TITLES = {R.string.debug_webpage_login, R.string.debug_webpage_tpw,
            R.string.debug_webpage_ta, R.string.debug_webpage_alloc};
    private static final String[] NETWORKS = {"offline", "other", "wifi", "ethernet", "vpn", "cellular"};

    private AppEnums() {
    }

    /** The target of a module name, or 0 when the module is none of them. */
    public static int moduleTarget(String module) {
        // The match is exact and case-sensitive, so "TaMobile" is found at index 2 and returns 3,
        // while "tamobile" or null returns 0.
        for (int i = 0; i < MODULES.length; i++) {
            if (MODULES[i].equals(module)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The module name of a target. */
    public static String moduleName(int target) {
        // Target 0, the not-found value, throws ArrayIndexOutOfBoundsException here and in the
        // other lookups.
        return MODULES[target - 1];
    }

    /** The start page of a target. */
    public static String startPage(int target) {
        // The target picks the path that follows the fixed base URL. For example, target 2 appends
        // webjars/tpw-mobile/.
        return "https://login.app.example/" + PATHS[target - 1];
    }

    /** The string id of a target's debug title. */
    public static int debugTitle(int target) {
        return TITLES[target - 1];
    }

    /** The name of a network type. */
    public static String networkName(int type) {
        // Type 3 gives "wifi", and any type outside 1 to 6 throws ArrayIndexOutOfBoundsException.
        return NETWORKS[type - 1];
    }
}
