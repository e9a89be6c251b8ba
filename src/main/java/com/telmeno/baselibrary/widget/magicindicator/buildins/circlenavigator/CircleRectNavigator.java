/*
 * Page dots in a centred row: one outlined circle per page, the current page filled, drawn as a
 * rounded bar instead when selectRect is on. The filled mark slides with the pager's scroll; a tap
 * on a dot reports its index. Colours are given as colour resource ids.
 */
package com.telmeno.baselibrary.widget.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CircleRectNavigator extends View {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * radius is 3dp truncated to whole pixels, so a density of 2.75 gives 8px. No method here
     * changes it.
     */
    private int radius;
    private int circleCount;
    private int strokeWidth;
    private int circleSpacing;
    /**
     * circleColor and selectCircleColor hold colour resource ids that onDraw resolves. A value of
     * 0 leaves the paint's current colour.
     */
    private int circleColor;
    private int selectCircleColor;
    private boolean selectRect;
    /**
     * currentIndex is the last selected page. It is read only when the size changes, to put the
     * mark back on that dot.
     */
    private int currentIndex;
    /**
     * indicatorX is the filled mark's centre x in view pixels. onSizeChanged, onPageSelected and
     * onPageScrolled write it, and onDraw reads it.
     */
    private float indicatorX;
    private OnCircleClickListener circleClickListener;

    public CircleRectNavigator(Context context) {
        super(context);
        radius = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isSelectRect() {
        return selectRect;
    }

    public void setSelectRect(boolean selectRect) {
        this.selectRect = selectRect;
        invalidate();
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Count and spacing change the measured width, so they request a layout. The stroke width,
        // the colours and selectRect only need a redraw.
        requestLayout();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getCircleSpacing() {
        return circleSpacing;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public int getSelectCircleColor() {
        return selectCircleColor;
    }

    public void setSelectCircleColor(int selectCircleColor) {
        this.selectCircleColor = selectCircleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private float startX() {
        // The row is circleCount diameters plus one spacing between each pair. With 4 dots, radius
        // 8 and spacing 10 it is 64 + 30 = 94. Centred in a width of 200, the first centre is (200
        // − 94) / 2 + 8 = 61.
        float rowWidth = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        return (getWidth() - rowWidth) / 2f + radius;
    }

    private float centerX(int index) {
        // Centres are one diameter plus one spacing apart. In the example above they fall at 61,
        // 87, 113 and 139.
        return startX() + index * (radius * 2 + circleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size adds the stroke on both sides and the padding, and resolveSize fits it
        // to the parent's spec. The example with stroke 2 asks for 98 × 20.
        int width = circleCount * radius * 2 + Math.max(0, circleCount - 1) * circleSpacing + strokeWidth * 2
                + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every centre depends on getWidth, so after a resize the mark is put back on the selected
        // dot.
        indicatorX = centerX(currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // One paint is shared. Style, stroke and colour are set afresh here for the outlines and
        // switched again for the mark.
        if (circleColor != 0) {
            paint.setColor(ContextCompat.getColor(getContext(), circleColor));
        }
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        // With no pages the loop drew nothing, and there is no mark to place.
        if (circleCount == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // If selectCircleColor is 0, the mark keeps the colour the paint last had, which is the
        // outline colour.
        if (selectCircleColor != 0) {
            paint.setColor(ContextCompat.getColor(getContext(), selectCircleColor));
        }
        if (selectRect) {
            // The bar is four radii wide and two radii tall, centred on indicatorX with corners of
            // one radius, so it reaches one radius past each side of the dot. A radius of 8 gives
            // 32 × 16.
            rect.set(indicatorX - radius * 2, cy - radius, indicatorX + radius * 2, cy + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            canvas.drawCircle(indicatorX, cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release anywhere picks the dot whose centre is nearest in x. A tie goes to the lower
        // index, because only a strictly smaller distance wins. With no dots the index stays 0 and
        // is still reported.
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            float min = Float.MAX_VALUE;
            int index = 0;
            for (int i = 0; i < circleCount; i++) {
                float d = Math.abs(centerX(i) - event.getX());
                if (d < min) {
                    min = d;
                    index = i;
                }
            }
            circleClickListener.onClick(index);
            return true;
        }
        // Returning true while a listener is set claims the down event, which the view needs in
        // order to receive the later ACTION_UP. Without a listener, touches get the default
        // handling.
        return circleClickListener != null || super.onTouchEvent(event);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount == 0) {
            return;
        }
        // next is clamped to the last dot, so on the final page the mark stays put. At position 1
        // with offset 0.5 and centres 87 and 113, indicatorX is 87 + 26 × 0.5 = 100.
        int next = Math.min(position + 1, circleCount - 1);
        indicatorX = centerX(position) + (centerX(next) - centerX(position)) * positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        // Selection snaps the mark onto the dot and stores the index so a later resize keeps it
        // there.
        currentIndex = position;
        indicatorX = centerX(position);
        invalidate();
    }

    /**
     * MagicIndicator forwards scroll-state changes here, but they have no effect on the drawing.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
