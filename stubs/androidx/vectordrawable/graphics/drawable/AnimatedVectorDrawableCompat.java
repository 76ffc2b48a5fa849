// Stand-in for AndroidX's AnimatedVectorDrawableCompat: wraps the platform animated vector drawable.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class AnimatedVectorDrawableCompat extends DrawableWrapper implements Animatable {
    private final AnimatedVectorDrawable drawable;

    public AnimatedVectorDrawableCompat(AnimatedVectorDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    /** Registers the callback for the ends of the animation. */
    public void registerAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        drawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                callback.onAnimationEnd(AnimatedVectorDrawableCompat.this);
            }
        });
    }

    @Override
    public void start() {
        drawable.start();
    }

    @Override
    public void stop() {
        drawable.stop();
    }

    @Override
    public boolean isRunning() {
        return drawable.isRunning();
    }
}
