/*
 * Holds the state and helpers shared by the dashboard views: value range, angles, title, unit and
 * text style fields, a square side taken from the smaller dimension, and the center pivotX, pivotY
 * used for geometry. Values come in through setDashboardValue, which maps negatives to a disabled
 * state and otherwise hands the value to the subclass's applyValue unless disableDashboardValue is
 * set. That flag also freezes text color and size. The remaining methods are math and bitmap
 * helpers: polar points and rotation about a center, interpolation, dp and sp conversion, and
 * bitmap scaling and flipping.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDashBoardView extends View {

    /**
     * Static, so switching it affects every dashboard instance; subclasses read it through
     * isDrawEnabled before drawing.
     */
    public static boolean drawEnabled = true;

    /**
     * A full circle in degrees; getStartAngle centers the sweep within it.
     */
    public final int totalAngle = 360;
    /**
     * getStartAngle reads this during construction, so the initializer value 320 fixes the default
     * start angle at 110; subclasses may reinterpret it afterwards.
     */
    public int sweepAngle = 320;
    public int startAngle;

    /**
     * 最大值
     */
    public int maxValue;
    /**
     * 最小值
     */
    public int minValue;

    public int tickCount;
    public int subDivisions;

    /**
     * 单位
     */
    public String unit = "x1000r/min";

    public String title = "车速";

    public @ColorInt
    int textColor;
    public int textSize;
    public int width;
    public int height;
    public int centerX;

    public float unitValue;

    public Context context;

    /**
     * Current progress arc in degrees, written by the subclass's applyValue.
     */
    public float progressSweep = 0f;
    public float dashboardValue = 0f;

    public int minMultiple = 0;

    /**
     * When set, formatValue returns N/A instead of the number.
     */
    public boolean showNa = false;
    public boolean enabledState = true;
    /**
     * Atomic, so the flag can be flipped from any thread and its latest value is read on the
     * drawing side; while true, incoming values are not applied and text color and size changes
     * are dropped.
     */
    public final AtomicBoolean disableDashboardValue = new AtomicBoolean(false);

    /**
     * Center of the square view, recomputed in onMeasure and onSizeChanged.
     */
    public float pivotX;
    public float pivotY;
    /**
     * Taken from getViewPadding in initView and applied to all four sides in onMeasure, but only
     * when nonzero.
     */
    public int padding;

    public static boolean isDrawEnabled() {
        return drawEnabled;
    }

    public BaseDashBoardView setDrawEnabled(boolean drawEnabled) {
        BaseDashBoardView.drawEnabled = drawEnabled;
        return this;
    }

    /**
     * 设置单位
     */
    public BaseDashBoardView setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * Redraws only when isInvalidate is true, so callers can defer the redraw to a later step.
     */
    public void setEnabledState(boolean enabledState, boolean isInvalidate) {
        this.enabledState = enabledState;
        if (isInvalidate) {
            invalidate();
        }
    }

    /**
     * 设置最大值
     */
    public BaseDashBoardView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /**
     * 设置最小值
     */
    public BaseDashBoardView setMinValue(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public BaseDashBoardView setTickCount(int tickCount) {
        this.tickCount = tickCount;
        return this;
    }

    public BaseDashBoardView setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public BaseDashBoardView setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        return this;
    }

    public abstract void applyValue(float value);


    public BaseDashBoardView(Context context) {
        this(context, null);
    }

    public BaseDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers have already run here, so initStartAngle sees sweepAngle 320 and returns
     * 110. initView also runs from here, so a subclass override of getViewPadding executes before
     * that subclass's own fields are initialized.
     */
    public BaseDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngle = initStartAngle();
        minValue = 0;
        maxValue = 240;
        tickCount = 8;
        subDivisions = 4;

        this.context = context;
        initView();
    }

    /**
     * Linear interpolation from a to b at position f out of guage: a=0, b=100, guage=4, f=1 gives
     * 25. A guage of 0 gives an infinite or NaN result in float arithmetic.
     */
    public float interpolate(float a, float b, float guage, float f) {
        return a + (b - a) * f / guage;
    }

    /**
     * Same formula as interpolate.
     */
    public float interpolateAlt(float a, float b, float guage, float f) {
        return a + (b - a) * f / guage;
    }

    public double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    public float floatDistance(float x1, float y1, float x2, float y2) {
        return (float) (Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)));
    }

    /**
     * Point at distance l and angle p degrees from the pivot; in screen coordinates 0 points right
     * and 90 points down.
     */
    public float pointX(float l, double p) {
        return (float) (pivotX + Math.cos(Math.toRadians(p)) * l);
    }

    public float pointY(float l, double p) {
        return (float) (pivotY + Math.sin(Math.toRadians(p)) * l);
    }

    public String formatValue(int getValue) {
        return showNa ? "N/A" : String.valueOf(getValue);
    }

    /**
     * Leaves the unused part of the circle centered on the bottom (90 degrees): with sweep 320,
     * (360 - 320) / 2 + 90 = 110, so the 40 degree gap runs from 70 to 110.
     */
    public int getStartAngle() {
        return (totalAngle - sweepAngle) / 2 + 90;
    }

    /**
     * A negative value switches to the disabled state and redraws without touching the stored
     * value. Any other value re-enables without redrawing and goes to applyValue, which then
     * handles the redraw, unless values are disabled.
     */
    public void setDashboardValue(float value) {
        if (value < 0) {
            setEnabledState(false, true);
            return;
        }
        setEnabledState(true, false);
        if (!disableDashboardValue.get()) {
            applyValue(value);
        }
    }

    public float getDashboardValue() {
        return dashboardValue;
    }

    public boolean getDisableDashboardValue() {
        return disableDashboardValue.get();
    }

    public void setDisableDashboardValue(boolean disableValue) {
        disableDashboardValue.set(disableValue);
    }

    public int getMinMultiple() {
        return minMultiple;
    }

    public BaseDashBoardView setMinMultiple(int minMultiple) {
        this.minMultiple = minMultiple;
        return this;
    }

    public float getUnitValue() {
        return unitValue;
    }

    /**
     * Returns null for a null drawable; any other drawable must be a BitmapDrawable, or the cast
     * throws.
     */
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable != null) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            return d.getBitmap();
        }
        return null;
    }

    /**
     * The view's tag records the scale state (1 normal, -1 flipped), so it must be null or an
     * Integer. One tag covers both axes, so once a view is marked normal, a call for the other
     * axis returns early.
     */
    public void setScaleNormal(View view, int dir) {
        if (view == null) {
            return;
        }

        // A tag of 1 marks the view as already restored to normal scale
        Object tag = view.getTag();
        if ((tag == null ? 0 : (Integer) tag) == 1) {
            return;
        }

        if (dir == 0) {
            // Restore the horizontal scale
            view.setScaleX(1);
        } else if (dir == 1) {
            // Restore the vertical scale
            view.setScaleY(1);
        }

        // Mark that the view has normal scale
        view.setTag(1);
    }

    /**
     * Because the same tag covers both axes, after flipping X a call to flip Y returns early until
     * setScaleNormal resets the tag; a dir other than 0 or 1 changes no scale but still sets the
     * tag.
     */
    public void setScaleFlipped(View view, int dir) {
        if (view == null) {
            return;
        }

        // Check if the scale value has already been modified
        Object tag = view.getTag();
        if ((tag == null ? 0 : (Integer) tag) == -1) {
            return; // View has already been flipped, exit the method
        }

        if (dir == 0) {
            // Flip the view horizontally
            view.setScaleX(-1);
        } else if (dir == 1) {
            // Flip the view vertically
            view.setScaleY(-1);
        }

        // Mark that the view has been flipped
        view.setTag(-1);
    }

    /**
     * Scales only when the size differs, then mirrors horizontally; a 50x50 source with a 100x100
     * target gets scale 2, 2 and then -1, 1. The source bitmap is not recycled here.
     */
    public Bitmap scaleFlipBitmap(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        // Create a Matrix object with the scaling and flipping
        Matrix matrix = new Matrix();
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        if (sourceWidth != targetWidth || sourceHeight != targetHeight) {
            // Calculate the scaling ratio
            float scaleX = (float) targetWidth / sourceWidth;
            float scaleY = (float) targetHeight / sourceHeight;
            matrix.setScale(scaleX, scaleY);
        }

        // Flip horizontally
        matrix.postScale(-1, 1);

        // Create a new Bitmap with the scaled and flipped bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);

        return resultBitmap;
    }

    /**
     * Uses the view's display metrics, or the system's when there is no context, and truncates
     * toward zero: 17dp at density 2.75 is 46.75, returned as 46.
     */
    public int dpToPx(float value) {
        Context c = getContext();
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }

    /**
     * Same as dpToPx, but for sp units, which also follow the user's font scale.
     */
    public int spToPx(float value) {
        Context c = getContext();
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, r.getDisplayMetrics());
    }

    /**
     * Point on a circle of radius r around (cx, cy) at p degrees with y pointing down: 0 is right,
     * 90 below, 180 left, 270 above. Each quadrant uses the angle's offset from the nearest
     * horizontal axis and sets the signs by quadrant; p=135 gives an offset of 45 and the point
     * (cx - 0.707r, cy + 0.707r). Negative angles take the first branch and angles above 270 the
     * last, both matching cos and sin of p.
     */
    public float[] arcPoint(int r, float p, float cx, float cy) {
        float[] pt = new float[2];
        double d = java.lang.Math.toRadians(p);
        if (p < 90) {
            double pc = java.lang.Math.cos(d);
            double ps = java.lang.Math.sin(d);
            double x1 = cx + pc * (double) r;
            double y1 = cy + ps * (double) r;
            pt[0] = (float) x1;
            pt[1] = (float) y1;
        } else if (p == 90) {
            pt[0] = (float) cx;
            pt[1] = (float) (cy + r);
        } else if (p > 90 && p < 180) {
            d = (180 - p) * Math.PI / 180;
            double pc = java.lang.Math.cos(d);
            double ps = java.lang.Math.sin(d);
            double x1 = cx - (pc * (double) r);
            double y1 = cy + (ps * (double) r);
            pt[0] = (float) x1;
            pt[1] = (float) y1;
        } else if (p == 180) {
            pt[0] = (float) (cx - r);
            pt[1] = (float) cy;
        } else if (p > 180 && p < 270) {
            d = (p - 180) * Math.PI / 180;
            double pc = java.lang.Math.cos(d);
            double ps = java.lang.Math.sin(d);
            double x1 = cx - (pc * (double) r);
            double y1 = cy - (ps * (double) r);
            pt[0] = (float) x1;
            pt[1] = (float) y1;
        } else if (p == 270) {
            pt[0] = (float) cx;
            pt[1] = (float) (cy - r);
        } else {
            d = (360 - p) * Math.PI / 180;
            double pc = java.lang.Math.cos(d);
            double ps = java.lang.Math.sin(d);
            double x1 = cx + (pc * (double) r);
            double y1 = cy - (ps * (double) r);
            pt[0] = (float) x1;
            pt[1] = (float) y1;
        }
        return pt;
    }

    /**
     * 计算旋转后点的坐标 fx,fy点旋转
     */
    public float rotatePointX(float x0, float y0, float fx, float fy, int angle) {
        // Rotates (fx, fy) by angle degrees around (x0, y0); with y pointing down, positive angles
        // turn clockwise on screen, so a point 10 right of the center rotated by 90 lands 10 below
        // it.
        double radians = Math.toRadians(angle);
        double cosTheta = Math.cos(radians);
        double sinTheta = Math.sin(radians);
        return (float) ((fx - x0) * cosTheta - (fy - y0) * sinTheta + x0);
    }

    /**
     * 计算旋转后点的坐标 fx,fy点旋转
     */
    public float rotatePointY(float x0, float y0, float fx, float fy, int angle) {
        // Y counterpart of rotatePointX, with the same center and angle convention.
        double radians = Math.toRadians(angle);
        double cosTheta = Math.cos(radians);
        double sinTheta = Math.sin(radians);
        return (float) ((fx - x0) * sinTheta + (fy - y0) * cosTheta + y0);
    }

    /**
     * If source is a square, width and height should be the same value
     */
    public Bitmap scaleBitmap(Bitmap source, int width, boolean needRecycle) {
        // Fits the source in a width-by-width square while keeping its aspect ratio, so the longer
        // side becomes width: a 100x50 source with width 40 gives 40x20, and a 50x100 source gives
        // 20x40. Returns null for a missing or recycled source and recycles the source only when
        // needRecycle is true.
        if (source == null || source.isRecycled()) {
            return null;
        }

        float aspectRatio = (float) source.getWidth() / source.getHeight();
        int scaleTargetWidth, scaleTargetHeight;
        if (aspectRatio > 1) {
            scaleTargetWidth = width;
            scaleTargetHeight = (int) (width / aspectRatio);
        } else {
            scaleTargetHeight = width;
            scaleTargetWidth = (int) (width * aspectRatio);
        }
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(source, scaleTargetWidth, scaleTargetHeight, true);

        if (needRecycle) {
            if (!source.isRecycled()) {
                source.recycle();
            }
        }
        return scaleBitmap;
    }

    public int getViewPadding() {
        return 0;
    }

    /**
     * Size of 292dp that onMeasure passes as the desired size, and that measureSize also uses for
     * a measure mode other than the three standard ones.
     */
    public int getViewSize() {
        return dpToPx(292);
    }

    public void setTextColor(int color) {
        setTextColor(color, true);
    }

    public int resolveColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * color is a color resource id, resolved before the comparison. Nothing changes when the
     * resolved color is already set or while values are disabled.
     */
    public void setTextColor(int color, boolean alsoInvalidate) {

        int tempTextColor = resolveColor(color);
        if (textColor == tempTextColor) {
            return;
        }

        if (disableDashboardValue.get()) {
            return;
        }
        textColor = tempTextColor;
        if (alsoInvalidate) {
            invalidate();
        }
    }

    public void setTextSize3(float textSize) {
        setTextSize2(textSize, true);
    }

    /**
     * textSize is given in sp and stored in px; it has the same early returns as setTextColor.
     */
    public void setTextSize2(float textSize, boolean alsoInvalidate) {
        int newSize = spToPx(textSize);
        if (this.textSize == newSize) {
            return;
        }

        if (disableDashboardValue.get()) {
            return;
        }
        this.textSize = newSize;
        if (alsoInvalidate) {
            invalidate();
        }
    }

    /**
     * Also writes startAngle, so calling it later discards any angle set through setStartAngle.
     */
    public int initStartAngle() {
        startAngle = getStartAngle();
        return startAngle;
    }


    public BaseDashBoardView setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Runs from the base constructor: switches the view to a software layer and caches
     * getViewPadding for onMeasure.
     */
    public void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        padding = getViewPadding();
    }

    /**
     * EXACTLY uses the spec size, UNSPECIFIED keeps desiredSize, and AT_MOST takes the smaller of
     * the spec size and desiredSize.
     */
    public int measureSize(int measureSpec, int desiredSize) {
        int viewSize = getViewSize();
        int result = desiredSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // Keep the size that was passed in.
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desiredSize);
                break;
            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
            default:
                result = viewSize;
                break;
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (padding != 0) {
            setPadding(padding, padding, padding, padding);
        }

        int desiredWidth = measureSize(widthMeasureSpec, getViewSize());
        int desiredHeight = measureSize(heightMeasureSpec, getViewSize());

        // The smaller result becomes the side of a square, and centerX and the pivot follow from
        // it.
        width = height = Math.min(desiredWidth, desiredHeight);
        centerX = width / 2;

        setMeasuredDimension(width, height);

        pivotX = width / 2.0F;
        pivotY = height / 2.0F;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The actual size can differ from the measured one, so the side is recomputed as the
        // smaller of w and h; drawing stays within that square from the top-left corner.
        width = height = Math.min(w, h);
        centerX = width / 2;
        pivotX = width / 2.0F;
        pivotY = height / 2.0F;
    }

    public void setShowNa(boolean showNa) {
        applyShowNa(showNa, true);
    }

    /**
     * Resets the shown value through applyValue(0), whether showNa is being turned on or off.
     */
    public void applyShowNa(boolean showNa, boolean alsoInvalidate) {
        this.showNa = showNa;
        applyValue(0);
        if (alsoInvalidate) {
            invalidate();
        }
    }

    /**
     * The base version only redraws; subclasses rebuild their geometry before calling it.
     */
    public BaseDashBoardView refreshView() {
        invalidate();
        return this;
    }
}
