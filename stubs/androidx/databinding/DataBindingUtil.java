// Stand-in for the data binding library's DataBindingUtil: binds inflated layouts through the mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    /** Sets the activity's content to the layout and returns the layout's binding. */
    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Passes null where the real class passes its default component, set by
        // setDefaultComponent.
        return bindToAddedViews(null, content, 0, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return sMapper.getDataBinder(component, root, layoutId);
    }

    /** Binds the views that inflating the layout added to the parent from index start on. */
    static ViewDataBinding bindToAddedViews(DataBindingComponent component, ViewGroup parent, int start, int layoutId) {
        int count = parent.getChildCount() - start;
        if (count == 1) {
            return bind(component, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return sMapper.getDataBinder(component, views, layoutId);
    }
}
