/*
 * Draws an arc at the bottom of the view, split into four equal dashes with gaps one stroke wide,
 * and lays a progress arc over it whose dashes line up with them; a title and an optional icon sit
 * above the arc. Size changes and refreshView rebuild the background path and its dash effect, and
 * applyValue turns a value into progressSweep degrees. Each onDraw then rebuilds the progress path
 * from progressSweep and draws the background arc, the progress arc, the title and the icon, in
 * that order. Colors and the icon come from resource ids read from XML attributes and resolved by
 * applyColorResources.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

import java.util.ArrayList;
import java.util.List;

public class ArcGapDashBoardView extends BaseDashBoardView {

    public Path arcPath;
    public PathMeasure arcMeasure;
    /**
     * Length in px of arcPath, measured in updateArcPath; updateSelectPath uses it to size the
     * progress dashes, so it must match the current size before drawing.
     */
    public float arcLength;
    public RectF arcRect;

    public Paint arcPaint;
    /**
     * Stroke width in px (4dp); it is also the gap between dashes and the inset of arcRect from
     * each edge.
     */
    public int strokeWidth;
    public Paint textPaint;

    public DashPathEffect arcDashEffect;
    public Paint bitmapPaint;
    public Bitmap iconBitmap;
    public Rect textBounds;
    public Path selectArcPath;

    public @ColorInt int progressBarColor;
    public @ColorInt int selectProgressBarColor;
    public DashPathEffect selectDashEffect;

    /**
     * Resource ids read from XML; 0 means unset, and applyColorResources resolves only the nonzero
     * ones.
     */
    public int iconResId;
    public int textColorResId;
    public int progressBarColorResId;
    public int selectProgressBarColorResId;

    /**
     * Reused buffer for the progress dash intervals; updateSelectPath clears and refills it on
     * every call.
     */
    public final List<Float> dashIntervals = new ArrayList<>();

    public ArcGapDashBoardView(Context context) {
        this(context, null);
    }

    public ArcGapDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcGapDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Loads the icon at the default size of 17dp.
     */
    public ArcGapDashBoardView setIconRes(@DrawableRes int iconResId) {
        setIconResWithSize(iconResId, 17);
        return this;
    }

    /**
     * Colours the value (progress) arc; the trip screens turn it red while an alarm holds.
     */
    public ArcGapDashBoardView setProgressColorRes(int colorRes) {
        selectProgressBarColor = resolveColor(colorRes);
        invalidate();
        return this;
    }

    /**
     * A zero id clears the icon. Otherwise the bitmap is reloaded only when the id changed or the
     * current bitmap is missing or recycled, which lets applyColorResources pass the same id on
     * first use. The drawable becomes a bitmap through toBitmap and is scaled so its longer side
     * is iconWidthHeightDP in px; if scaling gives null, the icon stays null.
     */
    public ArcGapDashBoardView setIconResWithSize(@DrawableRes int iconResId, int iconWidthHeightDP) {
        if (iconResId == 0) {
            this.iconResId = 0;
            this.iconBitmap = null;
            return this;
        }

        if (this.iconResId != iconResId || iconBitmap == null || iconBitmap.isRecycled()) {
            if (iconBitmap != null) {
                iconBitmap.recycle();
                iconBitmap = null;
            }
            this.iconResId = iconResId;

            Bitmap sourceBitmap = null;
            if (this.iconResId != 0) {
                sourceBitmap = toBitmap(ContextCompat.getDrawable(context, this.iconResId));
                Bitmap scaleBitmap = scaleBitmap(sourceBitmap, dpToPx(iconWidthHeightDP), false);
                if (scaleBitmap != null) {
                    iconBitmap = scaleBitmap;
                }
            }
        }
        return this;
    }

    @Override
    public BaseDashBoardView refreshView() {
        // Rebuilds the background path and dash effect before invalidating, so angle or size
        // changes made through setters show on the next draw.
        updateArcPath();
        return super.refreshView();
    }

    @Override
    public void applyValue(float value) {
        // Negative values are ignored here, since setDashboardValue turns them into the disabled
        // state, and an unchanged value does nothing; the stored value is truncated to int.
        if (!(value < 0) && dashboardValue != value) {
            this.dashboardValue = (int) value;
            // Clamping to maxValue keeps the progress from running past the end of the background
            // arc; with span 60 and maxValue 100, a value of 50 gives progressSweep 30 degrees.
            float clampedValue = Math.min(dashboardValue, maxValue);
            // Both ints are reinterpreted as float bits; for small values the ratio equals sweep / max
            progressSweep = Float.intBitsToFloat(getSweepAngle()) / Float.intBitsToFloat(maxValue) * clampedValue;
            invalidate();
        }
    }

    /**
     * Turns the XML resource ids into the icon bitmap and colors; an id of 0 leaves the current
     * value in place.
     */
    public final void applyColorResources() {
        if (this.iconResId != 0) {
            this.setIconRes(this.iconResId);
        }
        if (this.textColorResId != 0) {
            textColor = ContextCompat.getColor(getContext(), textColorResId);
        }
        if (progressBarColorResId != 0) {
            progressBarColor = ContextCompat.getColor(getContext(), progressBarColorResId);
        }
        if (selectProgressBarColorResId != 0) {
            selectProgressBarColor = ContextCompat.getColor(getContext(), selectProgressBarColorResId);
        }
    }

    /**
     * sweepAngle is treated as an end angle: with init's values, 120 - 60 gives an arc spanning 60
     * degrees.
     */
    public final int getSweepAngle() {
        return sweepAngle - startAngle;
    }

    public final void drawProgressArc(Canvas canvas) {
        canvas.save();
        arcPaint.setColor(progressBarColor);
        arcPaint.setPathEffect(arcDashEffect);
        canvas.drawPath(arcPath, arcPaint);
        canvas.restore();
    }

    /**
     * Draws only when both an icon and a title exist. The text bounds use textPaint's current
     * size, which drawTitle sets, so onDraw must call drawTitle first.
     */
    public final void drawIcon(Canvas canvas) {
        if (iconBitmap == null) {
            return;
        }

        if (TextUtils.isEmpty(this.title)) {
            return;
        }

        canvas.save();
        int iconHeight = iconBitmap.getHeight();
        int iconWidth = iconBitmap.getWidth();

        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        int textHeight = textBounds.height();
        // The top sits two icon heights plus the stroke and the text height above the bottom; with
        // height 300, icon 34, stroke 8 and text 24 the top is 200, so the icon ends at 234, above
        // the title baseline at 268.
        float top = height - (iconHeight * 2.0F + strokeWidth + textHeight);
        canvas.drawBitmap(iconBitmap, centerX - iconWidth / 2f, top, bitmapPaint);
        canvas.restore();
    }

    /**
     * Rebuilds the progress path from progressSweep, then mirrors the canvas about the vertical
     * center line. This makes an arc that runs clockwise from startAngle appear to start at the
     * other end: with start 60, a 30 degree sweep covers 60 to 90 in the path but is drawn from
     * 120 to 90. Because the background dash pattern is symmetric, the mirrored progress dashes
     * land on it.
     */
    public final void drawSelectArc(Canvas canvas) {
        updateSelectPath();
        canvas.save();
        canvas.scale(-1, 1, pivotX, pivotY);
        arcPaint.setColor(selectProgressBarColor);
        arcPaint.setPathEffect(selectDashEffect);
        canvas.drawPath(selectArcPath, arcPaint);
        canvas.restore();
    }

    /**
     * Centers the title horizontally with its baseline one stroke width plus the text height above
     * the bottom edge; the color and size it sets on textPaint are also what drawIcon measures
     * with.
     */
    public final void drawTitle(Canvas canvas) {
        if (TextUtils.isEmpty(this.title)) {
            return;
        }
        canvas.save();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        int textHeight = textBounds.height();
        canvas.drawText(title, centerX, height - textHeight - strokeWidth, textPaint);
        canvas.restore();
    }

    /**
     * When attributes are given, reads the four resource ids and the title, so a missing title
     * attribute leaves title null and skips both title and icon. Then replaces the base defaults
     * with a 60 to 120 degree arc and a 0 to 100 range, builds the paints and paths, and finally
     * resolves colors and the icon.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            //获取自定的属性
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcGapDashBoardView);

            iconResId = ta.getResourceId(R.styleable.ArcGapDashBoardView_agdbv_icon, 0);
            textColorResId = ta.getResourceId(R.styleable.ArcGapDashBoardView_agdbv_text_color, 0);
            progressBarColorResId = ta.getResourceId(R.styleable.ArcGapDashBoardView_agdbv_progress_bar_color, 0);
            selectProgressBarColorResId = ta.getResourceId(R.styleable.ArcGapDashBoardView_agdbv_select_progress_bar_color, 0);

            title = ta.getString(R.styleable.ArcGapDashBoardView_agdbv_title);

            ta.recycle();
        }


        startAngle = 60;
        // totalAngle / 3 is 120, which getSweepAngle uses as the end angle.
        sweepAngle = totalAngle / 3;
        maxValue = 100;
        minValue = 0;


        strokeWidth = dpToPx(4);
        textSize = spToPx(12);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        arcPath = new Path();
        selectArcPath = new Path();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(dpToPx(2));
        textBounds = new Rect();

        applyColorResources();

    }

    /**
     * Insets the oval by the stroke width on every side so the stroke stays inside the view, then
     * adds the arc and measures it. The arc is split into four dashes and three stroke-wide gaps,
     * so 4 * dash + 3 * stroke equals the arc length; a length of 400 with stroke 8 gives dashes
     * of 94.
     */
    public final void updateArcPath() {
        arcRect = new RectF(strokeWidth + 0, strokeWidth + 0, width - strokeWidth, height - strokeWidth);

        arcPath.reset();
        arcPath.addArc(arcRect, startAngle, getSweepAngle());

        arcLength = new PathMeasure(arcPath, false).getLength();

        float singleGapLen = (arcLength - strokeWidth * 3) / 4;
        arcDashEffect = new DashPathEffect(new float[]{singleGapLen, strokeWidth}, 0);
    }

    /**
     * Builds dash intervals so the progress dashes coincide with the background ones: each fully
     * covered dash adds (dash, stroke), and the dash the progress ends in gets only its covered
     * part. With length 400, stroke 8, dash 94 and progress 150, the first pass adds 94, 8 because
     * 150 is not below 102; the second finds 150 below 204 and adds 150 - 102 = 48, 8, giving [94,
     * 8, 48, 8]. Needs arcRect and arcLength from updateArcPath.
     */
    public final void updateSelectPath() {
        selectArcPath.reset();
        selectArcPath.addArc(arcRect, startAngle, progressSweep);

        // The PathMeasure is created once and afterwards pointed at the rebuilt path.
        if (arcMeasure == null) {
            arcMeasure = new PathMeasure(selectArcPath, false);
        } else {
            arcMeasure.setPath(selectArcPath, false);
        }

        float progressLen = arcMeasure.getLength();
        // 计算虚线段的标准长度
        float singleGapLen = (arcLength - strokeWidth * 3) / 4;

        dashIntervals.clear();
        // An empty progress gets the pair 0, 0, because DashPathEffect needs an even number of at
        // least two intervals.
        if (progressLen != 0) {
            for (int index = 0; index < 4; index++) {
                int dashIndex = index + 1;
                if (progressLen < dashIndex * singleGapLen + strokeWidth * dashIndex) {
                    float curLen = progressLen - (index * singleGapLen + strokeWidth * index);
                    // The first dash is capped at a full dash length, which matters when the
                    // progress ends inside the first gap.
                    if (dashIndex == 1) {
                        curLen = Math.min(progressLen, singleGapLen);
                    } else {
                        if (curLen > singleGapLen) {
                            curLen = singleGapLen;
                        }
                    }
                    dashIntervals.add(curLen);
                    dashIntervals.add((float) strokeWidth);
                    break;
                }
                dashIntervals.add(singleGapLen);
                dashIntervals.add((float) strokeWidth);
            }
        } else {
            dashIntervals.add(0f);
            dashIntervals.add(0f);
        }
        float[] dashIntervalArray = new float[dashIntervals.size()];
        for (int index = 0; index < dashIntervals.size(); index++) {
            dashIntervalArray[index] = dashIntervals.get(index);
        }
        selectDashEffect = new DashPathEffect(dashIntervalArray, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The static switch turns drawing on or off for every instance at once.
        if (isDrawEnabled()) {
            drawProgressArc(canvas);
            drawSelectArc(canvas);
            drawTitle(canvas);
            drawIcon(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the arc after the base class has stored the new square side.
        updateArcPath();

    }
}
