// Stand-in for AndroidX fragment's FragmentHostCallback: the activity and its fragment manager.
package androidx.fragment.app;

/**
 * What a fragment is hosted by: the activity and its fragment manager.
 */
public class FragmentHostCallback {
    public final q_2 k;
    public final FragmentManager n;

    public FragmentHostCallback(q_2 activity) {
        this.k = activity;
        this.n = new FragmentManager(this);
    }
}
