/*
 * Draws a gauge made of a gradient arc, numbered labels around it, a large centred value, and
 * optional title and unit text. applyValue turns an input into a fraction of the dial, stores it
 * in progressSweep and unitValue, and invalidates the view. onDraw reads those fields on every
 * pass. onMeasure sizes the arc's bounding box, init sets the defaults and paints, and
 * applyResources swaps in colours and a background from resource ids. The single textPaint and
 * textBounds are shared by every text step, so each step sets size, weight and colour before it
 * measures.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**车速表*/
public class RotateSpeedDashBoardView extends BaseDashBoardView {

    public int scaleTextColor;

    /**
     * Built lazily in drawProgressArc and then reused until a new measure or new gradient colours
     * clear it, so it keeps the pivot, start angle and colours that were in effect when built.
     */
    public SweepGradient sweepGradient;
    public int[] gradientColors;

    /**
     * Filled once in init with tickCount + 1 entries. drawScale indexes it up to tickCount, so
     * tickCount must not grow past its length minus one unless the array is rebuilt.
     */
    public String[] scaleLabels;//刻度数值集合

    public int scaleTextColorResId;
    public int textColorResId;
    public int iconResId;
    public int arrayColorResId;

    public Paint arcPaint;
    public int arcStrokeWidth;
    public RectF arcRect;
    public Paint scalePaint;
    public Paint textPaint;
    public Rect textBounds;

    /**
     * When true, applyValue keeps the raw value for the centre number instead of the rounded
     * quotient by minMultiple.
     */
    public boolean smoothValue = false;//是否平滑过度

    public RotateSpeedDashBoardView(Context context) {
        this(context, null);
    }

    public RotateSpeedDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateSpeedDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public RotateSpeedDashBoardView setSmoothValue(boolean smoothValue) {
        this.smoothValue = smoothValue;
        return this;
    }

    /**
     * 更新数据
     *
     * @param value 数据
     */
    @Override
    public void applyValue(float value) {
        // Negative input, or a repeat of the stored value, returns before any recompute or redraw.
        if (value < 0 || dashboardValue == value) return;

        float percent;
        // Trace with minMultiple 1000, value 2000 and the defaults (max 8, min 0, 14 subDivisions,
        // 8 ticks): percent is 2, and unitValue is 2 unless smoothValue is set. The clamp leaves
        // 2, then (2*14-0)/(14*8) = 0.25, so progressSweep is 300*0.25 = 75 degrees.
        if (minMultiple > 0) {
            percent = (value / minMultiple);
            if (smoothValue) {
                unitValue = value;
            } else {
                unitValue = Math.round(percent);
            }
            percent = Math.min(percent, maxValue);
            percent = (percent * subDivisions - minValue) / (subDivisions * tickCount);
            dashboardValue = value;
        } else {
            // The clamp to maxValue keeps the arc from passing the end of the dial. With min 0,
            // max 8 and value 4, the fraction is 0.5 and the sweep is 150 of 300 degrees.
            percent = Math.min(value, maxValue);
            percent = (percent - minValue) / ((float) (maxValue - minValue));
            dashboardValue = value;
            unitValue = value;
        }
        progressSweep = sweepAngle * percent;
        invalidate();
    }

    @Override
    public int getViewSize() {
        return dpToPx(130);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sweepGradient = null;
        // The arc box is inset on each side, inside the padding, by 24% of centerX, truncated. For
        // example, centerX 200 gives an offset of 48 px.
        int offset = (int) (centerX - centerX * 0.76);
        arcRect.left = 0F + getPaddingLeft() + offset;
        arcRect.right = width - (getPaddingRight() + offset);
        arcRect.top = 0F + getPaddingTop() + offset;
        arcRect.bottom = height - getPaddingBottom() - offset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters because later steps paint over earlier ones: first the arc, then the
        // labels, then the centre value and the text around it.
        if (BaseDashBoardView.isDrawEnabled()) {
            drawProgressArc(canvas);
            drawScale(canvas);
            drawValue(canvas);
            drawBottomLabel(canvas);
            drawTopLabel(canvas);
        }
    }

    /**
     * 绘制底部文字
     */
    public final void drawBottomLabel(Canvas canvas) {
        if (TextUtils.isEmpty(unit)) return;
        // getRealValueHeight leaves textPaint at 46sp bold, so the size and weight must be reset
        // after it, as the next lines do.
        int height = getRealValueHeight();
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(14));
        textPaint.setFakeBoldText(false);
        textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        // The baseline sits below the centre by one big-digit height plus half the unit's own
        // height, which keeps the unit clear of the value.
        float baseY = pivotY + height + textBounds.height() / 2F;
        canvas.drawText(unit, pivotX, baseY, textPaint);
    }

    /**
     * 绘制顶部文字
     */
    public final void drawTopLabel(Canvas canvas) {
        if (TextUtils.isEmpty(title)) return;
        int height = getRealValueHeight();
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(14));
        textPaint.setFakeBoldText(false);
        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        // The baseline sits above the centre by half the big-digit height plus the title's full
        // height.
        float baseY = pivotY - (height / 2F + textBounds.height());
        canvas.drawText(title, pivotX, baseY, textPaint);
    }

    /**
     * Measures the digit "0" in the centre value's 46sp bold style, giving a height the title and
     * unit are spaced from. It changes textPaint as a side effect.
     */
    private int getRealValueHeight() {
        textPaint.setTextSize(spToPx(46));
        textPaint.setFakeBoldText(true);
        textPaint.getTextBounds("0", 0, 1, textBounds);
        return textBounds.height();
    }

    /**
     * 绘制刻度值
     */
    public final void drawScale(Canvas canvas) {
        canvas.save();
        // Labels sit on a circle of 82% of centerX, outside the arc, whose box is inset by 24%.
        int radius = (int) (centerX * 0.82);
        float angle = sweepAngle * 1.0F / tickCount;
        for (int i = 0; i <= tickCount; i++) {
            scalePaint.setColor(scaleTextColor);
            float rotate = startAngle + i * angle;
            float[] point = arcPoint(radius, rotate, pivotX, pivotY);
            // Alignment depends on the angle mod 360, with Android angles running clockwise from
            // three o'clock. With the defaults each step is 37.5 degrees: 120 is centred, 157.5
            // and 195 are left, 232.5 to 307.5 are centred, 345 and 22.5 (from 382.5) are right,
            // and 60 is centred. Text on either side therefore grows toward the middle.
            rotate = rotate % 360;
            if (rotate > 135 && rotate < 225) {
                scalePaint.setTextAlign(Paint.Align.LEFT);
            } else if ((rotate >= 0 && rotate < 45) || (rotate > 315 && rotate <= 360)) {
                scalePaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scalePaint.setTextAlign(Paint.Align.CENTER);
            }
            scalePaint.getTextBounds(scaleLabels[i], 0, scaleLabels[i].length(), textBounds);
            int scaleLabelHeight = textBounds.height();
            // Half the label's width. It shifts the first label so that its left edge, rather than
            // its middle, sits at the tick point.
            int valueScaleLabelHeight = textBounds.width() / 2;
            int scaleLabelHalfHeight = scaleLabelHeight / 2;
            // With tickCount 8, label 0 is shifted right and label 8 is raised by half its height.
            // Labels 3 to 5, across the top of the dial, drop by one label height, and 3 and 5 are
            // also nudged inward by half a height. Labels 1, 2, 6 and 7 are drawn at the point
            // itself.
            if (i == 0) {
                canvas.drawText(scaleLabels[i], point[0] + valueScaleLabelHeight, point[1], scalePaint);
            } else if (i == tickCount) {
                canvas.drawText(scaleLabels[i], point[0], point[1] - scaleLabelHalfHeight, scalePaint);
            } else if (i > 2 && (i < tickCount - 2 || i >= tickCount)) {
                if (i == 3) {
                    canvas.drawText(scaleLabels[i], point[0] + scaleLabelHalfHeight, point[1] + scaleLabelHeight, scalePaint);
                } else if (i == tickCount - 3) {
                    canvas.drawText(scaleLabels[i], point[0] - scaleLabelHalfHeight, point[1] + scaleLabelHeight, scalePaint);
                } else {
                    canvas.drawText(scaleLabels[i], point[0], point[1] + scaleLabelHeight, scalePaint);
                }
            } else {
                canvas.drawText(scaleLabels[i], point[0], point[1], scalePaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制圆环
     */
    public final void drawProgressArc(Canvas canvas) {
        canvas.save();
        if (sweepGradient == null && gradientColors != null) {
            sweepGradient = createSweepGradient();
        }
        arcPaint.setShader(sweepGradient);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, arcPaint);
        canvas.restore();
    }

    /**
     * 绘制中间大的数值
     */
    public final void drawValue(Canvas canvas) {
        canvas.save();
        textPaint.setColor(textColor);
        textPaint.setTextSize(adjustTextSize(unitValue, spToPx(46)));
        textPaint.setFakeBoldText(true);
        // The cast truncates, so 7.9 shows as 7. The text is drawn only when enabledState is true,
        // with the baseline lowered by half the text height to centre it vertically.
        String valueStr = formatValue((int) unitValue);
        textPaint.getTextBounds(valueStr, 0, valueStr.length(), textBounds);
        // 中间数值的显示
        if (enabledState)
            canvas.drawText(valueStr, pivotX, pivotY + textBounds.height() / 2F, textPaint);
        canvas.restore();
    }

    public final SweepGradient createSweepGradient() {
        // The position array has three stops, so gradientColors must hold exactly three colours,
        // because SweepGradient rejects arrays of unequal length.
        SweepGradient sweepGradient = new SweepGradient(pivotX, pivotY, gradientColors, new float[]{0F, 0.2F, 1.0F});
        Matrix matrix = new Matrix();
        // A sweep gradient starts at three o'clock. Rotating it by startAngle around the pivot
        // lines its first stop up with the start of the arc.
        matrix.setRotate(startAngle, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    public final int adjustTextSize(float value, int defaultSize) {
        // Values above 100 and below 1000 shrink the text by 1dp, and values from 1000 up to 10000
        // shrink it by 3dp. Everything else, including 100 and below, shrinks it by 6dp.
        if (value > 100 && value < 1000) {
            return defaultSize - dpToPx(1);
        } else if (value >= 1000 && value < 10000) {
            return defaultSize - dpToPx(3);
        } else {
            return defaultSize - dpToPx(6);
        }
    }

    public final void applyResources() {
        // An id of 0 means not set, so the matching field keeps its current value.
        if (iconResId != 0) {
            setBackground(ContextCompat.getDrawable(context, iconResId));
        }
        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }
        if (scaleTextColorResId != 0) {
            scaleTextColor = ContextCompat.getColor(context, scaleTextColorResId);
        }
        if (arrayColorResId != 0) {
            // The array resource lists colour resource ids, and each one is resolved to a colour.
            // recycle releases the TypedArray once it has been read.
            TypedArray colorTypeArray = getResources().obtainTypedArray(arrayColorResId);
            gradientColors = new int[colorTypeArray.length()];
            for (int i = 0; i < colorTypeArray.length(); i++) {
                int resource = colorTypeArray.getResourceId(i, 0);
                gradientColors[i] = ContextCompat.getColor(context, resource);
            }
            colorTypeArray.recycle();
            sweepGradient = null;
        }
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attrs, every resource id stays 0 and applyResources changes nothing.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateSpeedDashBoardView);
            iconResId = a.getResourceId(R.styleable.RotateSpeedDashBoardView_rsdbv_icon, 0);
            textColorResId = a.getResourceId(R.styleable.RotateSpeedDashBoardView_rsdbv_text_color, 0);
            scaleTextColorResId = a.getResourceId(R.styleable.RotateSpeedDashBoardView_rsdbv_scale_text_color, 0);
            arrayColorResId = a.getResourceId(R.styleable.RotateSpeedDashBoardView_rsdbv_array_color, 0);
            a.recycle();
        }
        // 车速表的默认值
        maxValue = 8;
        minValue = 0;
        tickCount = 8;
        subDivisions = 14;
        unit = "km/h";

        // Angles are in degrees clockwise from three o'clock. The dial runs from 120 through 300
        // degrees to 420, leaving a 60-degree gap centred at the bottom.
        startAngle = 120;
        sweepAngle = 300;

        arcStrokeWidth = dpToPx(15);

        scaleLabels = new String[tickCount + 1];
        for (int i = 0; i < scaleLabels.length; i++) {
            // Each label is minValue plus its index times a step of (maxValue - minValue) /
            // tickCount. The defaults give labels 0 to 8.
            scaleLabels[i] = String.valueOf(minValue + (maxValue - minValue) / tickCount * i);
        }

        arcRect = new RectF();
        textBounds = new Rect();
        scalePaint = new Paint();
        scalePaint.setTextSize(spToPx(14));
        scalePaint.clearShadowLayer();
        scalePaint.setTextAlign(Paint.Align.RIGHT);
        scalePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(dpToPx(2));

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);

        // Runs last so that colours from resources replace the defaults. The paints pick up their
        // colours only at draw time.
        applyResources();
    }
}
