/*
 * Reads this app's own package info from the package manager and returns null when the name is not
 * found. The version name is taken from it, and a null package info gives a null version.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's package information.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** This app's package info, or null when the package manager does not know it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic fields only, and versionName is among them.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(PackageInfo packageInfo) {
        return packageInfo != null ? packageInfo.versionName : null;
    }
}
