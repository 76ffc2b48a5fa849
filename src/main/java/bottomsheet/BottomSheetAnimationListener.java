package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import graphics.StatefulDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        StatefulDrawable drawable = this.behavior.i;
        if (drawable != null) {
            StatefulDrawable.State state = drawable.state;
            if (state.interpolation != floatValue) {
                state.interpolation = floatValue;
                drawable.dirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
