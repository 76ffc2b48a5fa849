// Stand-in for AndroidX fragment's Fragment, with the lifecycle methods the app overrides.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of an activity's screen. Its manager moves it through attach and create, view creation
 * (into its container), activity created and, when removed, view destruction.
 */
public class Fragment {
    /** The host, set while attached. */
    public FragmentHostCallback mHost;
    /** Set by each lifecycle method, as the real callers check. */
    public boolean mCalled;
    /** The view made by onCreateView. */
    public View mView;
    FragmentManager manager;
    int containerId;
    ViewGroup container;
    String tag;
    private int state;

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost.mActivity;
    }

    public final void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    void created() {
    }

    void started() {
    }

    void destroyed() {
    }

    final void moveTo(int target) {
        if (state < 1 && target >= 1) {
            onAttach(mHost.mActivity);
            onCreate(null);
            if (container == null && containerId != 0) {
                container = mHost.mActivity.findViewById(containerId);
            }
            mView = onCreateView(LayoutInflater.from(mHost.mActivity), container, null);
            if (mView != null && container != null) {
                container.addView(mView);
            }
            created();
            state = 1;
        }
        // Moving to 2 runs onActivityCreated but no onStart or onResume, which the real fragment
        // gets.
        if (state == 1 && target >= 2) {
            onActivityCreated(null);
            started();
            state = 2;
        }
        // Removal runs only onDestroyView; onDestroy and onDetach never run here, unlike the real
        // lifecycle, and state returns to 0, so a later move reattaches and recreates.
        if (state > 0 && target == 0) {
            onDestroyView();
            if (mView != null && container != null) {
                container.removeView(mView);
            }
            destroyed();
            mView = null;
            state = 0;
        }
    }
}
