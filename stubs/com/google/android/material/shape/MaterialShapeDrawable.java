// Stand-in for Material's MaterialShapeDrawable: a shape's interpolation; dirty until redrawn.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    public boolean pathDirty;

    public static final class MaterialShapeDrawableState {
        public float interpolation = 1f;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing and only clears pathDirty, where Material's drawable paints its shape.
        pathDirty = false;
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
