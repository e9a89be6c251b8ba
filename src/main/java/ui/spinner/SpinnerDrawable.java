/*
 * Draws a twelve-spoke loading spinner and animates it by rotating the whole figure. A
 * ValueAnimator counts upward repeatedly. onAnimationUpdate rounds each value down to a multiple
 * of 30, stores it in angle and invalidates. draw then rotates the canvas by angle and paints each
 * spoke 30 degrees further round with rising alpha. The spoke outline is cached in path and
 * rebuilt only when the bounds size changes.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int angle = 0;

    public SpinnerDrawable() {
        // Counts from 30 to 3600 over 10 seconds, about 357 units per second; the null
        // interpolator makes the progression linear, and a repeat count of -1 restarts it forever.
        ValueAnimator ofInt = ValueAnimator.ofInt(30, 3600);
        this.animator = ofInt;
        ofInt.setDuration(10000);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();

        int width = rect.width();
        int height = rect.height();

        // Spoke thickness scales with width. At width 220 the radius is 10, which gives a bar from
        // x 170 to 210 whose round caps reach 160 and 220 at the vertical center, so each spoke
        // touches the right edge of the bounds.
        float radius = Math.max(1.0f, width / 22.0f);
        if (this.lastWidth != width || this.lastHeight != height) {
            this.path.reset();
            this.path.addCircle(width - radius, height / 2.0f, radius, Path.Direction.CW);
            Path path2 = this.path;
            path2.addRect(width - (radius * 5), (height / 2.0f) - radius, width - radius, (height / 2.0f) + radius, Path.Direction.CW);
            this.path.addCircle((width - (radius * 5)), height / 2.0f, radius, Path.Direction.CW);
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.save();
        canvas.rotate(this.angle, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // The first spoke gets alpha 85, and each following spoke 17 more.
            this.paint.setAlpha((i + 5) * 17);
            canvas.rotate(30.0f, width / 2.0f, height / 2.0f);
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Rounding down to whole 30-degree steps makes the spinner jump spoke by spoke instead of
        // turning smoothly; for example, 95 becomes 90.
        this.angle = ((((Integer) valueAnimator.getAnimatedValue()).intValue()) / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!this.animator.isRunning()) {
            // The update listener is added on every start because stop removes all listeners.
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
