// Stand-in for AndroidX core's IconCompat: a drawable-resource icon (type 2) or a platform Icon (-1).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
    public int mType = -1;
    public Object mObj1;
    public int mInt1;

    /** The icon of a drawable resource of the given package. */
    public static IconCompat createWithResource(String pkg, int resId) {
        IconCompat icon = new IconCompat();
        icon.mType = 2;
        icon.mObj1 = pkg;
        icon.mInt1 = resId;
        return icon;
    }

    public int getResId() {
        // Any type but -1 gives mInt1; the real class throws for non-resource icons.
        return mType == -1 ? ((Icon) mObj1).getResId() : mInt1;
    }

    /** Reads a platform Icon. */
    public static final class Api23Impl {
        public static int getType(Object icon) {
            return ((Icon) icon).getType();
        }
    }
}
