// Stand-in for AndroidX's Animatable2Compat, with its AnimationCallback.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Drawable;

public interface Animatable2Compat {

    abstract class AnimationCallback {

        /** Called when the drawable's animation has ended. */
        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
