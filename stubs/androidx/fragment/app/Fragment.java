// Stand-in for AndroidX fragment's Fragment, with the short lifecycle names the app overrides.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of an activity's screen. Its manager moves it through attach and create (u, v), view
 * creation (w, into its container), activity created (F) and, when removed, view destruction (z).
 */
public class Fragment {
    /** The host, set while attached. */
    public FragmentHostCallback B;
    /** Set by each lifecycle method, as the real callers check. */
    public boolean L;
    /** The view made by w. */
    public View N;
    FragmentManager manager;
    int containerId;
    ViewGroup container;
    String tag;
    private int state;

    /** onAttach */
    public void u(Context context) {
        L = true;
    }

    /** onCreate */
    public void v(Bundle savedInstanceState) {
        L = true;
    }

    /** onCreateView */
    public View w(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated */
    public void F(Bundle savedInstanceState) {
        L = true;
    }

    /** onDestroyView */
    public void z() {
        L = true;
    }

    /** requireActivity */
    public final q_2 M() {
        if (B == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return B.k;
    }

    /** startActivity */
    public final void R(Intent intent) {
        M().startActivity(intent);
    }

    void created() {
    }

    void started() {
    }

    void destroyed() {
    }

    final void moveTo(int target) {
        if (state < 1 && target >= 1) {
            u(B.k);
            v(null);
            if (container == null && containerId != 0) {
                container = B.k.findViewById(containerId);
            }
            N = w(LayoutInflater.from(B.k), container, null);
            if (N != null && container != null) {
                container.addView(N);
            }
            created();
            state = 1;
        }
        if (state == 1 && target >= 2) {
            F(null);
            started();
            state = 2;
        }
        if (state > 0 && target == 0) {
            z();
            if (N != null && container != null) {
                container.removeView(N);
            }
            destroyed();
            N = null;
            state = 0;
        }
    }
}
