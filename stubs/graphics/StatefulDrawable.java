// Stand-in for Material's MaterialShapeDrawable: a shape's interpolation; dirty until redrawn.
package graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class StatefulDrawable extends Drawable {
    public final State state = new State();
    public boolean dirty;

    public static final class State {
        public float interpolation = 1f;
    }

    @Override
    public void draw(Canvas canvas) {
        dirty = false;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
