/*
 * Draws a speedometer with stroked major and minor tick lines, numeric labels that change colour
 * once passed, a bitmap needle, a centre image, the current speed as large text and a unit below
 * it. Construction reads resource ids from XML, resolves colours and builds the paints and labels.
 * onMeasure derives dialRadius from the width, and onSizeChanged, which follows measuring, scales
 * the needle to that radius. applyValue stores a whole-number value and turns it into
 * progressSweep, an absolute angle counted from startAngle. Each tick line is computed once at the
 * start angle and repeated by rotating the canvas about the pivot.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.telmeno.baselibrary.utils.ResUtilsKt;
import com.telmeno.suichebao.R;

public class SpeedDashBoardView extends BaseDashBoardView {

    /** 中央图片资源id */
    public int scaledBitmapResId;
    /** 指针图片资源id */
    public int speedPointerBitmapResId;
    /** bitmap画笔  */
    public Paint bitmapPaint;
    /** 速度刻度盘文字画笔  */
    public Paint tickTextPaint;
    /** 车速和单位文字画笔  */
    public Paint valueTextPaint;
    /** 刻度盘线画笔  */
    public Paint dialPaint;
    /** 文字信息矩形 */
    public Rect textBounds;
    /** 圆的背景图像资源id */
    public int bgIconResId;
    /** 刻度盘文字颜色资源id */
    public int dialFontColorResId;
    /** 刻度盘颜色资源id */
    public int dialColorResId;
    /** 刻度盘颜色 */
    public int dialColor;
    /** 选中刻度盘颜色资源id */
    public int selectDialFontColorResId;
    /** 选中刻度盘颜色 */
    public int selectDialFontColor;
    /** 表盘半径 */
    public int dialRadius;
    /** 刻度盘线宽度 */
    public int strokeWidth;
    /** 刻度盘线长度 */
    public int tickOffset;
    /** 刻度文字到表盘边缘的距离 */
    public int textOffset;
    /** 刻度文字 */
    public String[] scaleTexts;
    /** 中央图片bitmap */
    public Bitmap scaledBitmap;
    /** 指针bitmap */
    public Bitmap speedPointerBitmap;

    public SpeedDashBoardView(Context context) {
        this(context, null);
    }

    public SpeedDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 计算指针指向的百分比，设定一个新的值
     */
    @Override
    public void applyValue(float targetValue) {
        // The value is truncated to a whole number, so 59.9 is stored and shown as 59. For
        // example, startAngle 120, sweep 300, range 0–200 and value 50 give progressSweep = 120 +
        // 75 = 195.
        if (targetValue < 0) return;
        if (dashboardValue != targetValue) {
            dashboardValue = (int)targetValue;
            //计算百分比
            float value = Math.min(dashboardValue, maxValue);
            float progressPercentage = (value - minValue) / (maxValue - minValue);
            //计算最终的角度
            progressSweep = startAngle + sweepAngle * progressPercentage;
            //重新绘制
            postInvalidate();
        }
    }

    /**
     * 缩放中央图片和指针图片
     */
    public final void applyScaledBitmaps() {
        // The centre image is scaled to a 48dp square; drawScaledBitmap relies on that squareness
        // to centre it.
        int scaledBitmapSize = dpToPx(48);
        int minX = scaledBitmapSize;
        Bitmap newBitmap;
        // The cast needs a bitmap resource; a vector or shape drawable would throw a
        // ClassCastException.
        if (scaledBitmapResId != 0) {
            //获取原图
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, scaledBitmapResId);
            //原有图片回收
            if (scaledBitmap != null && scaledBitmap != drawable.getBitmap()) scaledBitmap.recycle();
            //图片缩放
            newBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), minX,
                    scaledBitmapSize, true);
            if (newBitmap != null) {
                scaledBitmap = newBitmap;
            }
        }
        if (speedPointerBitmapResId != 0) {
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, speedPointerBitmapResId);
            if (speedPointerBitmap != null && speedPointerBitmap != drawable.getBitmap()) speedPointerBitmap.recycle();
            speedPointerBitmap = drawable.getBitmap();
            //缩放比例，让指针宽度等于刻度文字所在的半径
            float scale = (dialRadius - textOffset) / (speedPointerBitmap.getWidth() * 1.0f);
            //根据原图获取bitmap宽高，然后乘以缩放比例，就是最终的宽高比例（图片等比缩放）
            int newHeight = Math.max(1, (int) (speedPointerBitmap.getHeight() * scale));
            // The needle's width becomes the label radius, dialRadius − textOffset, and its height
            // keeps the aspect ratio. For example, a 200×20 image with radius 300 and offset 54
            // becomes 246×24. dialRadius comes from onMeasure, which is why this runs on size
            // change.
            newBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                    Math.max(1, dialRadius - textOffset),
                    newHeight, true);
            if (newBitmap != null) {
                speedPointerBitmap = newBitmap;
            }
        }
    }

    /**
     * 更新背景或字体资源
     */
    public final void applyColors() {
        // An id of 0 keeps the previous value. textColor serves as the unlit colour of labels and
        // ticks, and selectDialFontColor as the lit colour.
        if (bgIconResId != 0) {
            setBackground(ContextCompat.getDrawable(context, bgIconResId));
        }
        if (dialFontColorResId != 0) {
            textColor = ContextCompat.getColor(context, dialFontColorResId);
        }
        if (dialColorResId != 0) {
            dialColor = ContextCompat.getColor(context, dialColorResId);
        }
        if (selectDialFontColorResId != 0) {
            selectDialFontColor = ContextCompat.getColor(context, selectDialFontColorResId);
        }

    }

    /**
     * 画中央图片
     */
    public final void drawScaledBitmap(Canvas canvas) {
        // Both offsets use the width, which centres the image on the pivot only because it is
        // square.
        if (null == scaledBitmap) return;
        canvas.save();
        //以圆心为中心绘制图片
        canvas.drawBitmap(scaledBitmap,
                pivotX - scaledBitmap.getWidth() / 2,
                pivotY - scaledBitmap.getWidth() / 2,
                bitmapPaint);
        canvas.restore();
    }

    /**
     * 画速度表盘指针
     */
    public final void drawPointer(Canvas canvas) {
        // startAngle cancels out, so the turn is progressSweep − 180. The needle is drawn pointing
        // left, with its right edge at the pivot; for example, progressSweep 195 turns it 15° so
        // it points at 195°.
        if (null == speedPointerBitmap) return;
        canvas.save();
        //起始角度+（180-起始角度）
        canvas.rotate(progressSweep - (this.startAngle + (180 - this.startAngle)), pivotX, pivotY);
        canvas.drawBitmap(speedPointerBitmap,
                pivotX - speedPointerBitmap.getWidth(),
                pivotY - speedPointerBitmap.getHeight() / 2.0f,
                bitmapPaint);
        canvas.restore();
    }

    public final void drawUnit(Canvas canvas) {
        if (TextUtils.isEmpty(unit)) return;
        canvas.save();
        // Fake bold is cleared because drawValue shares valueTextPaint and turns it on. The unit's
        // baseline sits 3.5 of its heights below the pivot, under the value.
        valueTextPaint.setTextSize(spToPx(10f));
        valueTextPaint.setColor(textColor);
        valueTextPaint.setFakeBoldText(false);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        valueTextPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        //计算单位绘制的位置（在圆心下方）
        float y = pivotY + textBounds.height() * 3.5f;
        canvas.drawText(unit, pivotX, y, valueTextPaint);
        canvas.restore();
    }

    /**
     * 画当前车速
     */
    public final void drawValue(Canvas canvas) {
        canvas.save();
        valueTextPaint.setColor(textColor);
        valueTextPaint.setStrokeWidth(dpToPx(2));
        valueTextPaint.setFakeBoldText(true);
        valueTextPaint.setTextSize(textSize);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        // Measuring "00" instead of the real string keeps the baseline steady as the digits
        // change, and places the text roughly centred on the pivot.
        String valueString = formatValue((int) dashboardValue);
        valueTextPaint.getTextBounds("00", 0, 2, textBounds);
        int offset = textBounds.height() / 2;
        canvas.drawText(valueString, pivotX, pivotY + offset, valueTextPaint);
        canvas.restore();
    }

    /**
     * 画速度表刻度值文字
     */
    public final void drawScaleText(Canvas canvas) {
        // Labels must be integer strings for parseInt. A label is lit when its number is at most
        // the value, for example 0, 20 and 40 at value 50, but nothing is lit at value 0.
        float step = sweepAngle * 1.0f / tickCount;
        //从开始角度开始画文字
        for (int i = 0; i <= tickCount; i++) {
            if (dashboardValue != 0 && Integer.parseInt(scaleTexts[i]) <= dashboardValue) {
                tickTextPaint.setColor(selectDialFontColor);
            } else {
                tickTextPaint.setColor(textColor);
            }
            float angle = startAngle + i * step;
            //指定画文字的具体位置
            float[] floats = arcPoint(dialRadius - textOffset, angle, pivotX, pivotY);
            //计算每个刻度文字的相对角度
            float mode = angle % 360;
            //判断应该设置的对齐方式，计算距离的目的是为了文字能全部进入view的可视范围
            if (mode > 135 && mode < 225) {
                tickTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if (mode >= 0 && mode < 45 || mode > 315 && mode <= 360) {
                tickTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                tickTextPaint.setTextAlign(Paint.Align.CENTER);
            }

            // This uses the same angle-based alignment and index nudges as ShineDashBoardView, but
            // the arc radius here is dialRadius − textOffset.
            tickTextPaint.getTextBounds(scaleTexts[i], 0, scaleTexts[i].length(), textBounds);
            //根据文字内容的性质设置绘制相对于坐标的位置
            int height = textBounds.height();
            int width = textBounds.width();
            //每次画文字都要相当于坐标中心进行偏移当前文字高度,以及调整文字位置
            int offsetWidth = width / 2, offsetHeight = height / 2;
            if (i == 0) {
                canvas.drawText(scaleTexts[i], floats[0] + offsetWidth, floats[1], tickTextPaint);
            } else if (i == tickCount) {
                canvas.drawText(scaleTexts[i], floats[0], floats[1] - offsetHeight, tickTextPaint);
            } else if (i <= 2 || i >= tickCount - 2 && i < tickCount) {
                canvas.drawText(scaleTexts[i], floats[0], floats[1], tickTextPaint);
            } else if (i == 3) {
                canvas.drawText(scaleTexts[i], floats[0] + offsetHeight, floats[1] + height, tickTextPaint);
            } else if (i == tickCount - 3) {
                canvas.drawText(scaleTexts[i], floats[0] - offsetHeight, floats[1] + height, tickTextPaint);
            } else {
                canvas.drawText(scaleTexts[i], floats[0], floats[1] + height, tickTextPaint);
            }
        }
    }


    /**
     * 画大刻度盘线
     */
    public final void drawTickLines(Canvas canvas, float tick1_cx, float tick1_cy, float tick1_x, float tick1_y) {
        // The first major line, at startAngle, is lit for any positive value. Each later line
        // follows one more step of rotation and lights once the value reaches
        // maxValue/tickCount·(i+1). For example, max 200, 10 ticks and value 50 light the start
        // line plus the 20 and 40 lines.
        canvas.save();
        //画大刻度盘线
        dialPaint.setStrokeWidth(strokeWidth);
        if (dashboardValue > 0) {
            dialPaint.setColor(selectDialFontColor);
        } else {
            dialPaint.setColor(textColor);
        }
        canvas.drawLine(tick1_cx, tick1_cy, tick1_x, tick1_y, dialPaint);

        float step = sweepAngle * 1.0f / tickCount;
        //坐标系每次顺时针旋转step度
        for (int i = 0; i < tickCount; i++) {
            int scaleValue = maxValue / tickCount * (i + 1);
            if (dashboardValue == 0 || dashboardValue < scaleValue) {
                dialPaint.setColor(textColor);
            } else {
                dialPaint.setColor(selectDialFontColor);
            }
            canvas.rotate(step, pivotX, pivotY);
            canvas.drawLine(tick1_cx, tick1_cy, tick1_x, tick1_y, dialPaint);
        }
        canvas.restore();
    }


    /**
     * 画小刻度盘
     */
    public final void drawFineTicks(Canvas canvas, float tick1_cx, float tick1_cy, float tick1_x, float tick1_y,
                               double tick1_cos, double tick1_sin) {
        canvas.save();
        //画小刻度盘线
        dialPaint.setColor(selectDialFontColor);
        dialPaint.setStrokeWidth(strokeWidth / 2.0f);
        // A short minor line ends at dialRadius − 2/3·tickOffset from the centre, one third the
        // length of a major line; the tick1_x/y arguments give the full-length end.
        float delX, delY;
        //画小刻度第一条线
        delX = (float) (padding + strokeWidth +
                dialRadius - ((dialRadius - tickOffset * 2 / 3.0f) * tick1_cos));
        delY = (float) (padding + strokeWidth +
                dialRadius - ((dialRadius - tickOffset * 2 / 3.0f) * tick1_sin));
        canvas.drawLine(tick1_cx, tick1_cy, delX, delY, dialPaint);
        // The minor step is sweep/(tickCount·subDivisions); for example, 300/(10·10) = 3°.
        float step = (sweepAngle * 1.0f) / (tickCount * subDivisions);
        //从第二条开始画小刻度线
        for (int i = 1; i < tickCount * subDivisions; i++) {
            float value = Float.intBitsToFloat(maxValue) / Float.intBitsToFloat(tickCount * subDivisions) * i;
            if (dashboardValue >= value) {
                dialPaint.setColor(selectDialFontColor);
            } else {
                dialPaint.setColor(textColor);
            }
            // Every (subDivisions/2)-th line is a full-width, full-length mid tick, and the rest
            // are short and half width. subDivisions must be at least 2, or this modulo divides by
            // zero.
            if (i % (subDivisions / 2) == 0) {
                dialPaint.setStrokeWidth(strokeWidth);
            } else {
                dialPaint.setStrokeWidth(strokeWidth / 2.0f);
            }
            //顺时针旋转，每次 = 扫过角度/(tickCount*subDivisions)
            canvas.rotate(step, pivotX, pivotY);
            //因为会和大刻度线重合，所以不再绘制
            if (i % subDivisions == 0) continue;
            // The rotation comes before the skip, so positions stay evenly spaced even where a
            // major line already stands.
            if (i % (subDivisions / 2) == 0) {
                canvas.drawLine(tick1_cx, tick1_cy, tick1_x, tick1_y, dialPaint);
            } else {
                canvas.drawLine(tick1_cx, tick1_cy, delX, delY, dialPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 初始化基本画笔属性
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleRes) {
        //获取自定义属性
        int[] attrsArray = R.styleable.SpeedDashBoardView;
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray, defStyleRes, 0);
        // All ids are read only when the styleable's first attribute has a value; otherwise every
        // id stays 0.
        if (ta.hasValue(0)) {
            bgIconResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_bg_resource_id, 0);
            dialColorResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_dial_Color, 0);
            dialFontColorResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_dial_font_color, 0);
            selectDialFontColorResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_select_dial_font_Color, 0);
            scaledBitmapResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_scaled_bitmap, 0);
            speedPointerBitmapResId = ta.getResourceId(R.styleable.SpeedDashBoardView_dbv_speed_pointer_bitmap, 0);
        }
        ta.recycle();
        textBounds = new Rect();
        unit = ResUtilsKt.getStringFromResource(R.string.home_km_h);
        // Gives the needle an absolute start position before any value arrives.
        progressSweep = initStartAngle();
        textSize = spToPx(18f);
        strokeWidth = dpToPx(2);
        // tickOffset is the major tick length, and textOffset puts labels 6dp further in. At
        // density 2, strokeWidth is 4, tickOffset is 24 and textOffset is 36 px.
        tickOffset = dpToPx(10) + strokeWidth;
        textOffset = tickOffset + dpToPx(6);

        //初始化速度刻度盘数字
        scaleTexts = new String[tickCount + 1];
        // Labels are built once, from the range and tickCount in effect at construction.
        for (int i = 0; i < scaleTexts.length; i++) {
            scaleTexts[i] = String.valueOf(minValue + (maxValue - minValue) / tickCount * i);
        }

        // Colours are resolved before the paints are created, so dialColor is ready for dialPaint
        // and tickTextPaint.
        applyColors();

        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置刻度盘颜色
        dialPaint.setColor(dialColor);
        dialPaint.setStrokeWidth(strokeWidth / 2.0f);

        tickTextPaint = new Paint();
        tickTextPaint.setAntiAlias(true);
        tickTextPaint.setStrokeCap(Paint.Cap.ROUND);
        tickTextPaint.setColor(dialColor);
        tickTextPaint.setTextSize(spToPx(13f));
        tickTextPaint.setStyle(Paint.Style.FILL);

        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        valueTextPaint.setFakeBoldText(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    @Override
    public int getViewPadding() {
        // Reserves 44dp around the dial, where ShineDashBoardView reserves none.
        return dpToPx(44);
    }

    @Override
    public int getViewSize() {
        return super.getViewSize();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //图片放大
        applyScaledBitmaps();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, width 600, padding 88 and stroke 4 give (600 − 176 − 8)/2 = 208.
        dialRadius = (width - padding * 2 - strokeWidth * 2) / 2;
        dialPaint.setTextSize(spToPx(16f));
        dialPaint.getTextBounds("0", 0, 1, textBounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawEnabled()) {
            // cos and sin of startAngle − 180 are the negated cos and sin of startAngle. So (cx,
            // cy) is the outer-circle point at startAngle, and (x, y) lies tickOffset further in.
            // For example, startAngle 180 gives cx = padding + strokeWidth, the leftmost point.
            double tick1_cos = Math.cos(Math.toRadians(this.startAngle - 180));
            double tick1_sin = Math.sin(Math.toRadians(this.startAngle - 180));
            float tick1_cx = (float) (padding + strokeWidth + dialRadius * (1 - tick1_cos));
            float tick1_cy = (float) (padding + strokeWidth + dialRadius * (1 - tick1_sin));
            float tick1_x = (float) (padding + strokeWidth + dialRadius - ((dialRadius - tickOffset) * tick1_cos));
            float tick1_y = (float) (padding + strokeWidth + dialRadius - ((dialRadius - tickOffset) * tick1_sin));
            // Ticks and labels are drawn first, then the needle over them, with the centre image,
            // the unit and the value on top.
            drawTickLines(canvas, tick1_cx, tick1_cy, tick1_x, tick1_y);
            drawFineTicks(canvas, tick1_cx, tick1_cy, tick1_x, tick1_y, tick1_cos, tick1_sin);
            drawScaleText(canvas);
            drawPointer(canvas);
            drawScaledBitmap(canvas);
            drawUnit(canvas);
            drawValue(canvas);
        }
    }
}
