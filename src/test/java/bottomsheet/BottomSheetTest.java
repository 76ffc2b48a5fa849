package bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {
    private final BottomSheetBehavior behavior = new BottomSheetBehavior();

    @Test
    public void animationSetsInterpolationOnlyWhenChanged() {
        int[] invalidated = {0};
        behavior.materialShapeDrawable = new MaterialShapeDrawable() {
            @Override
            public void invalidateSelf() {
                invalidated[0]++;
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.5f);
        animator.setCurrentFraction(0f);
        BottomSheetAnimationListener listener = new BottomSheetAnimationListener(behavior);
        listener.onAnimationUpdate(animator);
        assertEquals(0.5f, behavior.materialShapeDrawable.drawableState.interpolation, 0f);
        assertTrue(behavior.materialShapeDrawable.pathDirty);
        behavior.materialShapeDrawable.pathDirty = false;
        listener.onAnimationUpdate(animator);
        assertFalse(behavior.materialShapeDrawable.pathDirty);
        assertEquals(1, invalidated[0]);
    }

    @Test
    public void accessibilityActionSetsState() {
        View view = new View(RuntimeEnvironment.getApplication());
        assertTrue(new BottomSheetStateClickListener(behavior, 3).perform(view));
        assertEquals(3, behavior.getState());
    }
}
