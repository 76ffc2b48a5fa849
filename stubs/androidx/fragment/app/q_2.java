// Stands in for AndroidX fragment's FragmentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * An activity that hosts fragments (through z_3) and keeps its view models across recreation.
 */
public class q_2 extends ComponentActivity implements ViewModelStoreOwner {
    public final FragmentController z_3 = new FragmentController(new FragmentHostCallback(this));
    private ViewModelStore viewModelStore;

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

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
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }
}
