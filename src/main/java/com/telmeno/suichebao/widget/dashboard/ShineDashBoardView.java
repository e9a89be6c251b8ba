/*
 * Draws a round speed gauge whose ticks and needle are bitmaps, not stroked lines. Construction
 * reads resource ids from XML and sets fixed defaults: 0–200 km/h, a 301° sweep from 120°, and 10
 * labelled ticks. It then builds the paints, the label strings and the bitmaps, and onSizeChanged
 * stretches the bitmaps to the view's centerX. applyValue turns a value into progressSweep, the
 * angle swept from the dial start. Each onDraw paints the ticks lit up to that angle, then the
 * tick labels, the title, the unit and the rotated needle. Resource ids are public fields, so a
 * change to them shows only after applyResources, whose bitmaps are resized only by scaleBitmaps.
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

import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**
 * 用图片绘制刻度的速度表
 */
public class ShineDashBoardView extends BaseDashBoardView {
    /** 刻度和指针的角度偏移量 */
    public float angleOffset = 60;
    /** 圆的背景图像资源id */
    public int bgIconResId;
    /** 圆中心竖线指针的图标资源id */
    public int pointerIconResId;
    /** 已选定刻度的图标资源id */
    public int selectScaleIconResId;
    /** 未选定刻度的图标资源id */
    public int scaleIconResId;
    /** 文字颜色资源id */
    public int textColorResId;
    /** 刻度文字颜色资源id */
    public int scaleTextColorResId;

    /**
     * Needle image. scaleBitmaps makes it centerX + 4·scaleMargin wide and 25dp tall, and
     * drawPointer draws nothing while it is null.
     */
    public Bitmap pointerBitmap;
    /** 未选定刻度颜色资源bitmap */
    public Bitmap scaleBitmap;
    /** 已选定刻度颜色资源bitmap */
    public Bitmap selectScaleBitmap;

    /** bitmap画笔  */
    public Paint bitmapPaint;
    /** 刻度文字画笔  */
    public Paint scaleTextPaint;
    /** 单位和标题文字画笔  */
    public Paint labelPaint;
    /** 刻度和指针的位置偏移量 */
    public int scaleMargin;
    /** 刻度文字颜色 */
    public int scaleTextColor;
    /** 刻度文字 */
    public String[] scaleTexts;
    /** 文字信息矩形 */
    public Rect textBounds;

    public ShineDashBoardView(Context context) {
        this(context, null);
    }

    public ShineDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 获取圆弧长度
     */
    private int getArcLength() {
        // Thirty percent of centerX; for example, centerX 300 gives 300 − 210 = 90 px. It is the
        // width of every tick bitmap and also sets how far inside the ticks the labels sit.
        return (int) (centerX - centerX * 0.7f);
    }

    public ShineDashBoardView setAngleOffset(float angle) {
        angleOffset = angle;
        return this;
    }

    @Override
    public int getViewPadding() {
        // Returns no padding, so the dial uses the whole view; SpeedDashBoardView reserves 44dp
        // instead.
        return 0;
    }

    @Override
    public BaseDashBoardView refreshView() {
        // Labels are rebuilt before the base refresh runs, so a changed minValue, maxValue or
        // tickCount shows in the refreshed view.
        initScaleTexts();
        return super.refreshView();
    }

    /**
     * 计算指针指向的百分比，设定一个新的值
     */
    @Override
    public void applyValue(float targetValue) {
        // Negative values are ignored, and an unchanged value skips the recompute and the
        // invalidate.
        if (targetValue < 0) return;
        if (dashboardValue != targetValue) {
            float progressPercentage;
            // With a positive minMultiple, the value is divided by it, capped at maxValue and
            // scaled by subDivisions before it is divided by subDivisions·tickCount.
            if (minMultiple > 0) {
                unitValue = Math.round((targetValue / minMultiple));
                //计算百分比
                progressPercentage = (Math.min((float) (targetValue / minMultiple), maxValue) * subDivisions - this.minValue) / (subDivisions * tickCount);
                dashboardValue = targetValue;
            } else {
                // Plain range fraction. For example, 50 on 0–200 gives 0.25, and with the 301°
                // sweep progressSweep becomes 75.25°.
                unitValue = targetValue;
                //计算百分比
                progressPercentage = (Math.min(targetValue, maxValue) - minValue) / (maxValue - minValue);
                dashboardValue = targetValue;
            }
            //计算最终的角度
            progressSweep = sweepAngle * progressPercentage;
            // progressSweep is relative to the dial start, not an absolute angle, because the tick
            // and needle drawing both start from a −angleOffset rotation. invalidate must be
            // called on the UI thread.
            invalidate();
        }
    }

    /**
     * 更新背景或图片资源
     */
    public final void applyResources() {
        // A resource id of 0 means "not set", so each step leaves the current background, bitmap
        // or colour alone.
        if (bgIconResId != 0) {
            setBackground(ContextCompat.getDrawable(context, bgIconResId));
        }

        // Old bitmaps are recycled and nulled before reloading. An id of 0 therefore leaves that
        // bitmap null, and the drawing that needs it is skipped.
        if (scaleBitmap != null) {
            scaleBitmap.recycle();
            scaleBitmap = null;
        }
        if (selectScaleBitmap != null) {
            selectScaleBitmap.recycle();
            selectScaleBitmap = null;
        }
        if (pointerBitmap != null) {
            pointerBitmap.recycle();
            pointerBitmap = null;
        }
        if (pointerIconResId != 0) {
            pointerBitmap = toBitmap(ContextCompat.getDrawable(context, pointerIconResId));
        }
        if (selectScaleIconResId != 0) {
            selectScaleBitmap = toBitmap(ContextCompat.getDrawable(context, selectScaleIconResId));
        }
        if (scaleIconResId != 0) {
            scaleBitmap = toBitmap(ContextCompat.getDrawable(context, scaleIconResId));
        }

        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }

        if (scaleTextColorResId != 0) {
            scaleTextColor = ContextCompat.getColor(context, scaleTextColorResId);
        }
    }

    /**
     * 画圆中心竖线指针
     */
    public final void drawPointer(Canvas canvas) {
        if (pointerBitmap == null) return;
        // The needle turns by progressSweep − angleOffset, the same base rotation drawScaleBitmaps
        // uses, so it points at the last lit tick. It is drawn from x = −4·scaleMargin, so its
        // scaled width puts its right end at centerX.
        canvas.save();
        //旋转并绘制圆中心的竖线指针
        canvas.rotate(progressSweep - angleOffset, pivotX, pivotY);
        //绘制指针，纵向偏移图片高度的一半
        canvas.drawBitmap(pointerBitmap, 0 - scaleMargin * 4,
                centerX - pointerBitmap.getHeight() / 2.0f, bitmapPaint);
        canvas.restore();
    }

    /**
     * 画刻度
     */
    public final void drawScaleBitmaps(Canvas canvas) {
        // Both tick images are needed, because every position draws one of the two.
        if (scaleBitmap == null || selectScaleBitmap == null) return;
        //通过等分弧线计算出每次旋转的角度大小
        int scale = (tickCount * 10) * 2;
        // Twenty fine ticks per labelled tick: with tickCount 10 there are 200 steps and 201
        // bitmaps, and 301/200 = 1.505° per step.
        float step = sweepAngle * 1.0f / scale;
        // Each tick sits at the canvas's left radius, at 180°, and the −angleOffset rotation moves
        // the first one to 180 − 60 = 120°, which matches the default startAngle the labels use.
        canvas.save();
        //坐标系逆时针旋转angleOffset度
        canvas.rotate(-angleOffset, pivotX, pivotY);
        //绘制所有刻度
        for (int i = 0; i <= scale; i++) {
            // A tick is lit when its angle from the start is within progressSweep. For example,
            // progressSweep 75.25° lights ticks 0–50, since 50·1.505 = 75.25.
            if (progressSweep >= (i * step)) {
                canvas.drawBitmap(selectScaleBitmap, 0 + scaleMargin, centerX, bitmapPaint);
            } else {
                canvas.drawBitmap(scaleBitmap, 0 + scaleMargin, centerX, bitmapPaint);
            }
            //只要将坐标系旋转特定的角度，我们就可以按照原来正常坐标系绘制图形的api和参数来绘制
            canvas.rotate(step, pivotX, pivotY);
        }
        canvas.restore();
    }

    /**
     * 画刻度文字
     */
    public final void drawScaleText(Canvas canvas) {
        // Labels use absolute angles from startAngle; for example, 301/10 gives 30.1° between
        // labels.
        float step = sweepAngle * 1f / tickCount;
        //计算文字高度
        scaleTextPaint.getTextBounds("00", 0, 2, textBounds);
        //设置文字颜色
        scaleTextPaint.setColor(scaleTextColor);
        //设置文字信息的偏移来使文字对称
        int offset = centerX - (scaleMargin + (getArcLength() / 2 + textBounds.height() / 3));
        //从开始角度开始画文字
        for (int i = 0; i <= tickCount; i++) {
            // With the defaults, label 2 lands at 180.2° and label 8 at 360.8°, which is 0.8°
            // after the modulo.
            float angle = startAngle + i * step;
            //指定画文字的具体位置
            float[] floats = arcPoint(offset, angle, pivotX, pivotY);
            //计算每个刻度文字的相对角度
            float mode = angle % 360;
            //判断应该设置的对齐方式，计算距离的目的是为了文字能全部进入view的可视范围
            if (mode > 135 && mode < 225) {
                // Left-side labels grow rightward and right-side labels grow leftward, so text
                // stays inside the ring; labels near the top and bottom are centred.
                scaleTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if (mode >= 0 && mode < 45 || mode > 315 && mode <= 360) {
                scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scaleTextPaint.setTextAlign(Paint.Align.CENTER);
            }

            // textBounds now holds this label's size. scaleTexts needs tickCount + 1 entries,
            // which initScaleTexts provides.
            scaleTextPaint.getTextBounds(scaleTexts[i], 0, scaleTexts[i].length(), textBounds);
            //根据文字内容的性质设置绘制相对于坐标的位置
            int height = textBounds.height();
            int width = textBounds.width();
            //每次画文字都要相当于坐标中心进行偏移当前文字高度,以及调整文字位置
            int offsetWidth = width / 2, offsetHeight = height / 2;
            // Index-based nudges: the first label moves right by half its width, and the last
            // moves up by half its height. Labels 1, 2 and the two before the last stay on the arc
            // point. Label 3 and the third from last drop one text height and shift sideways; all
            // other labels drop one text height.
            if (i == 0) {
                canvas.drawText(scaleTexts[i], floats[0] + offsetWidth, floats[1], scaleTextPaint);
            } else if (i == tickCount) {
                canvas.drawText(scaleTexts[i], floats[0], floats[1] - offsetHeight, scaleTextPaint);
            } else if (i <= 2 || i >= tickCount - 2 && i < tickCount) {
                canvas.drawText(scaleTexts[i], floats[0], floats[1], scaleTextPaint);
            } else if (i == 3) {
                canvas.drawText(scaleTexts[i], floats[0] + offsetHeight, floats[1] + height, scaleTextPaint);
            } else if (i == tickCount - 3) {
                canvas.drawText(scaleTexts[i], floats[0] - offsetHeight, floats[1] + height, scaleTextPaint);
            } else {
                canvas.drawText(scaleTexts[i], floats[0], floats[1] + height, scaleTextPaint);
            }
        }
    }

    /**
     * 画单位
     */
    public final void drawUnit(Canvas canvas) {
        // Nothing is drawn for a null or empty unit. Otherwise the unit's baseline sits one text
        // height above the pivot.
        if (TextUtils.isEmpty(unit)) return;
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        //计算单位绘制的位置（在圆心上方）
        float y = pivotY - textBounds.height();
        canvas.drawText(unit, pivotX, y, labelPaint);
    }

    /**
     * 画title
     */
    public final void drawTitle(Canvas canvas) {
        // The title's baseline sits half the needle height, or nothing without a needle image,
        // plus one text height below the pivot.
        if (TextUtils.isEmpty(title)) return;
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.getTextBounds(title, 0, title.length(), textBounds);
        //计算title绘制的位置（在圆中心竖线下边）
        float y = pivotY + (pointerBitmap == null ? 0 : pointerBitmap.getHeight() / 2.0f) + textBounds.height();
        canvas.drawText(title, pivotX, y, labelPaint);
    }


    /**
     * 按视图尺寸缩放指针和刻度图片
     */
    public final void scaleBitmaps() {
        // For example, centerX 300 and scaleMargin 12 px give a 348 px needle and 90 px ticks, 2dp
        // tall. A null result keeps the previous bitmap.
        int arcLength = getArcLength();
        Bitmap newBitmap;
        int bitmapMinHeight = dpToPx(2);
        newBitmap = pointerBitmap == null ? null : Bitmap.createScaledBitmap(pointerBitmap, centerX + scaleMargin * 4,
                dpToPx(25), true);
        if (newBitmap != null) {
            pointerBitmap = newBitmap;
        }
        newBitmap = scaleBitmap == null ? null : Bitmap.createScaledBitmap(scaleBitmap, arcLength, bitmapMinHeight,
                true);
        if (newBitmap != null) {
            scaleBitmap = newBitmap;
        }
        newBitmap = selectScaleBitmap == null ? null : Bitmap.createScaledBitmap(selectScaleBitmap, arcLength, bitmapMinHeight,
                true);
        if (newBitmap != null) {
            selectScaleBitmap = newBitmap;
        }
    }

    /**
     * 初始化文字
     */
    public final void initScaleTexts() {
        // One label per major tick, both ends included. Integer maths turns 0–200 with 10 ticks
        // into "0", "20" … "200"; a range that tickCount does not divide evenly loses the
        // remainder, and tickCount 0 throws.
        scaleTexts = new String[tickCount + 1];
        for (int i = 0; i < scaleTexts.length; i++) {
            scaleTexts[i] = String.valueOf(minValue + (maxValue - minValue) / tickCount * i);
        }
    }

    /**
     * 初始化基本画笔属性
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleRes) {
        //获取自定义属性
        if (attrs != null) {
            // Attributes exist only when the view is inflated from XML. With the one-argument
            // constructor, every id stays 0 and no images load until the fields are set and
            // applyResources runs.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShineDashBoardView);
            bgIconResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_bg_icon, 0);
            pointerIconResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_pointer_icon, 0);
            selectScaleIconResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_select_scale_icon, 0);
            scaleIconResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_scale_icon, 0);
            textColorResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_text_color, 0);
            scaleTextColorResId = ta.getResourceId(R.styleable.ShineDashBoardView_sdbvm_scale_text_color, 0);
            ta.recycle();
        }

        // These defaults come after the XML read, so attributes cannot override them; set the
        // fields after construction and call refreshView.
        unit = "km/h";
        startAngle = 120;
        sweepAngle = 301;
        maxValue = 200;
        minValue = 0;
        tickCount = 10;

        scaleMargin = dpToPx(4);
        textSize = spToPx(14f);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // textBounds is shared by every draw method, so it must exist before the first draw.
        textBounds = new Rect();

        scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setStrokeCap(Paint.Cap.ROUND);
        scaleTextPaint.setTextSize(spToPx(13f));
        scaleTextPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        //初始化刻度文字
        initScaleTexts();

        //应用资源
        applyResources();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The needle is painted last so that it lies over the ticks and labels.
        if (isDrawEnabled()) {
            drawScaleBitmaps(canvas);
            drawScaleText(canvas);
            drawTitle(canvas);
            drawUnit(canvas);
            drawPointer(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // scaleBitmaps reads centerX, so it runs after the base class has handled the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        //图片放大
        scaleBitmaps();
    }
}
