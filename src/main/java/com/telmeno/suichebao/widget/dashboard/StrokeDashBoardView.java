/*
 * Draws a gauge: a gradient progress arc, major and minor tick marks, numeric scale labels, a
 * pointer, an optional circle, a center bitmap, and the current value with its unit. The
 * constructor reads resource ids from XML attributes, fills defaults in initDefaults, resolves the
 * ids to colors and a bitmap in applyResources, then builds the paints. applyValue turns a reading
 * into progressSweep and unitValue. onDraw reads those two fields to place the arc end and
 * pointer, and to decide which ticks and labels take the selected color. setSelectState swaps the
 * gradient color array and drops the cached SweepGradient so the next draw rebuilds it.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**
 * Geometry and scale fields such as pivotX, centerX, startAngle, sweepAngle, minValue, maxValue,
 * tickCount and subDivisions are inherited from BaseDashBoardView; this class supplies the
 * stroke-style drawing and the resource-driven colors.
 */
public class StrokeDashBoardView extends BaseDashBoardView {
    //表盘弧背景资源id
    public int backgroundResId;
    //表盘bitmap资源id
    public int bitmapResId;
    //表盘普通刻度颜色
    public int dialColorResId;
    //表盘普通刻度字体颜色
    public int dialFontColorResId;
    //中部数字字体颜色
    public int textFontColorResId;
    //底部小圆的颜色
    public int circleColorResId;
    //表盘选中刻度字体颜色
    public int selectDialFontColorResId;
    //表盘默认颜色数组
    public int arrayColorResId;
    //表盘选中颜色数组
    public int selectArrayColorResId;

    //-----------------------地下的小圆----------------------
    public int circleColor;
    //间距
    public int arcMargin;
    //仪表盘有色背景圆宽度
    public int arcStrokeWidth;
    //-----------------------刻度----------------------
    //刻度线宽度
    public int tickStrokeWidth;
    //表盘刻度普通颜色
    public int dialColor;
    //表盘刻度选中颜色
    public int selectDialFontColor;
    //刻度线的长度
    public int pointerTail;
    //-----------------------刻度文字-------------------------
    //刻度数字和刻度线的偏移量
    public int scaleTextOffset;
    //表盘文字普通颜色
    public int dialFontColor;
    //-----------------------中心图片-----------------------------
    public Bitmap centerBitmap;
    //-----------------------笔-----------------------------
    //背景圆弧
    public Paint arcPaint;
    /**
     * Stroke paint for drawCircle; its color and 1dp width are set again on every draw.
     */
    public Paint circlePaint;
    //表盘指针
    public Paint pointerPaint;
    //刻度线
    public Paint tickPaint;
    //刻度文字
    public Paint scaleTextPaint;
    //表盘中间的文字
    public Paint textPaint;
    public Paint bitmapPaint;
    //颜色数组
    public int[] gradientColors;
    /**
     * Filled from arrayColorResId; gradientColors points at this same array in the unselected
     * state, and setSelectState tells the states apart by reference.
     */
    public int[] normalColors;
    /**
     * Filled from selectArrayColorResId and left null when that id is 0; setSelectState(true)
     * points gradientColors here.
     */
    public int[] selectColors;
    //streak框
    public RectF arcRect;
    //文字边界
    public Rect textBounds;
    //扇形渐变
    public SweepGradient sweepGradient;
    //刻度数字
    public String[] scaleLabels;
    //是否展示底部小圆
    public boolean showCircle = true;


    /**
     * Passes null attributes, so no XML attribute values are read and every resource id stays 0.
     */
    public StrokeDashBoardView(Context context) {
        this(context, null);
    }

    public StrokeDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes must finish before any measure or draw, because it creates every Paint,
     * arcRect and textBounds that onMeasure and onDraw dereference.
     */
    public StrokeDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds scaleLabels before the base refresh so changes to minValue, maxValue or tickCount
     * reach drawScaleLabels, which indexes labels 0..tickCount.
     */
    @Override
    public BaseDashBoardView refreshView() {
        updateScaleLabels();
        return super.refreshView();
    }

    @Override
    public void applyValue(float value) {
        // Negative readings are ignored and leave the pointer where it was.
        if (value < 0) {
            return;
        }
        // An unchanged reading skips both the recomputation and the redraw.
        if (dashboardValue == value) {
            return;
        }
        float progress;
        // Without a multiplier the reading is on the dial's own scale: with min 0 and max 8, a
        // value of 3 gives (3 - 0) / (8 - 0) = 0.375; values above maxValue are clamped so
        // progress stops at 1.
        if (minMultiple <= 0) {
            progress = (Math.min(value, maxValue) - minValue) / (maxValue - minValue);
            dashboardValue = value;
            unitValue = dashboardValue;
        } else {
            float dialateValue;
            dialateValue = value / minMultiple;
            // unitValue holds the rounded scaled reading, e.g. 2600 with minMultiple 1000 becomes
            // 3; tick and label coloring compare against it.
            unitValue = Math.round(dialateValue);
            // For value 3000 with minMultiple 1000, subDivisions 4 and tickCount 8: dialateValue
            // is 3 and progress is (3 * 4 - 0) / 32 = 0.375.
            progress = (Math.min(dialateValue, maxValue) * subDivisions - minValue) / (subDivisions * tickCount);
            dashboardValue = value;
        }
        // Turns progress into an absolute angle: with startAngle 135 and sweepAngle 270, progress
        // 0.375 puts the arc end and pointer at 236.25 degrees.
        progressSweep = startAngle + sweepAngle * progress;
        invalidate();
    }

    /**
     * A resource id of 0 means unset and leaves the matching field unchanged. The method can be
     * called again after changing ids, but it does not touch the paints or clear the cached
     * sweepGradient.
     */
    public final void applyResources() {
        if (backgroundResId != 0) {
            setBackground(ContextCompat.getDrawable(context, backgroundResId));
        }

        if (bitmapResId != 0) {
            // The center image is scaled to a 130dp square, and any previous bitmap is recycled
            // before the new one replaces it.
            int size = dpToPx(130);
            if (centerBitmap != null) {
                centerBitmap.recycle();
            }
            // The drawable must be a BitmapDrawable or this cast throws ClassCastException.
            Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(context, bitmapResId)).getBitmap(), size, size, true);
            if (bitmap != null) {
                centerBitmap = bitmap;
            }
        }
        //更新颜色
        if (dialColorResId != 0) {
            dialColor = ContextCompat.getColor(context, dialColorResId);
        }
        if (dialFontColorResId != 0) {
            dialFontColor = ContextCompat.getColor(context, dialFontColorResId);
        }
        if (textFontColorResId != 0) {
            textColor = ContextCompat.getColor(context, textFontColorResId);
        }
        if (circleColorResId != 0) {
            circleColor = ContextCompat.getColor(context, circleColorResId);
        }
        if (selectDialFontColorResId != 0) {
            selectDialFontColor = ContextCompat.getColor(context, selectDialFontColorResId);
        }
        if (arrayColorResId != 0) {
            // Each array entry must be a color resource reference; otherwise getResourceId returns
            // 0 and getColor throws Resources.NotFoundException.
            TypedArray typedArray = getResources().obtainTypedArray(arrayColorResId);
            normalColors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                int colorId = typedArray.getResourceId(i, 0);
                normalColors[i] = ContextCompat.getColor(context, colorId);
            }
            typedArray.recycle();
            // gradientColors shares this array instead of copying it, which is what setSelectState
            // relies on when it compares references.
            gradientColors = normalColors;
        }

        // The select colors are only resolved here; they are applied to the gradient only when
        // setSelectState(true) is called.
        if (selectArrayColorResId != 0) {
            TypedArray typedArray = getResources().obtainTypedArray(selectArrayColorResId);
            selectColors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                int colorId = typedArray.getResourceId(i, 0);
                selectColors[i] = ContextCompat.getColor(context, colorId);
            }
            typedArray.recycle();
        }
    }

    public final void drawCenterBitmap(Canvas canvas) {
        if (null != centerBitmap) {
            canvas.save();
            // Half the width serves as the offset on both axes, which relies on the bitmap being
            // square as applyResources scales it.
            int offset = centerBitmap.getWidth() / 2;
            canvas.drawBitmap(centerBitmap, centerX - offset, centerX - offset, bitmapPaint);
            canvas.restore();
        }
    }

    public final void drawCircle(Canvas canvas) {
        canvas.save();
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(dpToPx(1));
        // This radius equals labelTickRadius in onDraw, so the circle runs through the outer ends
        // of the tick marks.
        int circleR = centerX - (arcStrokeWidth / 2 + arcMargin);
        canvas.drawCircle(pivotX, pivotY, circleR, circlePaint);
        canvas.restore();
    }

    public final void drawTickMarks(Canvas canvas, float x1Dash, float y1Dash, float x2Dash, float y2Dash) {
        // The same start-angle segment is reused for every tick by rotating the canvas about the
        // pivot by sweepAngle / tickCount before each draw. restore undoes the accumulated
        // rotation. The start tick is always drawn in the selected color.
        canvas.save();
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(selectDialFontColor);
        canvas.drawLine(x1Dash, y1Dash, x2Dash, y2Dash, tickPaint);
        //如果要复原刻度颜色 通过数字和颜色的映射
        float degree = sweepAngle * 1.0f / tickCount;
        for (int i = 0; i < tickCount; i++) {
            // Integer division, e.g. maxValue 10 with tickCount 4 gives a step of 2. With the
            // defaults the step is 1, so a unitValue of 3 highlights the ticks for 1, 2 and 3.
            int perflood = maxValue / tickCount;
            if (unitValue >= perflood * (i + 1)) {
                tickPaint.setColor(selectDialFontColor);
            } else {
                tickPaint.setColor(dialColor);
            }
            canvas.rotate(degree, pivotX, pivotY);
            canvas.drawLine(x1Dash, y1Dash, x2Dash, y2Dash, tickPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制单位
     *
     * @param canvas
     */
    public final void drawUnit(Canvas canvas) {
        if (!TextUtils.isEmpty(unit)) {
            // height is read before remeasuring, so it is the height of "0" at textSize left in
            // textBounds by drawValueText, which onDraw calls just before this method.
            int height = textBounds.height();
            textPaint.setTextSize(spToPx(11));
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
            // The unit's baseline sits below the value text: the value's offset (height / 5), then
            // half the value height, then the unit's own height at 11sp.
            float posY = pivotY + height / 5f + height / 2f + (textBounds.height());
            float posX = pivotX;
            canvas.drawText(unit, posX, posY, textPaint);
        }
    }

    /**
     * 绘制长指针线
     *
     * @param canvas
     */
    public final void drawPointer(Canvas canvas) {
        canvas.save();
        pointerPaint.setColor(selectDialFontColor);
        pointerPaint.setStrokeWidth(dpToPx(2));
        // The outer end sits at radius centerX + arcStrokeWidth / 2 - arcMargin on progressSweep.
        // The line runs in to the pivot, with the round cap set in initAttributes.
        float[] pos = arcPoint(centerX + arcStrokeWidth / 2 - arcMargin, progressSweep, pivotX, pivotY);
        canvas.drawLine(pos[0], pos[1], pivotX, pivotY, pointerPaint);
        canvas.restore();
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    public final void drawProgressArc(Canvas canvas) {
        // The gradient is built once on the first draw from the pivot and colors at that moment;
        // only setSelectState clears it for rebuilding.
        if (null == gradientColors) {
            return;
        }
        if (null == sweepGradient) {
            sweepGradient = createSweepGradient();
        }
        arcPaint.setShader(sweepGradient);
        // The sweep is progressSweep - startAngle, so progress 0 draws nothing and progress 1
        // draws the full sweepAngle. The stroke is centered on arcRect with the width captured in
        // initAttributes.
        canvas.drawArc(arcRect, startAngle, (progressSweep - startAngle), false, arcPaint);
    }

    /**
     * 绘制中心数字
     *
     * @param canvas
     */
    public final void drawValueText(Canvas canvas) {
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The cast drops any fraction before formatValue runs, so 2999.9 is passed as 2999.
        String value = formatValue((int) dashboardValue);
        // Measuring the fixed string "0" keeps the vertical offset the same whatever digits are
        // shown; the baseline sits one fifth of that height below the pivot.
        textPaint.getTextBounds("0", 0, 1, textBounds);
        int valueOffset = textBounds.height() / 5;
        canvas.drawText(value, pivotX, pivotY + valueOffset, textPaint);
    }

    /**
     * 绘制刻度现的数字
     *
     * @param canvas
     */
    public final void drawScaleLabels(Canvas canvas, int labelRadius) {
        //刻度
        float degree = sweepAngle * 1.0f / tickCount;
        // Labels run from 0 to tickCount inclusive, so scaleLabels must hold tickCount + 1
        // entries, as updateScaleLabels builds it.
        for (int i = 0; i <= tickCount; i++) {
            // A label turns selected once its number is at or below unitValue. Each label must
            // parse as an integer or parseInt throws NumberFormatException.
            if (Integer.parseInt(scaleLabels[i]) <= unitValue) {
                scaleTextPaint.setColor(selectDialFontColor);
            } else {
                scaleTextPaint.setColor(dialFontColor);
            }
            float tickAngle = startAngle + degree * i;
            // Each label sits scaleTextOffset inside labelRadius along its tick angle. That is 6dp
            // further in than the inner end of the major ticks.
            float[] pos = arcPoint(labelRadius - scaleTextOffset, tickAngle, pivotX, pivotY);
            float tempAngle = tickAngle % 360;
            // Example with startAngle 135, sweepAngle 270 and 8 ticks (33.75 degrees apart): 135
            // is centered because the bounds are strict, 168.75 and 202.5 align LEFT, 337.5 and
            // 371.25 % 360 = 11.25 align RIGHT, and 405 % 360 = 45 is centered.
            if (tempAngle > 180 - 45 && tempAngle < 180 + 45) {
                //最左边的文字
                scaleTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if ((tempAngle >= 0 && tempAngle < 45) || (tempAngle > 180 + 135 && tempAngle <= 360)) {
                scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scaleTextPaint.setTextAlign(Paint.Align.CENTER);
            }

            scaleTextPaint.getTextBounds(scaleLabels[i], 0, scaleLabels[i].length(), textBounds);
            int textHeight = textBounds.height();
            int textWidth = textBounds.width();
            // Per-index nudges: the start label shifts right by half its width, and the end label
            // shifts up by half its height. Labels within two of either end stay at the anchor.
            // With tickCount 8, index 3 moves right and down, index 5 moves left and down, and
            // index 4 moves down only.
            if (i == 0) {
                //起点位置
                canvas.drawText(scaleLabels[i], pos[0] + textWidth / 2, pos[1], scaleTextPaint);
            } else if (i == tickCount) {
                //终点位置
                canvas.drawText(scaleLabels[i], pos[0], pos[1] - textHeight / 2, scaleTextPaint);
            } else {
                if (i <= 2 || i >= tickCount - 2) {
                    //靠近两端的位置
                    canvas.drawText(scaleLabels[i], pos[0], pos[1], scaleTextPaint);
                } else if (i == 3) {
                    canvas.drawText(scaleLabels[i], pos[0] + textHeight / 2, pos[1] + textHeight, scaleTextPaint);
                } else if (i == tickCount - 3) {
                    canvas.drawText(scaleLabels[i], pos[0] - textHeight / 2, pos[1] + textHeight, scaleTextPaint);
                } else {
                    //其他位置
                    canvas.drawText(scaleLabels[i], pos[0], pos[1] + textHeight, scaleTextPaint);
                }
            }
        }
    }

    /**
     * 绘制小刻度线
     *
     * @param canvas
     * @param labelRadius
     * @param x1Dash
     * @param y1Dash
     * @param x2Dash
     * @param y2Dash
     * @param cX
     * @param cY
     */
    public final void drawSubTicks(Canvas canvas, int labelRadius, float x1Dash, float y1Dash, float x2Dash, float y2Dash, double cX, double cY) {
        canvas.save();
        tickPaint.setColor(selectDialFontColor);
        tickPaint.setStrokeWidth(tickStrokeWidth / 2f);

        // The minor tick's inner end is at labelRadius - pointerTail * 2 / 3 on the start-angle
        // direction, so minor ticks are two thirds the length of a major tick.
        float x2DashLong = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelRadius - (labelRadius - pointerTail * 2 / 3f) * cX);
        float y2DashLong = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelRadius - (labelRadius - pointerTail * 2 / 3f) * cY);
        //最左侧
        canvas.drawLine(x1Dash, y1Dash, x2DashLong, y2DashLong, tickPaint);
        // With the defaults there are 8 * 4 = 32 sub-steps of sweepAngle / 32 each, applied as
        // cumulative canvas rotations about the pivot, as in drawTickMarks.
        float subDegree = sweepAngle * 1.0f / (tickCount * subDivisions);
        int subCount = tickCount * subDivisions;
        for (int i = 1; i < subCount; i++) {
            float perflood = Float.intBitsToFloat(maxValue) / Float.intBitsToFloat(subCount);
            //动态管理连续绘制的小刻度的颜色
            if (unitValue >= perflood * (i + 1)) {
                tickPaint.setColor(selectDialFontColor);
            } else {
                tickPaint.setColor(dialColor);
            }
            //根据刻度线 来决定
            if (i % (subDivisions / 2) == 0) {
                tickPaint.setStrokeWidth(tickStrokeWidth);
            } else {
                tickPaint.setStrokeWidth(tickStrokeWidth / 2f);
            }
            canvas.rotate(subDegree, pivotX, pivotY);
            if (i % subDivisions == 0) {
                //整数刻度已在drawTickMarks中绘制
            } else if (i % (subDivisions / 2) == 0) {
                //二分之一刻度绘制正常线
                canvas.drawLine(x1Dash, y1Dash, x2Dash, y2Dash, tickPaint);
            } else {
                //其他刻度绘制画的小刻度
                canvas.drawLine(x1Dash, y1Dash, x2DashLong, y2DashLong, tickPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 扇形渐变
     *
     * @return
     */
    public final SweepGradient createSweepGradient() {
        // The fixed stops {0, .5, 1} require gradientColors to hold exactly three colors;
        // SweepGradient throws IllegalArgumentException when the array lengths differ.
        SweepGradient sweepGradient = new SweepGradient(pivotX, pivotY, gradientColors, new float[]{0f, .5f, 1f});
        Matrix matrix = new Matrix();
        // A sweep gradient starts at 3 o'clock, so rotating it by startAngle about the pivot puts
        // the first color at the start of the arc.
        matrix.setRotate(startAngle, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StrokeDashBoardView, defStyleAttr, 0);
        // All nine ids are read only when any of the styleable's attributes is present; otherwise
        // every id stays 0 and applyResources changes nothing.
        boolean tag = attributes.getIndexCount() > 0;
        if (tag) {
            backgroundResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_bg_resource_id, 0);
            bitmapResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_scaled_bitmap, 0);
            dialColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_dial_Color, 0);
            dialFontColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_dial_font_color, 0);
            textFontColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_text_font_color, 0);
            circleColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_circle_color, 0);
            selectDialFontColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_select_dial_font_Color, 0);
            arrayColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_array_color, 0);
            selectArrayColorResId = attributes.getResourceId(R.styleable.StrokeDashBoardView_sdbv_select_array_color, 0);
        }
        attributes.recycle();
        // Order matters: defaults first, then resources, then the paints, which copy
        // arcStrokeWidth and dialColor as they stand at this point.
        initDefaults();
        applyResources();
        arcRect = new RectF();
        textBounds = new Rect();
        progressSweep = initStartAngle();
        // 背景圆弧
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        // The arc thickness is fixed here; changing arcStrokeWidth later moves the tick and circle
        // geometry but not the drawn arc width.
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);

        //圆边
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        // 指针
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        // 刻度线
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(dialColor);
        tickPaint.setTextAlign(Paint.Align.RIGHT);
        // 刻度文字
        scaleTextPaint = new Paint();
        scaleTextPaint.setTextSize(spToPx(13));
        scaleTextPaint.clearShadowLayer();
        scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
        scaleTextPaint.setAntiAlias(true);
        //中间图片笔帽
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        //中间文字笔帽
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void initDefaults() {
        //界面加载前默认所有属性参数
        maxValue = 8;
        minValue = 0;
        tickCount = 8;
        subDivisions = 4;
        unit = "x1000r/min";
        //刻度线的宽
        tickStrokeWidth = dpToPx(1);
        //刻度线的长度
        pointerTail = dpToPx(10);
        //刻度文字距离刻度线的距离
        scaleTextOffset = pointerTail + dpToPx(6);
        //圆的宽度
        arcStrokeWidth = dpToPx(20.5f);
        arcMargin = dpToPx(42);
        textSize = spToPx(31);
        // The labels are rebuilt because tickCount, minValue and maxValue were just set; with the
        // defaults they read "0" through "8".
        updateScaleLabels();
    }

    public final void updateScaleLabels() {
        scaleLabels = new String[tickCount + 1];
        for (int i = 0; i < scaleLabels.length; i++) {
            // Each label is minValue plus i steps of (maxValue - minValue) / tickCount, e.g. min
            // 0, max 8 and 8 ticks give step 1.
            scaleLabels[i] = String.valueOf(minValue + ((maxValue - minValue) / tickCount) * i);
        }
    }

    @Override
    public int getViewSize() {
        // Fixed size of 299dp, converted to pixels, returned to the base class.
        return dpToPx(299);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is a static check on BaseDashBoardView; when it returns false, only super.onDraw
        // runs.
        if (BaseDashBoardView.isDrawEnabled()) {
            //刻度文字位置的半径
            int labelTickRadius = centerX - (arcStrokeWidth / 2 + arcMargin);
            // cos and sin of startAngle - 180 negate the start direction. x1Dash/y1Dash therefore
            // fall on radius labelTickRadius at startAngle, measured from padding + arcMargin +
            // arcStrokeWidth / 2 + labelTickRadius on each axis, and x2Dash/y2Dash fall
            // pointerTail further in. For example, startAngle 135 gives cX 0.707 and cY -0.707,
            // which puts the first tick at the lower left.
            double cX = Math.cos(Math.toRadians((startAngle - 180)));
            double cY = Math.sin(Math.toRadians((startAngle - 180)));
            //线的位置
            float x1Dash = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelTickRadius * (1 - cX));
            float y1Dash = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelTickRadius * (1 - cY));
            float x2Dash = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelTickRadius - (labelTickRadius - pointerTail) * cX);
            float y2Dash = (float) (padding + arcMargin + arcStrokeWidth / 2 + labelTickRadius - (labelTickRadius - pointerTail) * cY);
            //绘制圆弧背景
            drawProgressArc(canvas);
            //绘制圆边
            if (showCircle) {
                drawCircle(canvas);
            }
            //绘制刻度线
            drawTickMarks(canvas, x1Dash, y1Dash, x2Dash, y2Dash);
            //绘制小刻度线
            drawSubTicks(canvas, labelTickRadius, x1Dash, y1Dash, x2Dash, y2Dash, cX, cY);
            //绘制刻度的数字
            drawScaleLabels(canvas, labelTickRadius);
            //绘制指针
            drawPointer(canvas);
            //中部图片
            drawCenterBitmap(canvas);
            //中间文字
            drawValueText(canvas);
            //单位
            drawUnit(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rect is inset by arcMargin plus padding on every side, using width and height read
        // after super.onMeasure runs. The stroke is centered on it, so half of arcStrokeWidth
        // extends outside it.
        arcRect.left = arcMargin + 0f + getPaddingLeft();
        arcRect.right = width - arcMargin - getPaddingRight();
        arcRect.top = arcMargin + 0f + getPaddingTop();
        arcRect.bottom = height - arcMargin - getPaddingBottom();
    }

    /**
     * 设置选中状态，不立即重绘
     *
     * @param state 是否选中
     * @return 当前表盘
     */
    public StrokeDashBoardView setSelectState(boolean state) {
        // Does not invalidate; the new gradient shows on the next redraw.
        return setSelectState(state, false);
    }

    /**
     * 设置选中状态
     *
     * @param state    是否选中
     * @param isUpdate 是否立即重绘
     * @return 当前表盘
     */
    public StrokeDashBoardView setSelectState(boolean state, boolean isUpdate) {
        if (state) {
            // The cached gradient is dropped only when the array reference actually changes, so
            // repeating the same state keeps it.
            if (gradientColors != selectColors) {
                sweepGradient = null;
            }
            gradientColors = selectColors;
        } else {
            if (gradientColors != normalColors) {
                sweepGradient = null;
            }
            gradientColors = normalColors;
        }
        if (isUpdate) {
            invalidate();
        }
        return this;
    }

    /**
     * 设置底部小圆边是否显示
     *
     * @param show
     * @return
     */
    public StrokeDashBoardView setShowCircle(boolean show) {
        // Does not invalidate; onDraw reads showCircle on its next pass.
        this.showCircle = show;
        return this;
    }

    /**
     * 设置当前状态下刻度文字的颜色
     *
     * @param selectDialFontColor
     * @return
     */
    public StrokeDashBoardView setSelectDialFontColor(int selectDialFontColor) {
        // This color is used for the start tick, selected ticks and labels, and the pointer; no
        // redraw is requested here.
        this.selectDialFontColor = resolveColor(selectDialFontColor);
        return this;
    }
}
