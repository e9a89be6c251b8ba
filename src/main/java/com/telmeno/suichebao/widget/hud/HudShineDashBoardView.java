/*
 * Draws a semicircular HUD gauge: a background arc, a gradient progress arc, a rotating pointer
 * bitmap, a centre bitmap, a ring of 51 tick dots lit up to the current progress, and the value,
 * title and unit text. applyValue stores a rounded value and a progressSweep in degrees, which the
 * arc, tick and pointer drawing all read. onMeasure sets the arc bounds; the bitmaps and the
 * gradient are created on the first draw and then cached. initFromAttributes must run first
 * because it creates the paints and loads the colours every draw method uses.
 */
package com.telmeno.suichebao.widget.hud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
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
import com.telmeno.suichebao.widget.dashboard.BaseDashBoardView;

/**
 * HUD风格仪表盘视图
 * 自定义View，用于在Hud显示模块展示HUD风格的仪表盘
 */
public class HudShineDashBoardView extends BaseDashBoardView {

    /** 进度弧形画笔 */
    public Paint arcPaint;

    /** 弧形边界矩形 */
    public RectF arcBounds;

    /** 文本绘制画笔 */
    public Paint textPaint;

    /** 文本边界矩形 */
    public Rect textBounds;

    /** 背景弧形画笔 */
    public Paint backgroundArcPaint;

    /** 圆点画笔 */
    public Paint dotPaint;

    /** 弧形描边宽度（像素） */
    public int strokeWidth;

    /** 弧形渐变色数组资源ID */
    public int arcColorsRes;

    /** 进度条背景颜色资源ID */
    public int progressBgColorRes;

    /** 实时数据文字颜色资源ID */
    public int realTimeTextColorRes;

    /** 标题文字颜色资源ID */
    public int titleColorRes;

    /** 单位文字颜色资源ID */
    public int unitColorRes;

    /** 是否显示阴影 */
    public boolean showShadow;

    /** 圆点颜色资源ID */
    public int dotColorRes;

    /** 弧形渐变色数组 */
    public int[] arcColors;

    /** 圆点颜色 */
    public int dotColor;

    /** 背景颜色 */
    public int backgroundColor;

    /** 实时数据文字颜色 */
    public int realTimeTextColor;

    /** 标题文字颜色 */
    public int titleColor;

    /** 单位文字颜色 */
    public int unitColor;

    /** 进度比例 */
    public float progressFraction = 0;

    /** 弧形渐变着色器 */
    public SweepGradient arcGradient;

    /** 中心位图 */
    public Bitmap centerBitmap;

    /** 指针位图 */
    public Bitmap pointerBitmap;

    /**
     * 构造函数
     * @param context 上下文
     */
    public HudShineDashBoardView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    public HudShineDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public HudShineDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 设置仪表盘值
     * @param value 要设置的值
     */
    @Override
    public void applyValue(float value) {
        // The value is rounded first, so inputs such as 12.2 and 12.4 map to the same int and
        // cause no redraw; negative values are ignored.
        int v = Math.round(value);
        if (v < 0 || dashboardValue == v) {
            return;
        }
        dashboardValue = v;
        // Values above maxValue are clamped, so the sweep stops at full scale.
        float max = Math.min(dashboardValue, maxValue);
        progressFraction = Float.intBitsToFloat(sweepAngle) / Float.intBitsToFloat(maxValue);
        progressSweep = progressFraction * max;
        invalidate();
    }

    /**
     * 根据资源ID加载颜色配置
     */
    public final void loadColors() {
        // Each entry of the array resource is a colour resource ID that is resolved to a colour.
        // createArcGradient passes five positions, so the array must list five colours.
        if (arcColorsRes != 0) {
            TypedArray arr = getResources().obtainTypedArray(arcColorsRes);
            arcColors = new int[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                int colorRes = arr.getResourceId(i, 0);
                arcColors[i] = ContextCompat.getColor(context, colorRes);
            }
            arr.recycle();
        }

        // Colours whose resource ID is 0 keep the int default 0.
        if (progressBgColorRes != 0) {
            backgroundColor = ContextCompat.getColor(context, progressBgColorRes);
        }
        if (realTimeTextColorRes != 0) {
            realTimeTextColor = ContextCompat.getColor(context, realTimeTextColorRes);
        }
        if (titleColorRes != 0) {
            titleColor = ContextCompat.getColor(context, titleColorRes);
        }
        if (unitColorRes != 0) {
            unitColor = ContextCompat.getColor(context, unitColorRes);
        }
        if (dotColorRes != 0) {
            dotColor = ContextCompat.getColor(context, dotColorRes);
        }
    }

    /**
     * 绘制背景弧形
     * @param canvas 画布
     */
    public final void drawBackgroundArc(Canvas canvas) {
        backgroundArcPaint.setColor(backgroundColor);
        // This is drawn first so the progress arc, pointer and ticks paint over it; it always
        // spans the full sweepAngle.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundArcPaint);
    }

    /**
     * 绘制中心位图
     * @param canvas 画布
     */
    public final void drawCenterBitmap(Canvas canvas) {
        // The bitmap is decoded and scaled only once; if decoding returns null, it is retried on
        // every draw.
        if (centerBitmap == null) {
            Bitmap tmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hud_central_circle);
            if (tmp != null) {
                // This uses integer arithmetic: twice centerX less one and a half stroke widths,
                // with strokeWidth / 2 rounded down. Example: centerX 300 and strokeWidth 48 give
                // (300 − 48 − 24) × 2 = 456 px.
                int diameter = (centerX - strokeWidth - (strokeWidth / 2)) * 2;
                centerBitmap = Bitmap.createScaledBitmap(tmp, diameter, diameter, true);
            }
        }
        if (centerBitmap != null) {
            int bw = centerBitmap.getWidth();
            int bh = centerBitmap.getHeight();
            // Offsetting by half the bitmap's size centres it on the pivot.
            canvas.drawBitmap(centerBitmap, pivotX - (bw / 2f), pivotY - (bh / 2f), null);
        }
    }

    /**
     * 绘制刻度
     * @param canvas 画布
     */
    public final void drawTicks(Canvas canvas) {
        canvas.save();

        // Indices 0 to 50 inclusive give 51 dots, with one at each end of the sweep; with
        // sweepAngle 180 they are 3.6° apart.
        final int ticks = 50;
        // The dot ring sits 10 dp inside the inner edge of the arc stroke.
        double radius = centerX - strokeWidth - (strokeWidth / 2f) - dpToPx(10);
        float step = sweepAngle / (ticks + 0f);
        float dotRadius = dpToPx(1);

        for (int i = 0; i <= ticks; i++) {
            float angle = startAngle + (i * step);
            float pA = startAngle + progressSweep;
            // A dot is lit when progress is non-zero and its angle, truncated or rounded, does not
            // pass the end of the progress. Example: startAngle 180 and progressSweep 45 give pA
            // 225. Dot 12 at 223.2° rounds to 223 and is lit; dot 13 at 226.8° rounds to 227 and
            // stays in the background colour.
            if (progressSweep != 0 && ((int) angle == (int) pA || Math.round(angle) <= pA)) {
                dotPaint.setColor(dotColor);
            } else {
                dotPaint.setColor(backgroundColor);
            }

            // Angles are in degrees and run clockwise on screen because y grows downward, so 180°
            // to 360° spans the top half.
            double radians = Math.toRadians(angle);
            float x = pivotX + (float) (radius * Math.cos(radians));
            float y = pivotY + (float) (radius * Math.sin(radians));
            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制指针
     * @param canvas 画布
     */
    public final void drawPointer(Canvas canvas) {
        float ticksRadius = centerX - strokeWidth - (strokeWidth / 2f) - dpToPx(12);
        // The pointer bitmap is scaled once through scaleBitmap, against 84% of a radius that lies
        // 12 dp inside the arc stroke.
        float min = ticksRadius * 0.84f;
        if (pointerBitmap == null) {
            Bitmap tmp =
                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hud_pointer);
            if (tmp != null) {
                pointerBitmap = scaleBitmap(tmp, (int) min, false);
            }
        }

        if (pointerBitmap != null) {
            canvas.save();
            // progressSweep is added to 270°, so the pointer turns through the same number of
            // degrees as the progress arc.
            float angle = 270f + progressSweep;
            canvas.rotate(angle, pivotX, pivotY);
            // 指针图片的右下角对齐中心点
            canvas.drawBitmap(pointerBitmap, pivotX - pointerBitmap.getWidth(),
                    pivotY - pointerBitmap.getHeight(), null);
            canvas.restore();
        }
    }

    /**
     * 绘制进度弧形
     * @param canvas 画布
     */
    public final void drawProgressArc(Canvas canvas) {
        canvas.save();
        if (arcGradient == null) {
            // The gradient is cached after the first draw; a later change of pivot does not
            // rebuild it.
            arcGradient = createArcGradient();
        }
        arcPaint.setShader(arcGradient);
        // The arc starts at startAngle and spans progressSweep degrees over the background arc.
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, arcPaint);
        canvas.restore();
    }

    /**
     * 绘制文字
     * @param canvas 画布
     */
    public final void drawTexts(Canvas canvas) {
        canvas.save();
        // textH is taken from whatever textBounds measured last. onDraw calls drawValue just
        // before this, so it is the height of the value string, and the title and unit are placed
        // around the value.
        int textH = textBounds.height();

        // 标题文字
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(24));
        textPaint.setColor(titleColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int testPadding = dpToPx(15);
        // The title's baseline sits above the pivot by half the value height plus 15 dp.
        canvas.drawText(title, pivotX, pivotY - (textH / 2f) - testPadding, textPaint);

        // 单位文字
        textPaint.setTextSize(spToPx(20));
        textPaint.setColor(unitColor);
        textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        // The unit is measured before drawing, so its own height moves its baseline below the
        // lower half of the value and the 15 dp gap.
        canvas.drawText(unit, pivotX, pivotY + (textH / 2f) + testPadding + textBounds.height(), textPaint);
        canvas.restore();
    }

    /**
     * 绘制数值
     * @param canvas 画布
     */
    public final void drawValue(Canvas canvas) {
        canvas.save();
        textPaint.setColor(realTimeTextColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(40));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String valueStr = formatValue((int) dashboardValue);
        textPaint.getTextBounds(valueStr, 0, valueStr.length(), textBounds);
        // Adding half the measured height to the baseline centres the digits vertically on the
        // pivot.
        canvas.drawText(valueStr, pivotX, pivotY + textBounds.height() / 2f, textPaint);
        canvas.restore();
    }

    /**
     * 创建扫描渐变着色器
     * @return 扫描渐变着色器
     */
    public final SweepGradient createArcGradient() {
        // Five positions need five colours in arcColors. Rotating by startAngle makes position 0
        // coincide with the start of the arc; 0.833 of a turn is about 300°.
        float[] positions = {0f, 0.104f, 0.512f, 0.729f, 0.833f};
        SweepGradient gradient = new SweepGradient(pivotX, pivotY, arcColors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle, pivotX, pivotY);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    /**
     * 从属性集中初始化属性
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HudShineDashBoardView, defStyleAttr, 0);
        // The attributes are read only when the attribute at index 0 is present; otherwise every
        // ID stays 0 and showShadow stays false.
        if (typedArray.hasValue(0)) {
            arcColorsRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hud_array_color, 0);
            progressBgColorRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hud_progress_bar_bg_color, 0);
            realTimeTextColorRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hsdbv_text_color_real_time, 0);
            titleColorRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hud_text_color_title, 0);
            unitColorRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hud_text_color_unit, 0);
            showShadow = typedArray.getBoolean(R.styleable.HudShineDashBoardView_hud_is_progress_bar_shadow, false);
            dotColorRes = typedArray.getResourceId(R.styleable.HudShineDashBoardView_hud_progress_bar_dot_color, 0);
        }
        typedArray.recycle();

        // These fixed values override layout and base defaults: a 0–240 scale on a 180° sweep
        // starting at 180°, which is the top half from left to right.
        maxValue = 240;
        minValue = 0;
        startAngle = 180;
        sweepAngle = 180;
        unit = "x100/rmin";
        title = "转速";

        arcBounds = new RectF();
        textBounds = new Rect();
        strokeWidth = dpToPx(16);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        // showShadow must already have been read above, because the blur is attached only here,
        // when the paint is created.
        if (showShadow) {
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
            arcPaint.setMaskFilter(blurMaskFilter);
        }

        backgroundArcPaint = new Paint();
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundArcPaint.setStrokeWidth(strokeWidth);
        backgroundArcPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        loadColors();
    }

    /**
     * 绘制仪表盘
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BaseDashBoardView.isDrawEnabled()) {
            // The call order sets the stacking: background arc, progress arc, pointer, the centre
            // bitmap over the pointer near the pivot, ticks, then text. drawTexts relies on
            // drawValue running just before it.
            drawBackgroundArc(canvas);
            drawProgressArc(canvas);
            drawPointer(canvas);
            drawCenterBitmap(canvas);
            drawTicks(canvas);
            drawValue(canvas);
            drawTexts(canvas);
        }
    }

    /**
     * 视图尺寸测量
     * @param widthMeasureSpec 宽度测量规范
     * @param heightMeasureSpec 高度测量规范
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The arc rectangle is inset by padding plus a full stroke width. Because the stroke is
        // centred on the bounds, half a stroke of margin remains outside it.
        arcBounds.left = getPaddingLeft() + 0f + strokeWidth;
        arcBounds.right = width - (getPaddingRight() + strokeWidth);
        arcBounds.top = getPaddingTop() + 0f + strokeWidth;
        arcBounds.bottom = height - getPaddingBottom() - strokeWidth;
    }
}
