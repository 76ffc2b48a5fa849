// Stand-in for AndroidX fragment's FragmentManager: adds, finds and removes fragments; keeps the back stack.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adds, finds and removes the fragments of one activity, moves them along with the activity's
 * state (0 none, 1 created, 2 started, 3 resumed) and keeps the back stack.
 */
public class FragmentManager {
    final FragmentHostCallback host;
    final FragmentFactory factory = new FragmentFactory();
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    int state;

    FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    /** The fragment added last with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        return null;
    }

    final void add(Fragment fragment, int containerId, ViewGroup container, String tag) {
        fragment.mHost = host;
        fragment.manager = this;
        fragment.containerId = containerId;
        fragment.container = container;
        fragment.tag = tag;
        added.add(fragment);
        fragment.moveTo(Math.max(state, 1));
    }

    final void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.moveTo(0);
        }
    }

    final void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveTo(newState);
        }
    }

    /** Undoes the last transaction on the back stack; false when the stack is empty. */
    public boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        remove(backStack.remove(backStack.size() - 1).fragment);
        return true;
    }
}
