// Stand-in for the fragment library's FragmentContainerView.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {

    // Seam: creating and adding the fragment that android:name names comes with the Fragment
    // stand-ins (main-screen issue); until then this is a plain frame.
    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
