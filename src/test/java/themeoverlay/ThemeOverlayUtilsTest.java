/*
 * Checks that ThemeOverlayUtils.wrapWithOverlay wraps a context in an appcompat
 * ContextThemeWrapper carrying the materialThemeOverlay from the attributes. It must not wrap a
 * context it already wrapped, and must return the context itself when no overlay is given. It must
 * also let a theme attribute on the view win over the overlay, read back through colorForeground.
 */
package themeoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lanveria.tpm.planner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
    private static final String LIGHT = "@android:style/ThemeOverlay.Material.Light";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Resolves colorForeground through the context's theme; white shows the dark overlay took
     * effect, black the light theme.
     */
    private static int foreground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, value, true);
        return value.data;
    }

    private static Robolectric.AttributeSetBuilder darkOverlay() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark");
    }

    @Test
    public void wrapsOnceWithTheOverlay() {
        Context themed = ThemeOverlayUtils.wrapWithOverlay(app, darkOverlay().build(), 0, 0);
        assertTrue(themed instanceof ContextThemeWrapper);
        assertEquals(Color.WHITE, foreground(themed));
        // Wrapping the result again returns it unchanged instead of stacking a second wrapper.
        assertSame(themed, ThemeOverlayUtils.wrapWithOverlay(themed, darkOverlay().build(), 0, 0));
        assertSame(app, ThemeOverlayUtils.wrapWithOverlay(app, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void appliesTheViewThemeOverTheOverlay() {
        // Both the platform theme attribute and the app's own must override the dark overlay.
        for (int themeAttr : new int[] {android.R.attr.theme, R.attr.theme}) {
            AttributeSet attrs = darkOverlay().addAttribute(themeAttr, LIGHT).build();
            assertEquals(Color.BLACK, foreground(ThemeOverlayUtils.wrapWithOverlay(app, attrs, 0, 0)));
        }
    }
}
