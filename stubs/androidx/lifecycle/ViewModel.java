// Stand-in for AndroidX lifecycle's ViewModel: state kept for an owner.
package androidx.lifecycle;

/**
 * Base of the view models a ViewModelStore keeps for its owner.
 */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
