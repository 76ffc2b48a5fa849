// Stand-in for AndroidX fragment's BackStackRecord: a fragment transaction, optionally on the back stack.
package androidx.fragment.app;

/**
 * One transaction: adds a fragment to a container, and when asked, goes on the back stack so that
 * back removes it again.
 */
public final class BackStackRecord {
    public final FragmentFactory mFragmentFactory;
    public final ClassLoader mClassLoader;
    public boolean mAddToBackStack;
    public boolean mAllowAddToBackStack = true;
    public String mName;
    public boolean mReorderingAllowed;
    final FragmentManager manager;
    Fragment fragment;
    int containerId;
    String tag;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
        this.mFragmentFactory = manager.factory;
        this.mClassLoader = manager.host.mActivity.getClassLoader();
    }

    /** Adds the fragment to the container with this id (op 1 is add). */
    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        // The op is ignored and a later call replaces the earlier fragment; the real record keeps
        // every op of the transaction.
        this.containerId = containerViewId;
        this.fragment = fragment;
        this.tag = tag;
    }

    /** Commits the transaction; returns its back stack index, or -1 when it is not on the stack. */
    public final int commitInternal(boolean allowStateLoss) {
        int index = -1;
        if (mAddToBackStack) {
            manager.backStack.add(this);
            index = manager.backStack.size() - 1;
        }
        manager.add(fragment, containerId, null, tag);
        return index;
    }
}
