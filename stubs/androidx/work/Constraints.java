// Stand-in for WorkManager's Constraints: what the device must offer before a work runs.
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Constraints {
    public static final Constraints NONE = new Constraints(false);

    public final boolean requiresNetwork;

    public Constraints(boolean requiresNetwork) {
        this.requiresNetwork = requiresNetwork;
    }

    public boolean isMet(Context context) {
        if (!requiresNetwork) {
            return true;
        }
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
