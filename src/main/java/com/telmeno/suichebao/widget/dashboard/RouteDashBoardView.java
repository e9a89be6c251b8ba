/*
 * Draws a dial of tick lines with a number and unit at its centre, lighting every tick at or below
 * the current value. applyValue stores the value as an int in dashboardValue and invalidates the
 * view. onDraw works out one tick line at startAngle, then drawProgressTicks and drawScaleTicks
 * repeat it by rotating the canvas step by step, colouring each tick against dashboardValue.
 * Geometry comes from innerInset, which is set in onSizeChanged, and colours come from XML
 * resource ids resolved in applyResources.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**转速表*/
public class RouteDashBoardView extends BaseDashBoardView {

    public int textColorResId;
    public int selectTextColorResId;
    public int backgroundResId;
    public int selectTextColor;
    public Paint textPaint;
    public Paint tickPaint;
    public int strokeWidth;
    public int tickLength;
    public Rect textBounds;

    public RouteDashBoardView(Context context) {
        this(context, null);
    }

    public RouteDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void applyValue(float value) {
        if (value < 0 || dashboardValue == value) return;
        // The value is stored truncated, so 3.7 counts as 3. Because the early return compares the
        // raw input with this truncated value, a repeated fractional input recomputes and redraws
        // each time.
        dashboardValue = (int) value;
        value = Math.min(dashboardValue, maxValue);
        float valuePercent = (value - minValue) / ((float) (maxValue - minValue));
        // Here progressSweep holds an absolute end angle: startAngle plus the swept share. For
        // example, value 4 of 8 adds half of sweepAngle.
        progressSweep = startAngle + sweepAngle * valuePercent;
        invalidate();
    }

    @Override
    public int getViewSize() {
        return dpToPx(299);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A quarter of centerX, truncated. For example, centerX 150 gives 37, so the tick circle's
        // radius becomes 113.
        innerInset = (int) (centerX - centerX * 0.75F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BaseDashBoardView.isDrawEnabled()) {
            int radius = centerX - innerInset;
            // The angle is shifted by 180 so that base + r(1 - cos) equals the centre plus
            // r·cos(startAngle), with the circle centred at padding + centerX on both axes. The
            // stop point lies tickLength further inward along the same ray.
            double cosA = Math.cos(Math.toRadians((startAngle - 180)));
            double sinA = Math.sin(Math.toRadians((startAngle - 180)));
            float startX = (float) ((padding + innerInset) + radius * (1 - cosA));
            float startY = (float) ((padding + innerInset) + radius * (1 - sinA));
            float stopX = (float) ((padding + innerInset) + (radius - (radius - tickLength) * cosA));
            float stopY = (float) ((padding + innerInset) + (radius - (radius - tickLength) * sinA));
            drawProgressTicks(canvas, startX, startY, stopX, stopY);
            drawScaleTicks(canvas, radius, startX, startY, stopX, stopY, cosA, sinA);
            drawValueText(canvas);
            drawUnit(canvas);
        }
    }

    /**
     * Set in onSizeChanged, so it stays 0 until the view has been sized.
     */
    public int innerInset;

    /**
     * 绘制底部文字
     */
    public final void drawUnit(Canvas canvas) {
        if (TextUtils.isEmpty(unit)) return;
        textPaint.setTextSize(spToPx(13));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        // The baseline sits two unit-heights below the centre. Colour and bold carry over from
        // drawValueText, which runs first.
        float baseY = pivotY + textBounds.height() * 2F;
        canvas.drawText(unit, pivotX, baseY, textPaint);
    }

    /**
     * 绘制数值
     */
    public final void drawValueText(Canvas canvas) {
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(31));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String valueStr = formatValue((int) dashboardValue);
        textPaint.getTextBounds("0", 0, 1, textBounds);
        // The baseline is pushed only a sixth of a digit's height below the centre, so the number
        // sits mostly above it.
        int bh = textBounds.height() / 6;
        canvas.drawText(valueStr, pivotX, (pivotY + bh), textPaint);
    }

    /**
     * 绘制进度刻度
     */
    public final void drawProgressTicks(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        canvas.save();
        tickPaint.setStrokeWidth(strokeWidth);
        // The start tick lights as soon as any nonzero value is set.
        if (dashboardValue == 0) {
            tickPaint.setColor(textColor);
        } else {
            tickPaint.setColor(selectTextColor);
        }

        canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
        float angle = sweepAngle * 1.0F / tickCount;
        for (int i = 0; i < tickCount; i++) {
            // Major tick i+1 stands for (maxValue / tickCount)·(i+1), truncated. With the defaults
            // the ticks stand for 1 to 8, so value 3 lights the start tick and the first three
            // ticks.
            int value = (int) ((maxValue / tickCount) * (i + 1F));
            if (dashboardValue >= value) {
                //选中的颜色
                tickPaint.setColor(selectTextColor);
            } else {
                tickPaint.setColor(textColor);
            }

            // 通过旋转画布来画每一格
            canvas.rotate(angle, pivotX, pivotY);
            canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制刻度
     *
     * @param radius 半径
     * @param startX 开始角度x
     * @param startY 开始角度Y
     * @param stopX  结束角度x
     * @param stopY  结束角度y
     * @param cosA   cos(角度)
     * @param sinA   sin(角度)
     */
    public final void drawScaleTicks(Canvas canvas, int radius, float startX, float startY, float stopX, float stopY, double cosA, double sinA) {
        canvas.save();
        tickPaint.setStrokeWidth(strokeWidth / 2F);
        // Short ticks reach two thirds of tickLength inward.
        float tickX = (float) ((padding + innerInset) + (radius - (radius - tickLength * 2 / 3F) * cosA));
        float tickY = (float) ((padding + innerInset) + (radius - (radius - tickLength * 2 / 3F) * sinA));
        if (dashboardValue == 0) {
            tickPaint.setColor(textColor);
        } else {
            tickPaint.setColor(selectTextColor);
        }
        canvas.drawLine(startX, startY, tickX, tickY, tickPaint);
        // With the defaults there are 32 steps, each of sweepAngle/32.
        float angle = sweepAngle * 1.0F / (tickCount * subDivisions);
        for (int i = 1; i < tickCount * subDivisions; i++) {
            // The threshold for minor tick i is (maxValue / (tickCount·subDivisions))·(i+1). With
            // the defaults, i = 5 needs a value of at least 1.5.
            float per = (maxValue / (float) (tickCount * subDivisions)) * (i + 1F);
            if (dashboardValue >= per) {
                tickPaint.setColor(selectTextColor);
            } else {
                tickPaint.setColor(textColor);
            }
            if (i % (subDivisions / 2) == 0) {
                tickPaint.setStrokeWidth(strokeWidth);
            } else {
                tickPaint.setStrokeWidth(strokeWidth / 2F);
            }
            // The rotation comes before the skip, so skipped positions still advance the angle.
            // Multiples of subDivisions are skipped because drawProgressTicks draws the major
            // ticks at those places. With subDivisions 4, i = 2, 6, 10 and so on get long
            // full-width ticks, and the rest get short half-width ones.
            canvas.rotate(angle, pivotX, pivotY);
            if (i % subDivisions == 0) {
                continue;
            }
            if (i % (subDivisions / 2) == 0) {
                // 半格处画长刻度
                canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
            } else {
                // 其余画短刻度
                canvas.drawLine(startX, startY, tickX, tickY, tickPaint);
            }
        }
        canvas.restore();
    }

    public final void applyResources() {
        if (backgroundResId != 0) {
            setBackground(ContextCompat.getDrawable(context, backgroundResId));
        }
        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }
        if (selectTextColorResId != 0) {
            selectTextColor = ContextCompat.getColor(context, selectTextColorResId);
        }
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RouteDashBoardView, defStyleAttr, 0);
        // The ids are read when any of the three attributes is present. If all are absent, none of
        // the three ids is read and all stay 0.
        if (a.hasValue(R.styleable.RouteDashBoardView_rdbv_bg_resource_id)
                || a.hasValue(R.styleable.RouteDashBoardView_rdbv_text_font_color)
                || a.hasValue(R.styleable.RouteDashBoardView_rdbv_select_dial_font_Color)) {
            backgroundResId = a.getResourceId(R.styleable.RouteDashBoardView_rdbv_bg_resource_id, 0);
            textColorResId = a.getResourceId(R.styleable.RouteDashBoardView_rdbv_text_font_color, 0);
            selectTextColorResId = a.getResourceId(R.styleable.RouteDashBoardView_rdbv_select_dial_font_Color, 0);
        }
        a.recycle();

        initDefaults();
        textBounds = new Rect();
        // initStartAngle() supplies the starting progressSweep before any value arrives.
        progressSweep = initStartAngle();
        applyResources();
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setTextSize(spToPx(16));
        tickPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // Set after applyResources so that a colour from resources reaches the paint.
        textPaint.setColor(textColor);
    }

    public final void initDefaults() {
        maxValue = 8;
        minValue = 0;
        tickCount = 8;
        // Four subdivisions per major step, with ticks 10dp long and a 1dp stroke.
        subDivisions = 4;
        unit = "x1000r/min";
        strokeWidth = dpToPx(1);
        tickLength = dpToPx(10);
    }
}
