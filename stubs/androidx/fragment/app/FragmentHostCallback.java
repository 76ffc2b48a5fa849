// Stand-in for AndroidX fragment's FragmentHostCallback: the activity and its fragment manager.
package androidx.fragment.app;

/**
 * What a fragment is hosted by: the activity and its fragment manager.
 */
public class FragmentHostCallback {
    public final FragmentActivity mActivity;
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(FragmentActivity activity) {
        this.mActivity = activity;
        this.mFragmentManager = new FragmentManager(this);
    }
}
