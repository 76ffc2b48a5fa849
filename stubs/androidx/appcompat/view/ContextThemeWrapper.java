// Stand-in for AndroidX appcompat's ContextThemeWrapper: knows its theme resource.
package androidx.appcompat.view;

import android.content.Context;

/**
 * Extends the platform wrapper, unlike AndroidX's.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public final int mThemeResource;

    public ContextThemeWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.mThemeResource = themeResource;
    }
}
