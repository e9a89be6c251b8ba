/*
 * Draws a 300-degree gauge dial on top of the shared dashboard base. The dial has a background
 * drawable, numeric scale labels around the rim, a rotating pointer bitmap with a hub bitmap, and
 * unit and title text. The constructor reads attributes and loads drawables and colours, and
 * onSizeChanged rescales the bitmaps to the measured size. applyValue turns a reading into
 * progressSweep, which onDraw uses to rotate the pointer. refreshView rebuilds the labels before
 * the base class refreshes, so range changes reach the scale.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

public class BgDashBoardView extends BaseDashBoardView {
    public Paint scaleTextPaint;
    public Paint titlePaint;
    public Paint pointerPaint;
    public Bitmap centerCircleBitmap;
    public Bitmap pointerBitmap;

    public int pointerIconResId;
    /**
     * Degrees taken off progressSweep before rotating the pointer. The unrotated pointer points
     * left (180°), so with the default 60 it starts at 180 − 60 = 120°, the same as startAngle.
     */
    public float pointerAngleOffset = 60F;
    public int iconResId;
    public int centerCircleIconResId;
    public int textColorResId;
    public int scaleTextColorResId;
    public int scaleTextColor;
    public String[] scaleTexts;
    public Rect textBounds;

    public BgDashBoardView(Context context) {
        this(context, null);
    }

    public BgDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    @Override
    public BaseDashBoardView refreshView() {
        // Labels are rebuilt first so they match any range or tick count changed before the
        // refresh.
        initScaleTexts();
        return super.refreshView();
    }

    @Override
    public int getViewSize() {
        return dpToPx(142);
    }

    @Override
    public void applyValue(float value) {
        // A negative reading or an unchanged reading returns without a redraw.
        if (value < 0.0f || dashboardValue == value) {
            return;
        }
        float position;
        // With minMultiple set, the reading is counted in multiples of minMultiple and unitValue
        // holds the rounded count. For example, value 20 with minMultiple 4 gives unit 5, and
        // position = (5·4 − 0)/(4·10) = 0.5 under the defaults.
        if (minMultiple > 0) {
            float unit = value / minMultiple;
            unitValue = Math.round(unit);
            position = (Math.min(unit, maxValue) * subDivisions - minValue) / (subDivisions * tickCount);
            dashboardValue = value;
        } else {
            // Otherwise the clamped reading maps linearly into the range; 100 of 0..200 gives 0.5.
            position = (Math.min(value, maxValue) - minValue) / (maxValue - minValue);
            dashboardValue = value;
            unitValue = value;
        }
        // position is a fraction of the dial, so 0.5 gives 150 of the 300 degrees.
        progressSweep = position * sweepAngle;
        invalidate();
    }

    public void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.BgDashBoardView);
            iconResId = typeArray.getResourceId(R.styleable.BgDashBoardView_bdbv_icon, 0);
            pointerIconResId = typeArray.getResourceId(R.styleable.BgDashBoardView_bdbv_pointer_icon, 0);
            centerCircleIconResId = typeArray.getResourceId(R.styleable.BgDashBoardView_bdbv_center_circle_icon, 0);
            scaleTextColorResId = typeArray.getResourceId(R.styleable.BgDashBoardView_bdbv_scale_text_color, 0);
            textColorResId = typeArray.getResourceId(R.styleable.BgDashBoardView_bdbv_text_color, 0);
            title = typeArray.getString(R.styleable.BgDashBoardView_bdbv_title);
            unit = typeArray.getString(R.styleable.BgDashBoardView_bdbv_unit_text);
            typeArray.recycle();
        }

        // Fixed range and geometry: 0 to 200 in 10 major ticks, starting at 120° and sweeping 300°
        // to 420° (60°). Canvas angles run clockwise from 3 o'clock. These values replace whatever
        // the base constructor left.
        maxValue = 200;
        minValue = 0;
        tickCount = 10;
        subDivisions = 4;
        startAngle = 120;
        sweepAngle = 300;
        textSize = spToPx(11);


        textBounds = new Rect();

        scaleTextPaint = new Paint();
        scaleTextPaint.setTextSize(spToPx(13));
        scaleTextPaint.clearShadowLayer();
        scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
        scaleTextPaint.setAntiAlias(true);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);

        // Runs after tickCount is fixed so the label array gets tickCount + 1 entries.
        initScaleTexts();
        applyAttributes();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // The pointer length depends on centerX, which is only known once the view has a size.
        scaleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawEnabled()) {
            drawScale(canvas);
            drawPointer(canvas);
            drawUnit(canvas);
            drawTitle(canvas);
        }
    }

    public final void applyAttributes() {
        if (iconResId != 0) {
            setBackground(ContextCompat.getDrawable(context, iconResId));
        }
        // Old bitmaps are recycled before reloading so a repeated call does not keep their pixel
        // memory.
        if (pointerBitmap != null) {
            pointerBitmap.recycle();
            pointerBitmap = null;
        }
        if (centerCircleBitmap != null) {
            centerCircleBitmap.recycle();
            centerCircleBitmap = null;
        }
        if (pointerIconResId != 0) {
            pointerBitmap = toBitmap(ContextCompat.getDrawable(context, pointerIconResId));
        }
        if (centerCircleIconResId != 0) {
            centerCircleBitmap = toBitmap(ContextCompat.getDrawable(context, centerCircleIconResId));
        }
        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }
        if (scaleTextColorResId != 0) {
            scaleTextColor = ContextCompat.getColor(context, scaleTextColorResId);
        }
    }

    public final void scaleBitmaps() {
        // The hub is scaled to 19dp. The pointer becomes 0.85·centerX long, the same radius the
        // labels sit on, and 8dp thick. A null result keeps the existing bitmap.
        final int iconSize = dpToPx(19);
        Bitmap newCenterCircleBitmap = scaleBitmap(centerCircleBitmap, iconSize, false);
        if (newCenterCircleBitmap != null) {
            centerCircleBitmap = newCenterCircleBitmap;
        }

        final int pointerWidthSize = (int) (centerX * 0.85);
        final int pointerHeightSize = dpToPx(8);
        if (pointerBitmap != null) {
            Bitmap newPointerBitmap = Bitmap.createScaledBitmap(pointerBitmap, pointerWidthSize, pointerHeightSize, true);
            if (newPointerBitmap != null) {
                pointerBitmap = newPointerBitmap;
            }
        }
    }

    public BgDashBoardView setPointerAngleOffset(float offset) {
        this.pointerAngleOffset = offset;
        return this;
    }

    public final void drawScale(Canvas canvas) {
        canvas.save();
        // Labels sit on a circle of 0.85·centerX around the pivot, one every sweepAngle /
        // tickCount = 30° under the defaults.
        int radius = (int) (centerX * 0.85);
        float angle = 1.0f * sweepAngle / tickCount;
        for (int i = 0; i <= tickCount; i++) {
            scaleTextPaint.setColor(scaleTextColor);
            float currAngle = startAngle + i * angle;
            float[] points = arcPoint(radius, currAngle, pivotX, pivotY);
            // Alignment makes the text extend inward. Tick 2 at 180° is left-aligned, tick 8 at
            // 360 % 360 = 0° is right-aligned, and tick 0 at 120° is centred.
            float mRotateValue = currAngle % 360;
            if (mRotateValue > 135 && mRotateValue < 225) {
                scaleTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if ((mRotateValue >= 0 && mRotateValue < 45) || (mRotateValue > 315 && mRotateValue <= 360)) {
                scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scaleTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            scaleTextPaint.getTextBounds(scaleTexts[i], 0, scaleTexts[i].length(), textBounds);
            int textHeight = textBounds.height();
            int textWidth = textBounds.width();
            int verticalOffset = textHeight / 2;
            int horizontalOffset = textWidth / 2;
            // Per-index nudges keep labels off the rim. The first label shifts right by half its
            // width and the last rises by half its height. Ticks 3 and tickCount − 3 move inward
            // by half the text height and down one text height, and the other middle ticks drop
            // one text height.
            if (i == 0) {
                canvas.drawText(scaleTexts[i], points[0] + horizontalOffset, points[1], scaleTextPaint);
            } else if (i == tickCount) {
                canvas.drawText(scaleTexts[i], points[0], points[1] - verticalOffset, scaleTextPaint);
            } else if (i <= 2 || (i >= tickCount - 2 && i < tickCount)) {
                canvas.drawText(scaleTexts[i], points[0], points[1], scaleTextPaint);
            } else if (i == 3) {
                canvas.drawText(scaleTexts[i], points[0] + verticalOffset, points[1] + textHeight, scaleTextPaint);
            } else if (i == tickCount - 3) {
                canvas.drawText(scaleTexts[i], points[0] - verticalOffset, points[1] + textHeight, scaleTextPaint);
            } else {
                canvas.drawText(scaleTexts[i], points[0], points[1] + textHeight, scaleTextPaint);
            }
        }
        canvas.restore();
    }

    public final void drawPointer(Canvas canvas) {
        if (centerCircleBitmap != null) {
            canvas.save();
            // Both bitmaps turn around the pivot. The pointer's right end sits on the pivot,
            // vertically centred, and the hub is drawn over that end.
            canvas.rotate(progressSweep - pointerAngleOffset, pivotX, pivotY);
            if (pointerBitmap != null) {
                canvas.drawBitmap(pointerBitmap, pivotX - pointerBitmap.getWidth(), pivotY - pointerBitmap.getHeight() / 2F, pointerPaint);
            }
            canvas.drawBitmap(centerCircleBitmap, pivotX - centerCircleBitmap.getWidth() / 2F, pivotY - centerCircleBitmap.getWidth() / 2F, pointerPaint);
            canvas.restore();
        }
    }

    public final void drawUnit(Canvas canvas) {
        if (!TextUtils.isEmpty(unit)) {
            titlePaint.setColor(textColor);
            titlePaint.setTextSize(textSize);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.getTextBounds(unit, 0, unit.length(), textBounds);
            // The baseline sits one hub height above the pivot, keeping the unit above the hub.
            final float descent = pivotY - centerCircleBitmap.getHeight();
            canvas.drawText(unit, pivotX, descent, titlePaint);
        }
    }

    public final void drawTitle(Canvas canvas) {
        if (!TextUtils.isEmpty(title)) {
            titlePaint.setColor(textColor);
            titlePaint.setTextSize(textSize);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.getTextBounds(title, 0, title.length(), textBounds);
            // The baseline sits one and a half hub heights below the pivot, putting the title
            // under the hub.
            final float descent = pivotY + centerCircleBitmap.getHeight() + centerCircleBitmap.getHeight() / 2F;
            canvas.drawText(title, pivotX, descent, titlePaint);
        }
    }

    public final void initScaleTexts() {
        // One label per major tick, including both ends, so drawScale can index 0..tickCount. With
        // 0..200 and 10 ticks the step is 20.
        scaleTexts = new String[tickCount + 1];
        for (int i = 0; i < scaleTexts.length; i++) {
            scaleTexts[i] = String.valueOf(minValue + (maxValue - minValue) / tickCount * i);
        }
    }
}
