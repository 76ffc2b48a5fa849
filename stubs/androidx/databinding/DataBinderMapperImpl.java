// Stand-in for the data binding library's merged DataBinderMapperImpl: the app's mapper and those it depends on.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    private final List<a_2> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        add(new com.lanveria.tpm.planner.DataBinderMapperImpl());
    }

    private void add(a_2 mapper) {
        mappers.add(mapper);
        for (a_2 dependency : mapper.a()) {
            add(dependency);
        }
    }

    @Override
    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        for (a_2 mapper : mappers) {
            ViewDataBinding binding = mapper.b(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId) {
        for (a_2 mapper : mappers) {
            ViewDataBinding binding = mapper.c(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
