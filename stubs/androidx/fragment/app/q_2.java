// Stand-in for AndroidX fragment's FragmentActivity: an activity that hosts fragments.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * An activity that hosts fragments (through z_3): they follow its start and end, and back pops
 * its fragment back stack first.
 */
public class q_2 extends ComponentActivity {
    public final FragmentController z_3 = new FragmentController(new FragmentHostCallback(this));

    @Override
    protected void onStart() {
        super.onStart();
        z_3.a.n.dispatch(2);
    }

    @Override
    public void onBackPressed() {
        if (!z_3.a.n.popBackStack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        z_3.a.n.dispatch(0);
    }
}
