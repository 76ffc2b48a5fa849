// Stand-in for AndroidX fragment's FragmentController: the activity's handle on its fragment host.
package androidx.fragment.app;

/**
 * The activity's handle on its fragment host.
 */
public class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}
