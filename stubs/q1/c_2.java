// Stand-in for AndroidX's Animatable2Compat.AnimationCallback.
package q1;

import android.graphics.drawable.Drawable;

public abstract class c_2 {

    /** Called when the drawable's animation has ended. */
    public void a(Drawable drawable) {
    }
}
