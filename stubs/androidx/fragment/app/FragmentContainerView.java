// Stand-in for the fragment library's FragmentContainerView: a frame that makes the fragment it names.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame for fragments; the fragment its android:name names is created and added to it when the
 * layout is inflated in a fragment activity (elsewhere it stays a plain frame).
 */
public class FragmentContainerView extends FrameLayout {

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        // Outside a fragment activity the real view throws when android:name is set.
        if (name != null && context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).mFragments.mHost.mFragmentManager;
            manager.add(manager.factory.instantiate(name), getId(), this, null);
        }
    }
}
