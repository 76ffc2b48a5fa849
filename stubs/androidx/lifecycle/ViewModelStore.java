// Stand-in for AndroidX lifecycle's ViewModelStore: an owner's view models.
package androidx.lifecycle;

import java.util.HashMap;

/**
 * The view models of one owner, by key; cleared when the owner is gone for good.
 */
public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    final ViewModel get(String key) {
        return map.get(key);
    }

    final void put(String key, ViewModel viewModel) {
        map.put(key, viewModel);
    }

    public final void clear() {
        for (ViewModel viewModel : map.values()) {
            viewModel.onCleared();
        }
        map.clear();
    }
}
