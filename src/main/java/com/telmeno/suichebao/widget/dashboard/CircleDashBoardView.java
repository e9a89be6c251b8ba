/*
 * Draws a full-circle gauge: a gradient ring that fills clockwise from the bottom as the reading
 * grows, the reading as large centred text, unit and title labels, and a start marker shown only
 * at zero. The constructor reads attributes, loads the marker bitmap and gradient colours, then
 * scales the marker. onMeasure sizes the ring's bounding box, and applyValue sets progressSweep,
 * which becomes the arc length. The gradient shader is built on the first draw and reused after
 * that.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

public class CircleDashBoardView extends BaseDashBoardView {
    public int arcStrokeWidth;
    public RectF arcRect;
    public Paint borderPaint;
    public Paint textPaint;
    public Paint arcPaint;
    public Paint iconPaint;
    public Rect textBounds;

    public SweepGradient sweepShader;
    public Bitmap pointerBitmap;
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public int[] gradientColors;
    public int arrayColorResId;
    public int startIconResId;

    public int textColorResId;
    /**
     * When true, unitValue keeps the raw reading instead of the rounded count of minMultiple
     * steps.
     */
    public boolean useExactValue = false;

    public CircleDashBoardView(Context context) {
        this(context, null);
    }

    public CircleDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    public CircleDashBoardView setUseExactValue(boolean useExactValue) {
        this.useExactValue = useExactValue;
        return this;
    }

    @Override
    public void applyValue(float value) {
        if (value < 0.0f || dashboardValue == value) {
            return;
        }
        float position;
        if (minMultiple > 0) {
            float unit = value / minMultiple;
            unitValue = useExactValue ? value : Math.round(unit);
            position = (Math.min(unit, maxValue) * subDivisions - minValue) / (subDivisions * tickCount);
            dashboardValue = value;
        } else {
            position = (Math.min(value, maxValue) - minValue) / (maxValue - minValue);
            dashboardValue = value;
            unitValue = value;
        }
        // The whole circle is the range, so position 0.5 draws a 180° arc. For example, 120 of
        // 0..240 in the plain branch.
        progressSweep = position * 360F;//计算当前进度的扫描角度
        invalidate();
    }

    public void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleDashBoardView);
            textColorResId = typeArray.getResourceId(R.styleable.CircleDashBoardView_cdbv_text_color, 0);
            startIconResId = typeArray.getResourceId(R.styleable.CircleDashBoardView_cdbv_start_icon, 0);
            arrayColorResId = typeArray.getResourceId(R.styleable.CircleDashBoardView_cdbv_array_color, 0);
            typeArray.recycle();
        }

        // startAngle 90 is the bottom of the view, since canvas angles run clockwise from 3
        // o'clock.
        maxValue = 240;
        minValue = 0;
        startAngle = 90;
        sweepAngle = 360;
        unit = "km/h";
        arcStrokeWidth = dpToPx(36);
        textSize = spToPx(46);

        arcRect = new RectF();
        textBounds = new Rect();

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(dpToPx(5));
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(resolveColor(android.R.color.transparent));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        applyAttributes();
        // Must follow applyAttributes, which loads the bitmap this scales.
        initStartIcon();
    }

    public final void initStartIcon() {
        if (pointerBitmap != null) {
            // The marker is 5dp wide and as tall as the ring is thick, so it spans the stroke.
            final int sizeWidth = dpToPx(5);
            final int sizeHeight = arcStrokeWidth;
            Bitmap newPointerBitmap = Bitmap.createScaledBitmap(pointerBitmap, sizeWidth, sizeHeight, true);
            if (newPointerBitmap != null) {
                pointerBitmap = newPointerBitmap;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawEnabled()) {
            drawProgressArc(canvas);
            drawBorder(canvas);
            drawStartIcon(canvas);
            drawValue(canvas);
            drawLabels(canvas);
        }
    }

    public final void applyAttributes() {
        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }
        if (startIconResId != 0) {
            pointerBitmap = toBitmap(ContextCompat.getDrawable(context, startIconResId));
        }
        if (arrayColorResId != 0) {
            // The array resource holds colour resource ids, and each is resolved to a colour for
            // createGradient.
            TypedArray typedArray = getResources().obtainTypedArray(arrayColorResId);
            gradientColors = new int[typedArray.length()];
            for (int index = 0; index < typedArray.length(); index++) {
                final int colorRes = typedArray.getResourceId(index, 0);
                gradientColors[index] = ContextCompat.getColor(context, colorRes);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each edge is inset by padding plus half the stroke. A stroke is centred on the arc path
        // and would otherwise be clipped at the view bounds.
        arcRect.left = 0 + getPaddingLeft() + arcStrokeWidth / 2F;
        arcRect.right = width - getPaddingRight() - arcStrokeWidth / 2F;
        arcRect.top = 0 + getPaddingTop() + arcStrokeWidth / 2F;
        arcRect.bottom = height - getPaddingBottom() - arcStrokeWidth / 2F;
    }

    //绘制进度圆弧
    public final void drawProgressArc(Canvas canvas) {
        canvas.save();
        // The shader is cached after it is first created. It keeps the pivot and startAngle it was
        // built with.
        if (sweepShader == null && gradientColors != null) sweepShader = createGradient();
        arcPaint.setShader(sweepShader);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, arcPaint);
        canvas.restore();
    }

    //绘制边界
    public final void drawBorder(Canvas canvas) {
        // The radius stops one stroke width inside centerX. borderPaint is transparent as set in
        // initAttrs.
        canvas.drawCircle(
                pivotX,
                pivotY,
                centerX - arcStrokeWidth,
                borderPaint);
    }

    //绘制文字信息
    public final void drawLabels(Canvas canvas) {
        canvas.save();
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(12));
        textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        final int offset = dpToPx(15);
        // The unit baseline sits its own text height plus 15dp above the pivot. The title reuses
        // that unit height, doubled, plus 15dp below the pivot.
        canvas.drawText(unit, pivotX, pivotY - (textBounds.height() + offset), textPaint);
        textPaint.setTextSize(spToPx(13));
        canvas.drawText(title, pivotX, pivotY + (textBounds.height() * 2F + offset), textPaint);
        canvas.restore();
    }

    //绘制当前的数值
    public final void drawValue(Canvas canvas) {
        canvas.save();
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(adjustTextSize(unitValue, textSize));
        final String value = formatValue((int) unitValue);
        textPaint.getTextBounds(value, 0, value.length(), textBounds);
        // A baseline half the text height below the pivot centres the digits vertically.
        if (enabledState) {
            canvas.drawText(value, pivotX, pivotY + textBounds.height() / 2F, textPaint);
        }
        canvas.restore();
    }

    //根据具体数值处理文本大小的差异化
    public final int adjustTextSize(float value, int vertical) {
        // Examples: 500 makes the text 1dp smaller and 5000 makes it 3dp smaller. Values of 100 or
        // less, and 10000 or more, fall to the last branch and lose 6dp.
        int adjustment = 0;
        if (value > 100 && value < 1000) {
            adjustment = dpToPx(1);
        } else if (value >= 1000 && value < 10000) {
            adjustment = dpToPx(3);
        } else {
            adjustment = dpToPx(6);
        }
        return vertical - adjustment;
    }

    //绘制起始图标
    public final void drawStartIcon(Canvas canvas) {
        // The marker shows only when the dashboard value is exactly zero. Its left edge is at
        // centerX and its bottom edge at y = 2·centerX, where the arc begins.
        if (dashboardValue == 0 && pointerBitmap != null) {
            canvas.save();
            final int height = pointerBitmap.getHeight();
            canvas.drawBitmap(pointerBitmap, centerX, centerX * 2F - height, iconPaint);
            canvas.restore();
        }
    }

    public final SweepGradient createGradient() {
        // SweepGradient requires as many colours as positions, so gradientColors must hold four
        // entries. Rotating by startAngle moves stop 0 to the arc's start, so a 180° arc ends on
        // the 0.5 colour.
        final float[] positions = new float[]{0, 0.5f, 0.75f, 1.0f};
        SweepGradient shader = new SweepGradient(pivotX, pivotY, gradientColors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle, pivotX, pivotY);
        shader.setLocalMatrix(matrix);
        return shader;
    }
}
