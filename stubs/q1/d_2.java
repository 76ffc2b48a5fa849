// Stand-in for AndroidX's AnimatedVectorDrawableCompat: wraps the platform animated vector drawable.
package q1;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class d_2 extends DrawableWrapper implements Animatable {
    private final AnimatedVectorDrawable drawable;

    public d_2(AnimatedVectorDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    /** Registers the callback for the ends of the animation. */
    public void a(c_2 callback) {
        drawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                callback.a(d_2.this);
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
