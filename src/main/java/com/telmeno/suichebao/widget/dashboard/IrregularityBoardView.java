/*
 * Draws a partial gauge: a background path made of a short straight lead-in, an arc and a short
 * tail, with four tick marks, then a progress path of the same shape, a start and an end label, a
 * title and an icon. onDraw calls the draw methods in a fixed order, and they share the reusable
 * arcPath, textBounds, camera and matrix objects, so each method resets or saves what it uses
 * before drawing. Geometry comes from centerX, padding, pivotX/pivotY and the
 * arcBounds/progressBounds rectangles filled in onSizeChanged. When mirror is set, each piece is
 * flipped or shifted horizontally about the pivot.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**
 * <p>Description: 非规则仪表盘，刻度+弧形进度条
 */
public class IrregularityBoardView extends BaseDashBoardView {

    public IrregularityBoardView(Context context) {
        this(context, null);
    }

    public IrregularityBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs runs after the base constructor and after this class's field initializers, so
     * camera and the other final fields already exist when it uses them.
     */
    public IrregularityBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * The *Res fields hold resource ids that resolveColors turns into the matching color fields; 0
     * means not set, and the color then keeps its previous value.
     */
    public Paint arcPaint, progressPaint, textPaint, iconPaint;
    public Bitmap icon;
    public int strokeWidth, tickLength, numberColor, bgProgressColor, startProgressColor, endProgressColor;
    public int textColorRes, iconRes, numberColorRes, bgProgressColorRes, startProgressColorRes, endProgressColorRes;
    public Drawable iconDrawable;
    public int[] gradientColors;
    public String startText, endText;

    public void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IrregularityBoardView, defStyleAttr, 0);
        // Every attribute is read only when the styleable entry at index 0 is present; otherwise
        // all *Res fields stay 0 and title is left unchanged.
        if (a.hasValue(0)) {
            textColorRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_text_color, 0);
            numberColorRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_number_text_color, 0);
            bgProgressColorRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_bg_progress_bar_color, 0);
            startProgressColorRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_start_progress_bar_color, 0);
            endProgressColorRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_end_progress_bar_color, 0);
            iconRes = a.getResourceId(R.styleable.IrregularityBoardView_slbv_icon, 0);
            title = a.getString(R.styleable.IrregularityBoardView_slbv_title);
        }
        a.recycle();

        // These assignments override anything the base class or attributes set. On the Android
        // canvas 90 degrees points straight down and angles grow clockwise, so with a 120-degree
        // sweep the arc runs from the bottom, round the left side, to 210 degrees in the upper
        // left.
        maxValue = 100;
        minValue = 0;
        startAngle = 90;
        sweepAngle = 120;
        strokeWidth = dpToPx(2);
        tickLength = dpToPx(5);
        textSize = spToPx(12);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(strokeWidth);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        camera.save();
        // Colors are resolved only here; changing a *Res field later has no effect until
        // resolveColors runs again.
        resolveColors();
    }

    public final void resolveColors() {
        if (textColorRes != 0) {
            textColor = ContextCompat.getColor(context, textColorRes);
        }
        if (numberColorRes != 0) {
            numberColor = ContextCompat.getColor(context, numberColorRes);
        }
        if (bgProgressColorRes != 0) {
            bgProgressColor = ContextCompat.getColor(context, bgProgressColorRes);
        }
        if (startProgressColorRes != 0) {
            startProgressColor = ContextCompat.getColor(context, startProgressColorRes);
        }
        if (endProgressColorRes != 0) {
            endProgressColor = ContextCompat.getColor(context, endProgressColorRes);
        }
        // The two-stop array is rebuilt on every call, but an existing progressGradient keeps the
        // old colors, because drawProgress only builds a new one when the field is null.
        gradientColors = new int[]{startProgressColor, endProgressColor};
        if (iconRes != 0) {
            iconDrawable = ContextCompat.getDrawable(context, iconRes);
        }
    }

    /**
     * Called from onSizeChanged. The previous bitmap is recycled before a new one is made, so
     * repeated size changes do not pile up icon bitmaps.
     */
    public final void updateIcon() {
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
            icon = null;
        }
        if (iconDrawable != null) {
            icon = toBitmap(iconDrawable);
            // The icon is forced to an 18dp square whatever the drawable's aspect ratio.
            int iconSize = dpToPx(18);
            Bitmap scaleIcon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
            if (scaleIcon != null) {
                icon = scaleIcon;
            }
        }
    }

    public final void drawScale(Canvas canvas, float startAngle, float sweepAngle) {
        // Half the gauge width minus padding, pushed out by half a stroke.
        float radius = (float) (centerX - padding + strokeWidth / 2.0f);
        double endAngle = startAngle + sweepAngle;
        //进度条起点和终点的x,y坐标
        float startX = pointX(radius, startAngle);
        float startY = pointY(radius, startAngle);
        float endX = pointX(radius, endAngle);
        float endY = pointY(radius, endAngle);

        // The arc length of 15 degrees at this radius, used as the length of the lead-in and the
        // tail; a radius of 100px gives about 26.2px.
        float radiusOffset = arcOffset(radius);

        // The path starts radiusOffset to the right of the arc start, runs left to the arc start,
        // follows the arc, then goes to a point radiusOffset right of the arc end and 2dp higher.
        // cornerEffect rounds the joints.
        arcPath.reset();
        arcPath.moveTo(startX + radiusOffset, startY);
        arcPath.lineTo(startX, startY);
        arcPath.arcTo(arcBounds, startAngle, sweepAngle);
        arcPath.lineTo(endX + radiusOffset, endY - dpToPx(2));
        canvas.save();
        if (mirror) {
            canvas.scale(-1, 1, pivotX, pivotY);
        }

        arcPaint.setPathEffect(cornerEffect);
        arcPaint.setColor(bgProgressColor);
        canvas.drawPath(arcPath, arcPaint);

        // The first tick rises tickLength straight up from the outer end of the lead-in.
        canvas.drawLine(startX + radiusOffset, startY, startX + radiusOffset, startY - tickLength, arcPaint);
        // The total path length from the lead-in end to the arc end, i.e. the arc length plus the
        // lead-in.
        float bias = (float) Math.toRadians(sweepAngle) * radius + radiusOffset;
        for (int i = 1; i <= 3; i++) {
            // Tick i sits bias*i/3.6 along the path, minus the lead-in, converted back to an
            // angle. With a 120-degree sweep this gives 22.5, 60 and 97.5 degrees past the start
            // for any radius, because radius cancels out.
            double sweep = (bias / 3.6f * i - radiusOffset) / radius;
            double changingAngle = startAngle + Math.toDegrees(sweep);
            float changeStartX = pointX(radius, changingAngle);
            float changeStartY = pointY(radius, changingAngle);
            float changeEndX;
            float changeEndY;
            // Each tick starts on the arc, points tickLength toward +x and is then rotated about
            // its start by -60, -30 or 10 so that it roughly follows the curve.
            if (i == 1) {
                changeEndX = changeStartX + tickLength;// 起点正右边
                changeEndY = changeStartY;
                changeEndX = rotatePointX(changeStartX, changeStartY, changeEndX, changeEndY, -60);
                // The unrotated end x is passed again because changeEndX already holds the rotated
                // value.
                changeEndY = rotatePointY(changeStartX, changeStartY, changeStartX + tickLength, changeEndY, -60);
            } else if (i == 2) {
                changeEndX = changeStartX + tickLength;// 起点正右边
                changeEndY = changeStartY;
                changeEndX = rotatePointX(changeStartX, changeStartY, changeEndX, changeEndY, -30);
                changeEndY = rotatePointY(changeStartX, changeStartY, changeStartX + tickLength, changeEndY, -30);
            } else {
                changeEndX = changeStartX + tickLength;// 起点正右边
                changeEndY = changeStartY;
                changeEndX = rotatePointX(changeStartX, changeStartY, changeEndX, changeEndY, 10);
                changeEndY = rotatePointY(changeStartX, changeStartY, changeStartX + tickLength, changeEndY, 10);
            }
            canvas.drawLine(changeStartX, changeStartY, changeEndX, changeEndY, arcPaint);
        }
        canvas.restore();
    }

    public final void drawTitle(Canvas canvas, float startAngle, float sweepAngle) {
        if (!TextUtils.isEmpty(title)) {
            textPaint.setColor(numberColor);
            textPaint.setTextSize(textSize);

            float radius = (float) (centerX - padding);
            textPaint.getTextBounds(title, 0, title.length(), textBounds);

            // x is one text width plus 2dp right of the arc end point. y is the point two thirds
            // along the sweep, lowered by one and a half text heights.
            float startX = pointX(radius, startAngle + sweepAngle) + textBounds.width() + dpToPx(2);
            float startY = pointY(radius, startAngle + (sweepAngle - sweepAngle / 3)) + textBounds.height() + (textBounds.height() / 2.0f) ;
            canvas.save();
            if (mirror) {
                // The title is shifted rather than scaled, so the text is not reversed, and it is
                // right-aligned from the new position.
                canvas.translate(width - startX - textBounds.width() - (textBounds.width() / 1.5f) - dpToPx(2), 0);
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }
            textPaint.setColor(textColor);
            canvas.drawText(title, startX, startY, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.restore();
        }
    }

    public final void drawIcon(Canvas canvas, float startAngle, float sweepAngle) {
        if (icon != null) {
            float radius = (float) (centerX - padding);
            int iconHeight = icon.getHeight();
            int iconWidth = icon.getWidth();

            // The icon is placed right of the arc end by tickLength plus half its width.
            // Vertically it is centered on the point at sweep minus sweep/3.6, which is about 86.7
            // degrees into a 120-degree sweep.
            float startX = pointX(radius, startAngle + sweepAngle) + tickLength + (iconWidth / 2.0f);
            float startY = pointY(radius, startAngle + (sweepAngle - sweepAngle / 3.6f)) - (iconHeight / 2.0f);
            canvas.save();
            if (mirror) {
                // Shifts the icon horizontally by the view width minus twice its x and its width.
                canvas.translate(width - startX * 2 - icon.getWidth(), 0);
            }
            canvas.drawBitmap(icon, startX, startY, iconPaint);
            canvas.restore();
        }
    }

    public final synchronized void drawStartEndText(Canvas canvas, float startAngle, float sweepAngle) {
        // Nothing is drawn unless both labels are non-empty.
        if (!TextUtils.isEmpty(startText) && !TextUtils.isEmpty(endText)) {

            float radius = (float) (centerX - padding);
            double endAngle = startAngle + sweepAngle;
            //进度条起点和终点的x,y坐标
            float startX = pointX(radius, startAngle);
            float startY = pointY(radius, startAngle);
            float endX = pointX(radius, endAngle);
            float endY = pointY(radius, endAngle);

            float radiusOffset = arcOffset(radius);

            textPaint.setColor(numberColor);
            textPaint.setTextSize(textSize);

            // The start label is centered over the outer end of the lead-in and raised above the
            // first tick by three stroke widths.
            canvas.save();
            if (mirror) {
                canvas.scale(-1, 1, pivotX, pivotY);
            }
            //startText
            canvas.drawText(startText, startX + radiusOffset, startY - tickLength - (strokeWidth * 3.0f), textPaint);
            canvas.restore();
            //endText
            textPaint.getTextBounds(endText, 0, endText.length(), textBounds);
            canvas.save();
            // In mirror mode the end label is not flipped. A Camera translation along x by pivotX,
            // less half the text width and one stroke, becomes a matrix concatenated onto the
            // canvas. The save/restore pair leaves the shared camera as it was.
            if (mirror) {
                matrix.reset();
                camera.save();
                camera.translate(pivotX - (textBounds.width() / 2.0f) - (strokeWidth), 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                canvas.concat(matrix);
                // Vertically the label is centered on the tail end, which lies 2dp above the arc
                // end: half the text height is added because text is drawn from its baseline.
                canvas.drawText(endText, endX + radiusOffset + (textBounds.width() / 2.0f) + (strokeWidth), (endY - dpToPx(2)) + (textBounds.height() / 2.0f) , textPaint);
            } else {
                canvas.drawText(endText, endX + radiusOffset + (textBounds.width() / 2.0f) + (strokeWidth), (endY - dpToPx(2)) + (textBounds.height() / 2.0f), textPaint);
            }
            canvas.restore();
        }
    }

    public boolean mirror = false;
    /**
     * Shared by drawScale and drawProgress; each resets it before building its own path.
     */
    public final Path arcPath = new Path();
    public final RectF arcBounds = new RectF();
    /**
     * Inset from arcBounds by tickLength plus half a stroke, so the progress arc runs inside the
     * scale.
     */
    public final RectF progressBounds = new RectF();
    public final Rect textBounds = new Rect();
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    /**
     * Corner radius in pixels, not dp.
     */
    public final CornerPathEffect cornerEffect = new CornerPathEffect(35.0f);

    public final void drawProgress(Canvas canvas, float startAngle, float sweepAngle) {
        // At zero nothing is drawn.
        if (dashboardValue == 0) return;
        float radius = (float) (centerX - padding + strokeWidth / 2.0f);
        // The progress arc lies tickLength inside the scale arc.
        float progressRadius = (float) (centerX - padding - tickLength + strokeWidth / 2.0f);//进度条的半径
        double endAngle = startAngle + sweepAngle;
        //起点和终点的x,y坐标
        float startX = pointX(radius, startAngle);
        float startY = pointY(radius, startAngle);
        float endX = pointX(progressRadius, endAngle);
        float endY = pointY(progressRadius, endAngle);

        float radiusOffset = arcOffset(radius);

        arcPath.reset();
        // The path grows from the top of the first tick, backwards along the lead-in toward the
        // arc start.
        arcPath.moveTo(startX + radiusOffset, startY - tickLength);
        // arcSpace is the lead-in plus the arc length at progressRadius. pathSpace adds the tail,
        // which is radiusOffset - tickLength + strokeWidth long.
        float arcSpace = (float) (Math.toRadians(sweepAngle) * progressRadius) + radiusOffset;
        float pathSpace = radiusOffset - tickLength + strokeWidth + arcSpace;
        // Maps the value linearly onto the path length; with maxValue 100 a value of 50 covers
        // half of pathSpace.
        float progressLength = (pathSpace / maxValue) * dashboardValue;
        // Three cases: the value ends on the lead-in (a line only), on the arc (the line plus a
        // partial arc), or on the tail (the full arc plus part or all of the tail).
        if (progressLength <= radiusOffset) {
            arcPath.lineTo(startX + radiusOffset - progressLength, startY - tickLength - (strokeWidth / 2.0f));
        } else {
            arcPath.lineTo(startX, startY - tickLength - (strokeWidth / 2.0f));
            if (progressLength <= arcSpace) {
                // Converts the arc length past the lead-in into degrees: 50px beyond the lead-in
                // at radius 100 gives about 28.6 degrees.
                arcPath.arcTo(progressBounds, startAngle, (float) (Math.toDegrees(progressLength - radiusOffset) / (float) progressRadius));
            } else {
                arcPath.arcTo(progressBounds, startAngle, sweepAngle);
                if (progressLength < pathSpace) {
                    float remainProgress = progressLength - arcSpace;
                    // On a partial tail, x advances by the remaining length. y comes from
                    // interpolateAlt between endY and 1dp higher, over the tail length measured by
                    // floatDistance.
                    float distanceSpace = floatDistance(endX, endY, endX + radiusOffset - tickLength + strokeWidth, endY - dpToPx(1));
                    float dis = interpolateAlt(endY, endY - dpToPx(1), distanceSpace, remainProgress);
                    arcPath.lineTo(endX + remainProgress, dis);
                } else {
                    // At the full value the tail ends tickLength - strokeWidth short of the scale
                    // tail's x.
                    arcPath.lineTo(endX + radiusOffset - tickLength + strokeWidth, endY - dpToPx(1));
                }
            }
        }
        canvas.save();
        if (mirror) {
            canvas.scale(-1, 1, pivotX, pivotY);
        }
        progressPaint.setPathEffect(cornerEffect);
        // The gradient is built lazily, rebuilt after size changes, and not rebuilt on color changes.
        if (progressGradient == null) {
            progressGradient = createProgressGradient();
        }
        progressPaint.setShader(progressGradient);
        canvas.drawPath(arcPath, progressPaint);
        canvas.restore();
    }

    /**
     * The setters return this for chaining and do not invalidate, so a change shows only on the
     * next redraw.
     */
    public IrregularityBoardView setEndText(String endText) {
        this.endText = endText;
        return this;
    }

    public IrregularityBoardView setMirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public IrregularityBoardView setStartText(String startText) {
        this.startText = startText;
        return this;
    }

    public String getEndText() {
        return endText;
    }

    public String getStartText() {
        return startText;
    }

    @Override
    public void applyValue(float v) {
        // ignore negative values & unchanged values
        if (!(v < 0) && dashboardValue != v) {
            // Values above maxValue are clamped, so 130 draws as 100. The change check uses the
            // unclamped value: 130 followed by 120 both pass and both store 100.
            dashboardValue = Math.min(v, maxValue);
            invalidate();
        }
    }

    @Override
    public int getViewPadding() {
        return dpToPx(5);
    }

    public SweepGradient progressGradient;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When drawing is disabled globally, only the base class drawing happens.
        if (!BaseDashBoardView.isDrawEnabled()) return;

        // The scale is drawn first so that progress paints over it, and the labels and icon go on
        // top.
        drawScale(canvas, startAngle, sweepAngle);
        drawProgress(canvas, startAngle, sweepAngle);
        drawStartEndText(canvas, startAngle, sweepAngle);
        drawTitle(canvas, startAngle, sweepAngle);
        drawIcon(canvas, startAngle, sweepAngle);
    }

    public final SweepGradient createProgressGradient() {
        // The start color sits at sweep angle 0, pointing right, and the end color after a full
        // turn. An arc from 90 to 210 degrees therefore spans only the 0.25 to 0.58 part of the
        // blend. The zero rotation leaves it unrotated.
        SweepGradient gradient = new SweepGradient(pivotX, pivotY, gradientColors, new float[]{0.0F, 1.0F});
        Matrix gradientMatrix = new Matrix();
        gradientMatrix.setRotate(0, pivotX, pivotY);
        gradient.setLocalMatrix(gradientMatrix);
        return gradient;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // arcBounds fills the padded view; progressBounds is inset on every side by tickLength
        // plus half a stroke.
        arcBounds.left = 0 + getPaddingLeft() + 0;
        arcBounds.right = width - getPaddingRight();
        arcBounds.top = 0 + getPaddingTop() + 0;
        arcBounds.bottom = height - getPaddingBottom();
        progressBounds.left = 0 + getPaddingLeft() + 0 + tickLength + strokeWidth / 2.0f;
        progressBounds.right = width - getPaddingRight() - tickLength - strokeWidth / 2.0f;
        progressBounds.top = 0 + getPaddingTop() + 0 + tickLength + strokeWidth / 2.0f;
        progressBounds.bottom = height - getPaddingBottom() - tickLength - strokeWidth / 2.0f;
        progressGradient = null;
        // The icon bitmap is rebuilt on every size change.
        updateIcon();
    }

    public final float arcOffset(float radius) {
        return (float) (Math.toRadians(15)) * radius;
    }
}
