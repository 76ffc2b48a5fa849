/*
 * A runnable for MainActivity whose kind picks one of two jobs. Kind 0 checks background
 * restriction and battery optimization, and asks the user through BatteryOptimizationHelper when
 * the app is not exempt. Any other kind logs that no init event arrived in time, hides the loading
 * state and clears waitMaskPending.
 */
package app.planner.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.lanveria.tpm.planner.MainActivity;
import helper.BatteryOptimizationHelper;

public final class StartupTask implements Runnable {
    public final MainActivity activity;

    public final int kind;

    public StartupTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                // isBackgroundRestricted exists only from API 28, so older releases go straight to
                // the battery check; on newer ones a restriction only logs a warning and the
                // battery check still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ActivityManager activityManager = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null && activityManager.isBackgroundRestricted()) {
                        Log.w("MainActivity", "App is background restricted. Asking user to grant background rights.");
                    }
                } else {
                    mainActivity.getClass();
                }
                // Exceptions from the power manager or the prompt are printed and kept from
                // leaving the runnable.
                try {
                    String packageName = mainActivity.getPackageName();
                    PowerManager powerManager = (PowerManager) mainActivity.getSystemService(Context.POWER_SERVICE);
                    // A null PowerManager, or an app already exempt, returns without prompting.
                    if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        BatteryOptimizationHelper.promptWithParent(mainActivity);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                mainActivity.getClass();
                Log.d("MainActivity", "No init event received within timeout - closing WaitMask by force");
                mainActivity.setLoading(false);
                mainActivity.waitMaskPending = false;
                return;
        }
    }
}
