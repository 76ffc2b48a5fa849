/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, so that a view
 * inflated with the returned context picks up the overlay styling. The overlay comes from the
 * view's attributes or its default style, and the view's own theme attribute is then reapplied on
 * top of it.
 */
package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lanveria.tpm.planner.R;

public final class ThemeOverlayUtils {
    public static final int[] materialOverlayAttrs = {R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = {16842752, R.attr.theme};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        boolean alreadyThemed;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, materialOverlayAttrs, defStyleAttr, defStyleRes);
        // An id of 0 means no overlay is set, so the original context is returned.
        int overlayId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        if (overlayId != 0) {
            // A context that is already a wrapper themed with the same overlay is not wrapped
            // again, so repeated calls do not stack wrappers.
            if (context instanceof ContextThemeWrapper) {
                alreadyThemed = ((ContextThemeWrapper) context).mThemeResource == overlayId;
            } else {
                alreadyThemed = false;
            }
            if (!alreadyThemed) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
                // These are read from the original context and attributes without default styles;
                // each TypedArray is recycled once its ids are copied out.
                TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
                int themeId = themeArray.getResourceId(0, 0);
                int appThemeId = themeArray.getResourceId(1, 0);
                themeArray.recycle();
                // The first entry of themeAttrs takes precedence; R.attr.theme is used only when
                // that entry is unset.
                if (themeId == 0) {
                    themeId = appThemeId;
                }
                if (themeId != 0) {
                    // force=true lets the view's explicit theme override values that the overlay
                    // set.
                    wrapper.getTheme().applyStyle(themeId, true);
                }
                context = wrapper;
            }
        }
        return context;
    }
}
