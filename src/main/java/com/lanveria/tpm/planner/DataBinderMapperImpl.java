/*
 * Maps layout resource ids to the generated binding classes that data binding should create for an
 * inflated view. A static table turns each R.layout id into a local constant from 1 to 11.
 * getDataBinder looks that constant up, then reads the root view's tag string to choose the
 * concrete binding class. It throws when the tag is missing or does not match, and returns null
 * for layout ids that are not in the table. The View[] overload handles only status_view, whose
 * binding is built from several root views.
 */
package com.lanveria.tpm.planner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AlertDialogBindingAltImpl;
import app.databinding.AlertDialogBindingImpl;
import app.databinding.LicenseDetailBindingImpl;
import app.databinding.LoadingBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MessageHistoryBindingImpl;
import app.databinding.OfflineBinding;
import app.databinding.OutdatedBinding;
import app.databinding.PostMessageBindingImpl;
import app.databinding.SwipeStatusBindingImpl;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.UnavailableBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These constants are the values stored in layoutIds and the labels of both switch statements.
     * All three places must agree, so renumbering one means renumbering the others.
     */
    private static final int LAYOUT_ACTIVITYLICENSE = 1;
    private static final int LAYOUT_ACTIVITYMESSAGEHISTORY = 2;
    private static final int LAYOUT_ACTIVITYPOSTMESSAGE = 3;
    private static final int LAYOUT_BACKGROUNDRESTRICTEDFRAGMENT = 4;
    private static final int LAYOUT_FRAGMENTLICENSEDETAIL = 5;
    private static final int LAYOUT_LOADING = 6;
    private static final int LAYOUT_MAINACTIVITYLAYOUT = 7;
    private static final int LAYOUT_OFFLINE = 8;
    private static final int LAYOUT_OUTDATED = 9;
    private static final int LAYOUT_STATUSVIEW = 10;
    private static final int LAYOUT_UNAVAILABLE = 11;

    /**
     * Keys are R.layout ids and values are the local constants; the capacity of 11 matches the
     * number of entries. SparseIntArray.get returns 0 for an absent key, and no constant is 0, so
     * a result of 0 always means "not one of ours".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        // The static block uses literal numbers rather than the LAYOUT_ constants, so each literal
        // must equal its constant: for example, activity_license maps to 1, which is
        // LAYOUT_ACTIVITYLICENSE.
        layoutIds.put(R.layout.activity_license, 1);
        layoutIds.put(R.layout.activity_message_history, 2);
        layoutIds.put(R.layout.activity_post_message, 3);
        layoutIds.put(R.layout.background_restricted_fragment, 4);
        layoutIds.put(R.layout.fragment_license_detail, 5);
        layoutIds.put(R.layout.loading, 6);
        layoutIds.put(R.layout.main_activity_layout, 7);
        layoutIds.put(R.layout.offline, 8);
        layoutIds.put(R.layout.outdated, 9);
        layoutIds.put(R.layout.status_view, 10);
        layoutIds.put(R.layout.unavailable, 11);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns a one-element list holding the base adapters mapper from the data binding
        // library, so that mapper's layouts are reachable alongside this one's.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id missing from the table gives 0, the whole block is skipped, and the
        // method returns null. A known id gives 1 to 11 and goes on to the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only from the root view. A null tag throws RuntimeException before
            // the switch, even for a layout id that is in the table.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLICENSE: {
                    // Every case compares the tag with a fixed string. The "_0" suffix and the
                    // folder prefix must match exactly, otherwise the case throws
                    // IllegalArgumentException carrying the received tag.
                    if("layout/activity_license_0".equals(tag)) {
                        return new ToolbarFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMESSAGEHISTORY: {
                    if("layout/activity_message_history_0".equals(tag)) {
                        return new MessageHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOSTMESSAGE: {
                    if("layout/activity_post_message_0".equals(tag)) {
                        return new PostMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_post_message is invalid. Received: " + tag);
                }
                case  LAYOUT_BACKGROUNDRESTRICTEDFRAGMENT: {
                    if("layout/background_restricted_fragment_0".equals(tag)) {
                        return new AlertDialogBindingImpl(component, view);
                    }
                    // background_restricted_fragment has two variants: a "layout/" tag builds
                    // AlertDialogBindingImpl and a "layout-land/" tag builds
                    // AlertDialogBindingAltImpl. The prefix names the resource folder whose file
                    // was inflated.
                    if("layout-land/background_restricted_fragment_0".equals(tag)) {
                        return new AlertDialogBindingAltImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for background_restricted_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLICENSEDETAIL: {
                    if("layout/fragment_license_detail_0".equals(tag)) {
                        return new LicenseDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADING: {
                    if("layout/loading_0".equals(tag)) {
                        return new SwipeStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINACTIVITYLAYOUT: {
                    if("layout/main_activity_layout_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINE: {
                    if("layout/offline_0".equals(tag)) {
                        return new OfflineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for offline is invalid. Received: " + tag);
                }
                case  LAYOUT_OUTDATED: {
                    if("layout/outdated_0".equals(tag)) {
                        return new OutdatedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for outdated is invalid. Received: " + tag);
                }
                case  LAYOUT_STATUSVIEW: {
                    if("layout/status_view_0".equals(tag)) {
                        // In this single-view overload, status_view wraps the view in a
                        // one-element array, because LoadingBinding's constructor takes an array
                        // of root views, as the overload below also shows.
                        return new LoadingBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for status_view is invalid. Received: " + tag);
                }
                case  LAYOUT_UNAVAILABLE: {
                    if("layout/unavailable_0".equals(tag)) {
                        return new UnavailableBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unavailable is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table. Every constant from 1 to 11 has a
        // case, and each case either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which avoids an
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked, even when several views are passed.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Only status_view is handled here. Any other known layout falls out of the switch
                // and returns null, while an unknown layout skips the block entirely.
                case  LAYOUT_STATUSVIEW: {
                    if("layout/status_view_0".equals(tag)) {
                        return new LoadingBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for status_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
}
