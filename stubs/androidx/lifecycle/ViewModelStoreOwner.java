// Stand-in for AndroidX lifecycle's ViewModelStoreOwner: what has a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
