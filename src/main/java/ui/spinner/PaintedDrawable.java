/*
 * Base Drawable that owns one anti-aliased fill Paint. Color, alpha and color filter changes are
 * all applied to that paint, so a subclass only has to draw with it.
 */
package ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class PaintedDrawable extends Drawable {
    public Paint paint;

    public PaintedDrawable() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        // SpinnerDrawable sets the paint's alpha itself for every spoke, so a value set here is
        // overwritten on its next draw.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
