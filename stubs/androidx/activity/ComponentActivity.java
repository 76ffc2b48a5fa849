// Stand-in for AndroidX's ComponentActivity: the activity base, on the core lifecycle activity, with its view models.
package androidx.activity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.compat.LifecycleActivity;

/** Keeps its view models across a recreation and clears them when it is gone for good. */
public class ComponentActivity extends LifecycleActivity implements ViewModelStoreOwner {
    private ViewModelStore viewModelStore;

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * Returns the store itself and can be overridden, where AndroidX makes this final and wraps
     * the store in a holder.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }
}
