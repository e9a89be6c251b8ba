/*
 * Draws a half-circle gauge whose colored arc grows from the left end, over the top, toward the
 * right as a value rises from 0 to 240, with a scaled background picture, a title and the current
 * value with its unit inside the half circle. init reads color resource ids, fixes the range,
 * angles and paints, then loadColors resolves the ids. onMeasure sizes arcRect from the view size,
 * and applyValue turns a reading into progressSweep. onDraw shifts the canvas and paints the
 * layers in a fixed order, sharing textBounds and textPoint between the title and value steps.
 */
package com.telmeno.suichebao.widget.hud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.BaseDashBoardView;

public class HudSpeedDashBoardView extends BaseDashBoardView {

    public Paint progressPaint;
    public RectF arcRect;
    public SweepGradient sweepGradient;
    public int strokeWidth;
    public Paint bgArcPaint;
    public int colorArrayRes;
    public int realTimeTextColorRes;
    public int unitTextColorRes;
    public int titleTextColorRes;
    public int bgColorRes;
    public int[] colors;

    public int realTimeTextColor;
    public int unitTextColor;
    public int titleTextColor;
    public int bgColor;
    public Paint textPaint;
    public Bitmap bgBitmap;
    /**
     * Gap, in pixels, kept between the inner edge of the arc stroke and the scaled background
     * bitmap.
     */
    public int bitmapPadding = dpToPx(10);
    /**
     * Title baseline, written by drawTitleText and read by drawValueText to place the value above
     * it.
     */
    public final PointF textPoint = new PointF();
    /**
     * Scratch rectangle reused for every text measurement; drawValueText first reads the height
     * left in it by the title measurement.
     */
    public Rect textBounds;

    public HudSpeedDashBoardView(Context context) {
        this(context, null);
    }

    public HudSpeedDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HudSpeedDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void applyValue(float value) {
        // Negative readings are ignored, so the gauge keeps showing its previous value.
        if (value < 0) {
            return;
        }
        // Compared before truncation, so 37.8 against a stored 37 is not equal and still redraws
        // as 37.
        if (dashboardValue == value) {
            return;
        }
        value = (int) value;
        dashboardValue = value;
        // The shown number keeps the whole reading but the arc is capped: a reading of 250
        // displays 250 while the arc stops at maxValue 240.
        value = Math.min(dashboardValue, maxValue);
        progressSweep = Float.intBitsToFloat(360 - startAngle) / Float.intBitsToFloat(maxValue) * value;
        invalidate();
    }

    public final void loadColors() {
        // Each array entry is itself a color resource id; createSweepGradient pairs the colors
        // with two stop positions, so the array must hold exactly two colors.
        if (colorArrayRes != 0) {
            TypedArray typedArray = getResources().obtainTypedArray(colorArrayRes);
            colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                int id = typedArray.getResourceId(i, 0);
                colors[i] = ContextCompat.getColor(context, id);
            }
            typedArray.recycle();
        }

        // An id left at 0 keeps its color at 0, which is fully transparent.
        if (realTimeTextColorRes != 0) {
            realTimeTextColor = ContextCompat.getColor(context, realTimeTextColorRes);
        }

        if (unitTextColorRes != 0) {
            unitTextColor = ContextCompat.getColor(context, unitTextColorRes);
        }

        if (titleTextColorRes != 0) {
            titleTextColor = ContextCompat.getColor(context, titleTextColorRes);
        }

        if (bgColorRes != 0) {
            bgColor = ContextCompat.getColor(context, bgColorRes);
        }
    }

    public final void drawBgArc(Canvas canvas) {
        bgArcPaint.setColor(bgColor);
        // With startAngle 180 and a 180 degree sweep the track covers the upper half of arcRect,
        // left end over the top to the right end.
        canvas.drawArc(arcRect, startAngle, 180, false, bgArcPaint);
    }

    public final void drawBgBitmap(Canvas canvas) {
        // Decoded and scaled once, then cached, so the bitmap keeps the size from arcRect at the
        // first draw even if the view is measured again.
        if (bgBitmap == null) {
            Bitmap original = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hud_speed_bg);
            if (original != null) {
                // Fits the upper half ring: an arc 300 px wide and tall with a 60 px stroke and 30
                // px padding gives 300 - 60 - 60 = 180 px wide and 150 - 30 - 30 = 90 px high.
                int width = (int) (arcRect.right - arcRect.left) - strokeWidth - bitmapPadding * 2;
                int height = (int) ((arcRect.bottom - arcRect.top) / 2.0f) - strokeWidth / 2 - bitmapPadding;
                bgBitmap = Bitmap.createScaledBitmap(original, width, height, true);
            }
        }

        if (bgBitmap != null) {
            int centerWidth = bgBitmap.getWidth();
            int height = bgBitmap.getHeight();

            // Centered on pivotX with its bottom edge on pivotY.
            canvas.drawBitmap(bgBitmap, pivotX - centerWidth / 2.0f, pivotY - height, null);
        }
    }

    public final void drawProgressArc(Canvas canvas) {
        canvas.save();
        // Built on first draw, once pivotX and pivotY are known, then reused.
        if (sweepGradient == null) {
            sweepGradient = createSweepGradient();
        }
        progressPaint.setShader(sweepGradient);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
        canvas.restore();
    }

    public final void drawValueText(Canvas canvas) {
        canvas.save();

        // Title height still held in textBounds from drawTitleText, which must therefore run
        // before this method.
        int rt = textBounds.height();
        // Measured while textPaint still has the title's 20sp size, the same size the unit is
        // drawn with below.
        textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
        int rh = textBounds.height();
        int rw = textBounds.width();

        textPaint.setColor(realTimeTextColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(40));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String realTimeValue = formatValue((int) dashboardValue);
        textPaint.getTextBounds(realTimeValue, 0, realTimeValue.length(), textBounds);
        int th = textBounds.height();
        int tw = textBounds.width();

        float x = pivotX - rw / 2.0f;
        // The value baseline sits the title height plus 12 dp above the title baseline.
        float y = textPoint.y - rt - dpToPx(12);
        canvas.drawText(realTimeValue, x, y, textPaint);

        textPaint.setColor(unitTextColor);
        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(20));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centering the unit half of each width to the right of the value's center puts the unit's
        // left edge at the value's right edge.
        canvas.drawText(unit, x + tw / 2.0f + rw / 2.0f, y, textPaint);

        canvas.restore();
    }

    public final void drawTitleText(Canvas canvas) {
        canvas.save();

        textPaint.setStrokeWidth(dpToPx(2));
        textPaint.setTextSize(spToPx(20));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(titleTextColor);

        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        textPoint.x = pivotX;
        textPoint.y = pivotY - textBounds.height() / 2.0f;
        canvas.drawText(title, textPoint.x, textPoint.y, textPaint);
        canvas.restore();
    }

    public final void shiftCanvas(Canvas canvas) {
        canvas.translate(0, centerX / 2.0f);
    }

    public final SweepGradient createSweepGradient() {
        SweepGradient sweepGradient = new SweepGradient(pivotX, pivotY, colors != null ? colors : new int[2], new float[]{0.0f, 1.0f / 2.0f});
        Matrix matrix = new Matrix();
        // A sweep gradient starts at 3 o'clock; rotating by startAngle moves its start to the
        // arc's left end, so the colors at stops 0 and 0.5 land on the two ends of the half arc.
        matrix.setRotate(startAngle, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HudSpeedDashBoardView, defStyleAttr, 0);
        // The five ids are read only when the styleable's first attribute is set; otherwise all
        // stay 0.
        if (typedArray.hasValue(0)) {
            colorArrayRes = typedArray.getResourceId(R.styleable.HudSpeedDashBoardView_hud_sdbv_array_color, 0);
            realTimeTextColorRes = typedArray.getResourceId(R.styleable.HudSpeedDashBoardView_hud_sdbv_text_color_real_time, 0);
            unitTextColorRes = typedArray.getResourceId(R.styleable.HudSpeedDashBoardView_hud_sdbv_text_color_unit, 0);
            titleTextColorRes = typedArray.getResourceId(R.styleable.HudSpeedDashBoardView_hud_sdbv_text_color_title, 0);
            bgColorRes = typedArray.getResourceId(R.styleable.HudSpeedDashBoardView_hud_sdbv_bg_color, 0);
        }
        typedArray.recycle();

        maxValue = 240;
        minValue = 0;
        startAngle = 180;
        sweepAngle = 360;
        unit = "x1000r/min";
        arcRect = new RectF();
        textBounds = new Rect();
        // Both arc paints use this width, and onMeasure and drawBgBitmap inset by it.
        strokeWidth = dpToPx(20);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        bgArcPaint = new Paint();
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        loadColors();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDrawEnabled()) {
            return;
        }

        shiftCanvas(canvas);

        // Drawing order sets layering; the title must precede the value text, which reads
        // textBounds and textPoint written by drawTitleText.
        drawBgArc(canvas);
        drawProgressArc(canvas);

        drawBgBitmap(canvas);
        drawTitleText(canvas);
        drawValueText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A stroke is centered on its path, so the rect is inset by half the stroke plus padding:
        // a 60 px stroke in a 400 px wide view gives left 30 and right 370.
        arcRect.left = 0 + strokeWidth / 2.0f + getPaddingLeft();
        arcRect.right = width - (strokeWidth / 2.0f + getPaddingRight());
        arcRect.top = 0 + strokeWidth / 2.0f + getPaddingTop();
        arcRect.bottom = height - strokeWidth / 2.0f - getPaddingBottom();
    }
}
