// Stand-in for the data binding library's ViewDataBinding: finds a layout's bound views and rebinds them on the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanveria.tpm.planner.R;

import java.util.Arrays;

public abstract class ViewDataBinding {

    /** Per binding slot: the layouts included directly in that view, their slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    /** The root view. */
    public final View mRoot;
    /** The binding of the layout that includes this one; it runs this one's rebinds. */
    public ViewDataBinding mContainingBinding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean executing;
    /**
     * Runs whether or not the root is attached; the real runnable waits until the root view is
     * attached to a window.
     */
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    /**
     * The component and field count are ignored: no observers of local fields are set up here,
     * unlike the real constructor.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Inflates the layout and returns its binding. */
    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        int start = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attach);
        return attach ? DataBindingUtil.bindToAddedViews(null, parent, start, layoutId) : DataBindingUtil.bind(null, view, layoutId);
    }

    /** Rebinds everything now. */
    public void rebindAll() {
        invalidateAll();
        executePendingBindings();
    }

    /** Schedules one rebind on the main looper; an included binding leaves it to its container. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // A main-looper handler carries the rebind here; the real class posts a Choreographer
        // frame callback.
        handler.post(rebind);
    }

    /**
     * An included binding executes itself here; the real method hands the call to its containing
     * binding.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        executeBindings();
        executing = false;
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * Puts the view and its descendants into their slots: a root by the number of its "layout/..._N" tag,
     * others by their "binding_N" tag or else by their id. Views of another binding are skipped, and
     * included layouts get their own binding in their slot.
     */
    protected static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(R.id.dataBinding) instanceof ViewDataBinding) {
            return;
        }
        String tag = view.getTag() instanceof String s ? s : "";
        int tagIndex = -1;
        if (isRoot && tag.startsWith("layout")) {
            tagIndex = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag.startsWith("binding_")) {
            tagIndex = Integer.parseInt(tag.substring(8));
        }
        int index = tagIndex >= 0 || viewsWithIds == null ? tagIndex : viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup group)) {
            return;
        }
        String[] included = includes != null && tagIndex >= 0 ? includes.layouts[tagIndex] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = -1;
            if (included != null && child.getTag() instanceof String t && t.startsWith("layout")) {
                k = Arrays.asList(included).indexOf(t.substring(t.indexOf('/') + 1, t.lastIndexOf('_')));
            }
            if (k >= 0) {
                bindings[includes.indexes[tagIndex][k]] = DataBindingUtil.bind(component, child, includes.layoutIds[tagIndex][k]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }
}
