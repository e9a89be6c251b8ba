/*
 * A circular gauge view that animates a gradient arc toward value divided by maxValue. It draws
 * the formatted number and its unit, an optional hint below the centre and an optional icon above
 * it. Construction reads the layout attributes, builds paints from them, then calls
 * setValue(null), which animates the arc to a 20% placeholder and shows dashes instead of the
 * number. onSizeChanged caches the radius, the arc bounds, the text and icon positions and the
 * sweep shader, and onDraw only reads these together with progress. Each setValue starts a fresh
 * ValueAnimator whose frames write progress and request a redraw.
 */
package com.telmeno.suichebao.widget.dashboard.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.telmeno.baselibrary.ext.ResourcesExtKt;
import com.telmeno.baselibrary.helper.MyAppHelper;
import com.telmeno.baselibrary.log.LogUtil;
import com.telmeno.suichebao.R;

import utils.ViewUtils;

public class CircleProgress extends View {
    public static final String TAG = "CircleProgress";
    public Context context;
    //控件的度量和大小
    public int defaultSize;
    public RectF arcRect;
    public Point center;
    /**
     * Half the inner diameter, with the wider of the two stroke widths kept out of it; set in
     * onSizeChanged.
     */
    public float radius;
    //是否开启抗锯齿
    public boolean antiAlias;
    //控件的头部文字描述相关属性
    public CharSequence hint;
    public int hintColor;
    public float hintSize;
    //控件的数值显示相关属性
    public Float value = null;
    /**
     * Divisor in setValue, so with 100 a value of 50 gives a progress target of 0.5.
     */
    public float maxValue;
    public int precision;
    public String format;
    public int valueColor;
    public float valueSize;
    //控件的单位描述相关属性
    public CharSequence unit;
    public int unitColor;
    public float unitSize;
    //控件的圆弧和背景圆弧的配置属性
    public float arcWidth;
    /**
     * Degrees: the canvas is rotated by startAngle before drawing, and sweepAngle is the
     * full-scale sweep that progress scales.
     */
    public float startAngle, sweepAngle;
    public float bgArcWidth;
    public int bgArcColor;
    /**
     * Fraction of radius below the centre at which the hint is placed; 0.55 by default.
     */
    public float textOffsetPercentInRadius;
    public Drawable topIcon;
    public Bitmap topIconBitmap;
    public float topIconSize;
    /**
     * Fraction of radius above the centre at which the icon's bottom edge sits.
     */
    public float topIconOffsetPercentInRadius;
    public long animTime;
    public Paint bgArcPaint;
    public Paint iconPaint;
    public TextPaint hintPaint;
    public TextPaint valuePaint;
    public TextPaint unitPaint;
    public Paint arcPaint;
    //圆弧的渐变shader
    public SweepGradient gradient;
    //圆弧渐变颜色数组
    public int[] gradientColors = new int[]{ResourcesExtKt.color(this, R.color.speed_circleprogress_start_color),
            ResourcesExtKt.color(this, R.color.speed_circleprogress_middle_color),
            ResourcesExtKt.color(this, R.color.speed_circleprogress_end_color)};
    //动画过程中需要变化的参数
    public ValueAnimator animator;
    /**
     * Fraction of full scale currently drawn; animator frames write it, and the next animation
     * starts from it.
     */
    public float progress;
    public float valueY;
    //控件属性改变回调接口
    public OnValueChangeListener listener;
    //没有数值时，默认显示圆弧，并显示`--`在中间
    public boolean hasNoValue = true;
    //是否显示`-`，数值存在，默认不显示
    public boolean showDashes = false;
    public Bitmap scaledIcon;
    /**
     * iconY, hintY, unitY and valueY are computed in onSizeChanged and only read while drawing.
     */
    public float iconY;
    public float hintY, unitY;

    //该构造方法可以直接在布局文件中使用
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Each frame stores the interpolated fraction and passes the listener the target value, not an
     * interpolated one. It then schedules a redraw.
     */
    private void onAnimatorUpdate(ValueAnimator animation) {
        //动画变化
        progress = (Float) animation.getAnimatedValue();
        MyAppHelper.INSTANCE.isDebug();
        if (listener != null) {
            listener.onValueChanged(value);
        }
        invalidate();
    }

    /**
     * Draws the background ring, then the gradient arc, both on a canvas rotated by startAngle
     * about the centre, so angle 0 here lands at startAngle on screen.
     */
    public final void drawArcs(Canvas canvas) {
        //控件的圆弧
        canvas.save();
        float startAng;
        //接近整圈时调整圆弧的起始角度和扫过角度
        float sweepAng = sweepAngle * progress;
        // At full scale the arc starts 2 degrees in and sweeps the whole sweepAngle.
        if (progress >= 1.f) {
            startAng = 2.f;
        } else {
            // With sweepAngle 360, progress 0.98 draws 345.6 degrees instead of 352.8, and
            // progress 0.6 draws 216 - 6 = 210. Below 0.5 the sweep is unchanged, and every
            // partial arc starts 6 degrees in.
            if (progress >= 0.97) {
                sweepAng = sweepAngle * 0.96f;
            } else if (progress >= 0.5) {
                sweepAng -= 6.f;
            }
            startAng = 6.f;
        }
        canvas.rotate(startAngle, center.x, center.y);
        // The background is always a full 360 degree ring, whatever sweepAngle is.
        canvas.drawArc(arcRect, 0, 360, false, bgArcPaint);
        canvas.drawArc(arcRect, startAng, sweepAng, false, arcPaint);
        canvas.restore();
    }

    /**
     * Centres value and unit as one run: at width 300 with the value 60 px wide and the unit 30 px
     * wide, the value starts at x = 105 and the unit at 165.
     */
    public final void drawValueText(Canvas canvas) {
        float unitX, valueX;
        // The format call runs before the dash check, so value must not be null; setValue always
        // assigns it, using 0 for null.
        String valueStr = String.format(format, value).trim();
        if (hasNoValue && showDashes) {
            valueStr = "----";
        }
        float valueWidth = valuePaint.measureText(valueStr);
        float unitWidth = unit == null ? 0 : unitPaint.measureText(unit.toString());
        float x = (getMeasuredWidth() - valueWidth - unitWidth) / 2f;
        unitX = x + valueWidth;
        valueX = x;

        //数值文字
        canvas.drawText(valueStr, valueX, valueY, valuePaint);
        if (hint != null) {
            // hintPaint is centre-aligned, so center.x is its midpoint; the value and unit paints
            // keep left alignment and use the computed x.
            canvas.drawText(hint.toString(), center.x, hintY, hintPaint);
        }
        //单位文字
        if (unit != null)
            canvas.drawText(unit.toString(), unitX, unitY, unitPaint);
    }

    public final void drawTopIcon(Canvas canvas) {
        // The check is on topIconBitmap but scaledIcon is drawn; initPaints creates scaledIcon
        // exactly when topIconBitmap is non-null.
        if (topIconBitmap != null)
            canvas.drawBitmap(scaledIcon, center.x - topIconSize / 2f, iconY, iconPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Call order sets stacking: icon first, then text, then arcs on top.
        drawTopIcon(canvas);
        drawValueText(canvas);
        drawArcs(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //处理wrap_content
        setMeasuredDimension(
                ViewUtils.measure(widthMeasureSpec, defaultSize),
                ViewUtils.measure(heightMeasureSpec, defaultSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.INSTANCE.d("onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh, null, TAG);
        //尺寸改变时，更新控件尺寸和圆弧区域
        float max = Math.max(arcWidth, bgArcWidth);
        int validW = w - getPaddingLeft() - getPaddingRight();
        int validH = h - getPaddingTop() - getPaddingBottom();
        // The operands are ints, so the halving truncates. At 300x300 with no padding and both
        // widths 15, the result is min(270, 270) / 2 = 135, and a difference of 271 would also
        // give 135.
        radius = (Math.min(validW - (int) max * 2, validH - (int) max * 2)) / 2;

        // The centre comes from the full view size, not the padded area.
        center.x = w / 2;
        center.y = h / 2;
        //更新圆弧区域
        arcRect.left = center.x - radius - max / 2;
        arcRect.top = center.y - radius - max / 2;
        arcRect.right = center.x + radius + max / 2;
        arcRect.bottom = center.y + radius + max / 2;
        //控件数据文字显示的实际纵坐标
        valueY = center.y + getTextHalfHeight(valuePaint);
        // With radius 135, offset 0.33 and a 78 px icon, iconY = 150 - 44.55 - 78 = 27.45, which
        // is the bitmap's top edge.
        iconY = center.y - radius * topIconOffsetPercentInRadius - topIconSize;
        //更新文字坐标
        hintY = center.y + radius * textOffsetPercentInRadius + getTextHalfHeight(hintPaint);
        // The unit baseline sits a full text height below the centre, lower than the value
        // baseline.
        unitY = center.y + getTextHalfHeight(unitPaint) * 2;
        //更新着色器
        updateShader();
        LogUtil.INSTANCE.d("onSizeChanged: 控件大小 = (" + w + ", " + h + ")" +
                "圆心坐标 = " + center.toString() +
                ";圆半径 = " + radius +
                ";圆的外接矩形 = " + arcRect.toString(), null, TAG);
    }

    //统一在这里初始化
    public final void init(Context context, AttributeSet attrs) {
        // Order matters: center and arcRect must exist before layout, attributes must be read
        // before initPaints uses them, and setValue needs maxValue and animTime.
        this.context = context;
        //转换150dp为px
        defaultSize = ViewUtils.dipToPx(context, 150f);
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();
        initAttributes(attrs);
        initPaints();
        // Starts the placeholder animation and overwrites the value attribute read in
        // initAttributes.
        setValue(null);
    }

    /**
     * 获取了XML或者布局文件中的属性值
     *
     * @param attrs {@link AttributeSet}
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = ta.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);

        hint = ta.getString(R.styleable.CircleProgressBar_hint);
        hintColor = ta.getColor(R.styleable.CircleProgressBar_hintColor, Color.BLACK);
        hintSize = ta.getDimension(R.styleable.CircleProgressBar_hintSize, 15);

        value = ta.getFloat(R.styleable.CircleProgressBar_value, 50);
        maxValue = ta.getFloat(R.styleable.CircleProgressBar_maxValue, 100);
        precision = ta.getInt(R.styleable.CircleProgressBar_precision, 0);
        // format depends on precision, which is why setPrecision rebuilds it as well.
        format = ViewUtils.getPrecisionFormat(precision);
        valueColor = ta.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        valueSize = ta.getDimension(R.styleable.CircleProgressBar_valueSize, 15);

        unit = ta.getString(R.styleable.CircleProgressBar_unit);
        unitColor = ta.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        unitSize = ta.getDimension(R.styleable.CircleProgressBar_unitSize, 30);

        arcWidth = ta.getDimension(R.styleable.CircleProgressBar_arcWidth, 15);
        startAngle = ta.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        sweepAngle = ta.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);

        bgArcColor = ta.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        bgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15);

        textOffsetPercentInRadius = ta.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.55f);

        topIcon = ta.getDrawable(R.styleable.CircleProgressBar_topIcon);
        if (topIcon != null)
            topIconBitmap = drawableToBitmap(topIcon);
        topIconSize = ta.getDimension(R.styleable.CircleProgressBar_topIconSize, ViewUtils.dipToPx(context, 26f));
        topIconOffsetPercentInRadius = ta.getFloat(R.styleable.CircleProgressBar_topIconOffsetPercentInRadius, 0.33f);

        animTime = ta.getInt(R.styleable.CircleProgressBar_animTime, 200);

        // arcColors may name either a color array or a single color.
        int arcColorsResId = ta.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        if (arcColorsResId != 0) {
            try {
                int[] array = getResources().getIntArray(arcColorsResId);
                // A plain color resource reads as an empty int array here, so the color is fetched
                // separately and doubled.
                if (array.length == 0) {
                    //给的是color,不是color数组
                    int arcColor = getResources().getColor(arcColorsResId);
                    gradientColors = new int[]{arcColor, arcColor};
                } else if (array.length == 1) {
                    gradientColors = new int[]{array[0], array[0]};
                } else {
                    gradientColors = array;
                }
            } catch (Resources.NotFoundException e) {
                // Rethrown with a fixed message in place of the original exception.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }
        // Releases the TypedArray, so no ta reads may follow this line.
        ta.recycle();
    }

    /**
     * 初始化各种 {@link Paint}
     */
    public final void initPaints() {
        // Loaded from assets on each init and shared by the value and unit paints; the hint keeps
        // the default typeface.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DingTalk_JinBuTi_Regular.ttf");
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(typeface);

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTypeface(typeface);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        // Round caps extend each end of the arc by half the stroke width beyond the drawn angle.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        iconPaint = new Paint();
        if (topIconBitmap != null)
            scaledIcon = Bitmap.createScaledBitmap(topIconBitmap, (int) topIconSize, (int) topIconSize, true);
    }

    /**
     * 开启动画
     *
     * @param start    初始值
     * @param end      结束值
     * @param animTime 动画执行的时间
     */
    public final void startAnimation(float start, float end, long animTime) {
        // Each call cancels the running animator and replaces the field with a new animator that
        // has its own update listener.
        animator.cancel();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animTime);
        animator.addUpdateListener(this::onAnimatorUpdate);
        animator.start();
    }

    /**
     * 兼容baseline对齐的情况
     *
     * @return 文本高度的一半
     */
    public final float getTextHalfHeight(Paint paint) {
        // Used to push baselines down so text is centred on a y coordinate instead of resting on
        // it.
        return ViewUtils.getTextHeight(paint) / 2f;
    }

    /**
     * 更新着色器
     */
    public final void updateShader() {
        // With three colors, stops 0.05, 0.2 and 0.5 pair with the gradientColors entries in order,
        // and past the last stop the last color continues; any other count is spaced evenly.
        gradient = new SweepGradient(center.x, center.y, gradientColors,
                gradientColors.length == 3 ? new float[]{0.05f, 0.2f, 0.5f} : null);
        arcPaint.setShader(gradient);
    }

    /**
     * 将drawable转化为bitmap
     *
     * @param drawable 给定的drawable
     * @return bitmap
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // Any other drawable is rasterised at its intrinsic size into an ARGB_8888 bitmap, while a
        // BitmapDrawable returns its own bitmap.
        if (!(drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return ((BitmapDrawable) drawable).getBitmap();
        }
    }

    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        //当颜色数组改变时，需要更新着色器
        updateShader();
    }

    public CharSequence getHint() {
        return hint;
    }

    /**
     * Takes effect only on the next redraw, since no invalidate is called here; setUnit behaves
     * the same way.
     */
    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Read only by the next setValue, so an arc already drawn is not rescaled.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    //设置保留精度后，需要更新刷新进度条的数值格式化路径
    public void setPrecision(int precision) {
        this.precision = precision;
        this.format = ViewUtils.getPrecisionFormat(precision);
    }

    public void setOnChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public Float getValue() {
        return value;
    }

    /**
     * 控制控件的数值
     *
     * @param val 想要设置的进度值
     */
    public void setValue(Float val) {
        // Animating from the fraction on screen lets an interrupted animation continue without a
        // jump.
        float start = progress;
        float end;
        if (val == null) {
            hasNoValue = true;
            //如果不显示"----"，去掉这句
            showDashes = true;
            value = 0.0f;
        } else {
            hasNoValue = false;
            showDashes = false;
            value = val;
        }
        // Value 50 with maxValue 100 gives 0.5. Null gives 0, but the next line then targets 0.2
        // instead.
        end = value / maxValue;

        startAnimation(start, hasNoValue ? 0.2f : end, animTime);
    }

    /**
     * 数值改变的回调接口
     */
    public interface OnValueChangeListener {
        /**
         * Receives the value last given to setValue, or 0 when none was given, once per animation
         * frame.
         */
        void onValueChanged(float value);
    }
}
