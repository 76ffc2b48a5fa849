/*
 * Drives the corner shape of a bottom sheet during an animation: each animator frame copies the
 * animated float into the behavior's MaterialShapeDrawable interpolation and redraws the drawable.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values, as one built with
        // ValueAnimator.ofFloat does; if the behavior has no drawable the frame is ignored.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable drawable = this.behavior.materialShapeDrawable;
        if (drawable != null) {
            MaterialShapeDrawable.MaterialShapeDrawableState state = drawable.drawableState;
            // Work is skipped when the value is unchanged; setting pathDirty makes the drawable
            // rebuild its shape path before the redraw that invalidateSelf requests.
            if (state.interpolation != floatValue) {
                state.interpolation = floatValue;
                drawable.pathDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
