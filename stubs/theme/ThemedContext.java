// Stand-in for AndroidX appcompat's ContextThemeWrapper: knows its theme resource.
package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContext(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
