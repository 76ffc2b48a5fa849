// Stand-in for AndroidX fragment's FragmentActivity: an activity that hosts fragments.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * An activity that hosts fragments (through mFragments): they follow its start and end, and back pops
 * its fragment back stack first.
 */
public class FragmentActivity extends ComponentActivity {
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));

    @Override
    protected void onStart() {
        super.onStart();
        // Fragments see only start and destroy; the real activity dispatches every step.
        mFragments.mHost.mFragmentManager.dispatch(2);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.mHost.mFragmentManager.popBackStack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.mHost.mFragmentManager.dispatch(0);
    }
}
