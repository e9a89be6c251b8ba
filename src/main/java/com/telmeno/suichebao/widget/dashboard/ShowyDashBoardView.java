/*
 * Draws a dashboard gauge whose tick scale follows a fixed outline: a short straight run along the
 * bottom, a quadratic Bézier curve rising to a middle point on the left, then a second Bézier
 * curve and a straight run along the top. On every size change, buildLayout rebuilds the shared
 * point lists in two steps: buildScaleLabels fills the label strings and the tick base points, and
 * buildDirectionPoints derives the tick tips and tags each tip with a DirectionPointF type.
 * applyValue turns a value into a length along the tick tips (progressSweep) and a highlighted
 * tick index, then invalidates. onDraw paints the ticks, labels, gradient progress stroke and
 * readout in that order. With flipHorizontal the whole view is rotated 180° about Y, and the
 * text-drawing methods mirror the canvas back.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.baselibrary.log.LogUtil;
import com.telmeno.suichebao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes fields inherited from BaseDashBoardView (width, height, pivotX/pivotY,
 * minValue, maxValue, tickCount, subDivisions, minMultiple, progressSweep, dashboardValue,
 * unitValue, textSize, title, unit). Every geometry list is empty until onSizeChanged has run
 * buildLayout.
 */
public class ShowyDashBoardView extends BaseDashBoardView {
    public int textColorResId;
    /**
     * These four keys index both keyPoints (bottom curve) and arcKeyPoints (top curve), so each
     * outline part stores its own start, end, control and pointKey entry.
     */
    public final String startKey = "start_key";//起始点
    public final String endKey = "end_key";//终点
    public final String controlPointKey = "control_point_key";//控制点
    public final String pointKey = "point_key";//曲线从此开始
    /**
     * Raw map whose values are PointF and are cast on read; the pointKey entry is the outermost
     * point of the bottom straight run.
     */
    public final Map keyPoints = new HashMap();//曲线上未变化的关键点
    public final Map arcKeyPoints = new HashMap();//圆弧变化的关键点
    /**
     * Order here is bottom straight run (outermost first), bottom Bézier from start to centre,
     * then top straight run (outermost first) and top Bézier from its start toward the centre.
     * buildDirectionPoints walks this order.
     */
    public final List curvePoints = new ArrayList<>();//线条贝塞尔连接点
    /**
     * Same points as curvePoints but as independent copies, with the top part reversed, so this
     * list runs as one continuous path from the bottom right, through the centre, out along the
     * top. Index i pairs with scaleEndPoints index i.
     */
    public final List scaleStartPoints = new ArrayList<>();//刻度起始点集合
    /**
     * Tick tips in curvePoints order; filled alongside scaleEndPoints but not read by the drawing
     * code.
     */
    public final List lineDirectionPoints = new ArrayList<>();//刻度边线方向特征点
    /**
     * Tick tips reordered to match scaleStartPoints: bottom tips, then the centre tip, then the
     * top tips reversed. Labels, progress and applyValue all index this list.
     */
    public final List scaleEndPoints = new ArrayList<>();//刻度终点集合,整合后
    public Paint arcPaint;//圆弧画笔
    public Paint scalePaint;//刻度线画笔
    public Paint scaleTextPaint;//刻度文字画笔
    public Paint valuePaint;//用于绘制数值的画笔
    /**
     * Tick stroke width; the progress stroke uses twice this value, and the flipped layout uses
     * multiples of it as a vertical offset.
     */
    public float strokeWidth;
    public float scaleLineHeight;//刻度线高度
    public String[] scaleLabels;//刻度数组
    public SweepGradient sweepGradient;
    public int[] gradientColors;
    /**
     * Reused on every draw; reset before each rebuild.
     */
    public Path progressPath;//进度刻度路径
    /**
     * Sum of chord lengths between consecutive major tick tips, computed in buildDirectionPoints.
     */
    public double totalPathLength;//绘制进度的范围
    /**
     * Rounds the joints of the polyline progress path with a radius of 35 px.
     */
    public final CornerPathEffect cornerEffect = new CornerPathEffect(35);
    /**
     * Scratch rectangle that every getTextBounds call overwrites, so its content is only valid
     * right after the call that filled it.
     */
    public final Rect textBounds = new Rect();
    public int progressStartColorResId;//进度条开始颜色
    public int progressEndColorResId;//进度条结束颜色
    public int scaleColor;//刻度颜色
    public int scaleTextColor;//刻度文字颜色
    public int selectScaleColor;//已选择刻度颜色
    public int selectScaleTextColor;//已选择刻度文字颜色
    public int scaleColorResId;//刻度颜色id
    public int scaleTextColorResId;//刻度文字颜色id
    public int selectScaleColorResId;//已选择刻度颜色id
    public int selectScaleTextColorResId;//已选择刻度文字颜色id
    public int backgroundResId;//背景图片
    /**
     * Index in curvePoints of the last bottom Bézier sample (the centre point); used as the end of
     * the bottom rotation ramp.
     */
    public int lastLinePointIndex = 0;
    public String deputyUnitText;

    public boolean flipHorizontal = false;
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    /**
     * Ticks and labels at indices up to this value use the selected colours; 0 means nothing is
     * highlighted. applyValue sets it.
     */
    public int highlightIndex = 0;
    public boolean roundUnit = false;//为true时单位值直接取数值的整数部分
    /**
     * Sets how many samples the Bézier curves get: numPoints = medianValue / (step / subDivisions)
     * - subDivisions.
     */
    public int medianValue;//平均值

    public ShowyDashBoardView(Context context) {
        this(context, null);
    }

    public ShowyDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initPaints, because the paints read strokeWidth.
     */
    public ShowyDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints(context, attrs, defStyleAttr);
    }

    /**
     * Fixed 8 dp padding reported to the base view.
     */
    @Override
    public int getViewPadding() {
        return dpToPx(8);
    }

    /**
     * Creates the four paints. The arc paint draws the progress stroke at double the tick width;
     * the two text paints are centre-aligned by default, but drawScaleLabels and drawValueText
     * change the alignment per item.
     */
    public void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        progressPath = new Path();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // For example, a 1 dp strokeWidth gives a 2 dp progress stroke.
        arcPaint.setStrokeWidth(strokeWidth * 2);
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setDither(true);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(strokeWidth);
        scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setTextAlign(Paint.Align.CENTER);
        scaleTextPaint.setStrokeWidth(strokeWidth);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Order matters: buildDirectionPoints reads curvePoints, keyPoints and lastLinePointIndex,
     * which only buildScaleLabels fills. Returns this for chaining.
     */
    public ShowyDashBoardView buildLayout() {
        buildScaleLabels();
        buildDirectionPoints();
        return this;
    }

    /**
     * Without attrs, every field keeps its Java default (strokeWidth 0, all resource ids 0), so
     * applyColorsFromAttrs then sets nothing and gradientColors stays null.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Defaults when an attribute is absent: 1 dp stroke, 6 dp tick height, range 90–200,
            // 10 ticks of 10 subdivisions, 36 sp value text.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShowyDashBoardView);
            strokeWidth = typedArray.getDimension(R.styleable.ShowyDashBoardView_sdbv_tableWidth, dpToPx(1));
            scaleLineHeight = typedArray.getDimension(R.styleable.ShowyDashBoardView_sdbv_scaleLinehHeight, dpToPx(6));
            maxValue = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_mMax, 200);
            minValue = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_mMin, 90);
            medianValue = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_medianValue, 0);
            textColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_textColor, android.R.color.white);
            textSize = Math.round(typedArray.getDimension(R.styleable.ShowyDashBoardView_sdbv_textSize, spToPx(36)));
            minMultiple = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_minMultiple, 0);
            tickCount = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_mSection, 10);
            subDivisions = typedArray.getInteger(R.styleable.ShowyDashBoardView_sdbv_mPortion, 10);
            title = typedArray.getString(R.styleable.ShowyDashBoardView_sdbv_title);
            unit = typedArray.getString(R.styleable.ShowyDashBoardView_sdbv_unitText);
            deputyUnitText = typedArray.getString(R.styleable.ShowyDashBoardView_sdbv_deputy_unitText);
            flipHorizontal = typedArray.getBoolean(R.styleable.ShowyDashBoardView_sdbv_isFlipHorizontal, false);
            progressStartColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_progressbar_start_color, R.color.sdbv_progressbar_start_color);
            progressEndColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_progressbar_end_color, R.color.sdbv_progressbar_end_color);
            scaleColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_scale_color, 0);
            scaleTextColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_scale_text_color, 0);
            selectScaleColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_select_scale_color, 0);
            selectScaleTextColorResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_select_scale_text_color, 0);
            backgroundResId = typedArray.getResourceId(R.styleable.ShowyDashBoardView_sdbv_background, R.mipmap.icon_showy_img);
            typedArray.recycle();
        }
        // Runs even when attrs is null; every lookup is skipped when its resource id is 0.
        applyColorsFromAttrs();
        // Rotating the view mirrors everything drawn, which is why the text methods scale the
        // canvas by -1 on x.
        if (flipHorizontal) {
            setRotationY(180f);
        }
    }

    /**
     * Only affects the minMultiple > 0 branch of applyValue.
     */
    public ShowyDashBoardView setRoundUnit(boolean roundUnit) {
        this.roundUnit = roundUnit;
        return this;
    }

    /**
     * Resolves the stored resource ids into colour ints. The gradient is built only when both end
     * colours are set, and the background drawable replaces any background already on the view.
     */
    public final void applyColorsFromAttrs() {
        if (textColorResId != 0) {
            textColor = ContextCompat.getColor(context, textColorResId);
        }
        if (progressStartColorResId != 0 && progressEndColorResId != 0) {
            gradientColors = new int[2];
            gradientColors[0] = ContextCompat.getColor(context, progressStartColorResId);
            gradientColors[1] = ContextCompat.getColor(context, progressEndColorResId);
        }
        if (backgroundResId != 0) {
            setBackground(ContextCompat.getDrawable(context, backgroundResId));
        }
        if (scaleColorResId != 0) {
            scaleColor = ContextCompat.getColor(context, scaleColorResId);
        }
        if (scaleTextColorResId != 0) {
            scaleTextColor = ContextCompat.getColor(context, scaleTextColorResId);
        }
        if (selectScaleColorResId != 0) {
            selectScaleColor = ContextCompat.getColor(context, selectScaleColorResId);
        }
        if (selectScaleTextColorResId != 0) {
            selectScaleTextColor = ContextCompat.getColor(context, selectScaleTextColorResId);
        }
    }

    /**
     * Rotates (px, py) about the centre. With 180 degrees, cos is -1 and sin is about 0, so the
     * result is (2*centerX - px, 2*centerY - py).
     */
    public final float[] rotatePoint(float px, float py, float centerX, float centerY, float degrees) {
        double radians = (float) Math.toRadians(degrees);
        float dx = px - centerX;
        double dy = py - centerY;
        float newX = (float) (dx * Math.cos(radians) + Math.sin(radians) * dy + centerX);
        float newY = (float) (-dx * Math.sin(radians) + dy * Math.cos(radians) + centerY);
        return new float[]{newX, newY};
    }

    /**
     * Value per major tick, using integer division. For the range 90–200 with 10 ticks: 110 / 10 =
     * 11. With minMultiple > 0 and 10 subdivisions: 1100 / 10 = 110.
     */
    public final int getScaleStep() {
        //minMultiple大于0时按细分份数放大刻度范围
        return (minMultiple > 0 ? (maxValue - minValue) * subDivisions : maxValue - minValue) / tickCount;
    }

    /**
     * 获取刻度的整数步长
     *
     */
    public final int toStepIndex(int subDivision) {
        // Integer division, e.g. 11 / 10 = 1 and 110 / 10 = 11; the callers use it as a sample
        // count factor and as the major-tick spacing basis.
        return subDivision / subDivisions;
    }

    /**
     * Builds the labels and every tick base point. The bottom Bézier runs from startPoint through
     * controlPoint to endPoint on the left edge at half height; the top one shares that endPoint.
     * Straight runs extend each curve outward, with samples spaced by the average curve segment
     * length.
     */
    public final void buildScaleLabels() {
        // One label per major tick plus the closing one; with minMultiple > 0 the labels count up
        // by one from minValue (90, 91, … 100), otherwise by step (90, 101, … 200).
        scaleLabels = new String[tickCount + 1];
        int step = getScaleStep();
        for(int i = 0; i < scaleLabels.length; i++){
            if (minMultiple > 0) {
                scaleLabels[i] = String.valueOf(minValue + i);
            } else {
                scaleLabels[i] = String.valueOf(minValue + i * step);
            }
        }
        curvePoints.clear();
        scaleStartPoints.clear();
        // Layout positions are expressed in twentieths of the view size.
        float width_value = width / 20f;
        float height_value = height / 20f;
        //起点坐标
        float initialX_value = (int) (getPaddingLeft() + 0.5f * width_value);
        float initialY_value = getPaddingTop();
        float paddingRight = getPaddingRight();
        float paddingBottom = getPaddingBottom();
        PointF startPoint;
        // In flipped mode the bottom start is raised by six stroke widths; the straight run below
        // then slopes back down to the bottom padding.
        if (flipHorizontal) {
            startPoint = new PointF(width - paddingRight - 10.6f * width_value, height - paddingBottom - strokeWidth * 6);
        } else {
            startPoint = new PointF(width - paddingRight - 8.8f * width_value, height - paddingBottom);
        }
        // Entries are overwritten on each rebuild, so the maps never hold stale keys.
        keyPoints.put(startKey, startPoint);
        //终点坐标
        PointF endPoint = new PointF(initialX_value + 0f, height / 2f);
        // Shared end point of both curves; its y value identifies the centre tick in
        // buildDirectionPoints.
        keyPoints.put(endKey, endPoint);
        //控制点坐标
        PointF controlPoint;
        if (flipHorizontal) {
            controlPoint = new PointF(endPoint.x + 0.9f * width_value, height - paddingBottom - 3f * height_value);
        } else {
            controlPoint = new PointF(endPoint.x + 0.9f * width_value, height - paddingBottom - 2.35f * height_value);
        }
        keyPoints.put(controlPointKey, controlPoint);
        // The copies keep scaleStartPoints independent of the PointF objects in curvePoints.
        List pointF = new ArrayList<PointF>();
        List pointFCopy = new ArrayList<PointF>();
        //平均值换算出需绘制曲线百分几
        int calculation = toStepIndex(step);
        // Example: step 20 and 10 subdivisions give calculation 2; with medianValue 100 the result
        // is 100 / 2 - 10 = 40, so 41 samples at t = 0, 1/40, … 1.
        int numPoints = medianValue / calculation - subDivisions;
        // t reaches exactly 1 at the last sample, so the last point equals endPoint exactly.
        for(float i = 0; i <= numPoints; i++){
            float t = i / (float) numPoints;
            PointF point = quadraticBezier(startPoint, endPoint, controlPoint, t);
            pointF.add(point);
            pointFCopy.add(new PointF(point.x, point.y));
        }
        //曲线各分段的平均长度
        double lineLength = 0;
        // Sums the chord lengths between consecutive samples, which approximates the arc length.
        for(int i = 1; i <= numPoints; i++){
            PointF pointF1 = (PointF) pointF.get(i - 1);
            PointF pointF2 = (PointF) pointF.get(i);
            lineLength += distance(pointF1.x, pointF1.y, pointF2.x, pointF2.y);
        }
        // Average sample spacing, used as the step along both straight runs so that all ticks look
        // evenly spaced.
        float lineLength2 = (float) (lineLength / numPoints);
        //曲线之前的起始点绘制
        for(int i = 1; i <= subDivisions; i++){
            // Points go outward from startPoint and are inserted at the front, so the list ends up
            // ordered from outermost to innermost.
            PointF point = new PointF();
            if (flipHorizontal) {
                point.y = startPoint.y + (strokeWidth * 6) / subDivisions * i;
            } else {
                point.y = startPoint.y;
            }
            // Example: with a spacing of 12 px, the tenth point lies 120 px to the right of
            // startPoint.
            point.x = startPoint.x + i * lineLength2;
            // The same object goes into both lists here, unlike the Bézier samples, which are
            // copied.
            curvePoints.add(0, point);
            scaleStartPoints.add(0, point);
            if (i == subDivisions) {
                keyPoints.put(pointKey, point);
            }
        }
        // The first Bézier sample equals startPoint, so the straight run connects to the curve
        // without a gap.
        curvePoints.addAll(pointF);
        scaleStartPoints.addAll(pointFCopy);
        // Recorded before the top points are appended, so it marks the centre point.
        lastLinePointIndex = curvePoints.size() - 1;
        //圆弧起始点坐标
        PointF arcStartPoint;
        if (flipHorizontal) {
            // Top curve start, placed at fractions of height below the top padding; the flipped
            // layout uses its own constants.
            arcStartPoint = new PointF(width - paddingRight - 10.6f * width_value, initialY_value + height_value * 1.2f);
        } else {
            arcStartPoint = new PointF(width - paddingRight - 8.8f * width_value, initialY_value + height_value * 0.8f);
        }
        arcKeyPoints.put(startKey, arcStartPoint);
        arcKeyPoints.put(endKey, endPoint);
        //控制点坐标
        PointF arcControlPoint;
        if (flipHorizontal) {
            arcControlPoint = new PointF(endPoint.x + width_value * 1.6f, initialY_value + height_value * 3.6f);
        } else {
            arcControlPoint = new PointF(endPoint.x + width_value * 1.6f, initialY_value + height_value * 2.7f);
        }
        arcKeyPoints.put(controlPointKey, arcControlPoint);
        List pointFArc = new ArrayList<PointF>();//圆弧数据
        List pointFArcCopy = new ArrayList<PointF>();
        // Uses < rather than <=, so the top curve stops one sample short of the shared endPoint
        // and the centre point appears only once.
        for (float i = 0; i < numPoints; i++) {
            float t = i / (float) numPoints;
            PointF point = quadraticBezier(arcStartPoint, endPoint, arcControlPoint, t);
            pointFArc.add(point);
            pointFArcCopy.add(new PointF(point.x, point.y));
        }
        //圆弧之前的顶部直线点
        int anInt = Math.max(calculation, 2);
        // Top straight run length: subDivisions times at least 2 spacings, e.g. 10 × 2 = 20
        // points.
        int max = subDivisions * anInt;
        // Each point advances one spacing in x, and its y goes from arcStartPoint.y toward the top
        // padding through interpolateAlt.
        for(int i = 1; i <= max; i++){
            PointF point = new PointF();
            // Distance from the top curve start to the far end of the top run at the padding line;
            // it does not depend on i.
            double distance2 = distance(arcStartPoint.x, arcStartPoint.y, arcStartPoint.x + max * lineLength2, initialY_value);
            point.y = interpolateAlt(arcStartPoint.y, initialY_value, (float) distance2, i * lineLength2);
            point.x = arcStartPoint.x + i * lineLength2;
            pointFArc.add(0, point);
            pointFArcCopy.add(0, new PointF(point.x, point.y));
            if (i == max) {
                arcKeyPoints.put(pointKey, point);
            }
        }
        // Top part in curvePoints order: outermost straight point first, then the curve toward the
        // centre.
        curvePoints.addAll(pointFArc);
        // Reversed so that scaleStartPoints runs from the centre outward along the top, matching
        // scaleEndPoints.
        Collections.reverse(pointFArcCopy);
        scaleStartPoints.addAll(pointFArcCopy);
    }

    /**
     * Computes each tick tip from its base in curvePoints. Bottom ticks point upward and top ticks
     * point downward, tilted by an angle that ramps along the curves. The method classifies each
     * tip for label placement and then sums the chord lengths between major tips.
     */
    public final void buildDirectionPoints() {
        lineDirectionPoints.clear();
        scaleEndPoints.clear();
        List listTop = new ArrayList<DirectionPointF>();
        List listBottom = new ArrayList<DirectionPointF>();
        // For example, step 20 / 10 = 2, so a major tick falls on every 10 / 2 = 5th point. The
        // minimum of 2 caps the interval at subDivisions / 2, and the cap at subDivisions keeps
        // the interval at least 1.
        int anInt = Math.min(Math.max(toStepIndex(getScaleStep()), 2), subDivisions);
        DirectionPointF centrePoint = null;
        int startBottomIndex = 0;
        // The three branches split points by y compared with the centre point: lower points form
        // the bottom, the point at exactly the centre y is the centre, and the rest form the top.
        for (int i = 0; i < curvePoints.size(); i++) {
            PointF point = (PointF) curvePoints.get(i);
            PointF endPoint = (PointF) keyPoints.get(endKey);
            PointF startPoint = (PointF) keyPoints.get(startKey);
            PointF arcStartPoint = (PointF) arcKeyPoints.get(startKey);
            DirectionPointF directionPoint = new DirectionPointF();
            // Major bottom ticks get the full scaleLineHeight and the others get 1/1.6 of it; the
            // tip starts straight above the base before rotation.
            if (endPoint != null && startPoint != null && endPoint.y < point.y) {
                /*
                 * 主刻度为完整高度,其余刻度为其1/1.6
                 */
                float relativeY = point.y - (i % (subDivisions / anInt) == 0 ? scaleLineHeight : scaleLineHeight / 1.6f);
                int degrees;
                // Every straight run point and the curve's first sample have x at or beyond
                // startPoint.x, so startBottomIndex ends on the first Bézier sample and becomes
                // the base of the angle ramp.
                if (point.x >= startPoint.x) {
                    directionPoint.setType(DirectionType.LINE_TYPE).setOtherType(DirectionType.BOTTOM_TYPE);
                    degrees = 0;
                    startBottomIndex = i;
                } else {
                    // Integer ramp toward 90°. With 40 curve segments, 90 / 40 = 2, giving 2° per
                    // sample, so the sample just before the centre gets 78° and the centre itself
                    // gets a fixed 90°.
                    degrees = 90 / (lastLinePointIndex - startBottomIndex) * (i - startBottomIndex);
                    directionPoint.setType(DirectionType.QUAD_TYPE).setOtherType(DirectionType.BOTTOM_TYPE);
                }
                directionPoint.x = rotatePointX(point.x, point.y, point.x, relativeY, degrees);
                directionPoint.y = rotatePointY(point.x, point.y, point.x, relativeY, degrees);
                lineDirectionPoints.add(directionPoint);
                scaleEndPoints.add(directionPoint);
            } else if (endPoint != null && endPoint.y == point.y) {
                float relativeY = point.y - scaleLineHeight;
                directionPoint.setType(DirectionType.CENTRE_TYPE);
                directionPoint.x = rotatePointX(point.x, point.y, point.x, relativeY, 90);
                directionPoint.y = rotatePointY(point.x, point.y, point.x, relativeY, 90);
                listTop.add(directionPoint);
                centrePoint = new DirectionPointF(directionPoint.type, directionPoint.otherType, directionPoint.x, directionPoint.y);
            } else if(arcStartPoint != null){
                float relativeY;
                // For example, with an interval of 5, indices 1, 6, 11 … get full-height ticks.
                if ((i - 1) % (subDivisions / anInt) == 0) {
                    relativeY = point.y + scaleLineHeight;
                } else {
                    relativeY = point.y + scaleLineHeight / 1.6f;
                }
                int degrees;
                // The top straight points and the top curve start reset startBottomIndex, so the
                // negative ramp starts at the curve's first sample.
                if (point.x >= arcStartPoint.x) {
                    directionPoint.setType(DirectionType.LINE_TYPE).setOtherType(DirectionType.TOP_TYPE);
                    degrees = 0;
                    startBottomIndex = i;
                } else {
                    // Ramp toward -90° over the remaining top-curve samples, mirroring the bottom
                    // ramp.
                    degrees = -90 / (curvePoints.size() - startBottomIndex) * (i - startBottomIndex);
                    directionPoint.setType(DirectionType.QUAD_TYPE).setOtherType(DirectionType.TOP_TYPE);
                }
                directionPoint.x = rotatePointX(point.x, point.y, point.x, relativeY, degrees);
                directionPoint.y = rotatePointY(point.x, point.y, point.x, relativeY, degrees);
                listTop.add(directionPoint);
                listBottom.add(new DirectionPointF(directionPoint.type, directionPoint.otherType,
                        directionPoint.x, directionPoint.y));
            }
        }
        //整合刻度终点到一个集合
        Collections.reverse(listBottom);
        // Puts the centre tip between the bottom tips and the reversed top tips, so scaleEndPoints
        // has the same length and order as scaleStartPoints.
        listBottom.add(0, centrePoint);
        lineDirectionPoints.addAll(listTop);
        scaleEndPoints.addAll(listBottom);
        //计算刻度终点连线的总长度
        totalPathLength = 0;
        // Sums only the chords between major tips, e.g. indices 0–5, 5–10, 10–15 with an interval
        // of 5.
        int anInt2 = subDivisions / anInt;
        // Starts at 1 and looks back anInt2 indices, so the first chord counted ends at index
        // anInt2.
        for(int i = 1; i < scaleEndPoints.size(); i++){
            //此刻度终点不为分割点时跳过
            if (i % anInt2 == 0) {
                PointF pointF1 = (PointF) scaleEndPoints.get(i - anInt2);
                PointF pointF2 = (PointF) scaleEndPoints.get(i);
                double distance = distance(pointF1.x, pointF1.y, pointF2.x, pointF2.y);
                totalPathLength += distance;
            }
        }
    }

    /**
     * Draws a label at every subDivisions-th tick tip, using the label at index i / subDivisions.
     * Alignment and offsets depend on the tip's type, so text clears the tick on curves, straight
     * runs and the centre.
     */
    public final void drawScaleLabels(Canvas canvas) {
        canvas.save();
        if (flipHorizontal) {
            // Undoes the view's Y rotation for text so glyphs are not shown mirrored; the x
            // coordinate is then drawn as width - pointX to match.
            canvas.scale(-1f, 1f, pivotX, pivotY);
        }
        scaleTextPaint.setTextSize(spToPx(12));
        // The labels array holds tickCount + 1 entries, so this loop relies on the tip count
        // staying within tickCount * subDivisions + 1.
        for (int i = 0; i < scaleEndPoints.size(); i++) {
            if(i % subDivisions == 0){
                String text = scaleLabels[i / subDivisions];
                // The index test uses the same highlightIndex as drawScaleLines, so a label
                // changes colour together with its tick.
                if (highlightIndex != 0 && i <= highlightIndex) {
                    scaleTextPaint.setColor(selectScaleTextColor);
                } else {
                    scaleTextPaint.setColor(scaleTextColor);
                }
                scaleTextPaint.getTextBounds(text, 0, text.length(), textBounds);
                DirectionPointF pointF = (DirectionPointF) scaleEndPoints.get(i);
                float pointX = pointF.x;
                float pointY = pointF.y;
                // Curved top labels shift right and down by their height, curved bottom labels
                // shift right, straight labels shift vertically, and the centre label shifts right
                // and up.
                if (pointF.type == DirectionType.QUAD_TYPE) {//圆角处刻度坐标
                    if (pointF.otherType == DirectionType.TOP_TYPE) {
                        if (flipHorizontal) {
                            scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
                            pointX += textBounds.width() / 2f;
                        } else {
                            scaleTextPaint.setTextAlign(Paint.Align.LEFT);
                            pointX += textBounds.width() / 6f;
                        }
                        pointY += textBounds.height();
                    } else if (pointF.otherType == DirectionType.BOTTOM_TYPE) {
                        if (flipHorizontal) {
                            scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
                        } else {
                            scaleTextPaint.setTextAlign(Paint.Align.CENTER);
                        }
                        pointX += textBounds.width() / 1.5f;
                    }
                } else if (pointF.type == DirectionType.LINE_TYPE) {//线性刻度坐标
                    if (pointF.otherType == DirectionType.TOP_TYPE) {
                        scaleTextPaint.setTextAlign(Paint.Align.CENTER);
                        pointY += textBounds.height() + textBounds.height() / 2f;
                    } else if (pointF.otherType == DirectionType.BOTTOM_TYPE) {
                        scaleTextPaint.setTextAlign(Paint.Align.CENTER);
                        pointY -= textBounds.height() / 2f;
                    }
                } else {//垂直角度刻度坐标
                    scaleTextPaint.setTextAlign(Paint.Align.LEFT);
                    pointX += textBounds.width() / 2f;
                    pointY -= textBounds.height() / 2f;
                }
                // The alignment set in the branches above stays on the paint for the next label
                // until it is overwritten.
                if (flipHorizontal) {
                    canvas.drawText(text, width - pointX, pointY, scaleTextPaint);
                } else {
                    canvas.drawText(text, pointX, pointY, scaleTextPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Draws one line per index from base to tip; it depends on buildDirectionPoints having
     * produced a tip list as long as the base list.
     */
    public final void drawScaleLines(Canvas canvas) {
        canvas.save();
        // Indices up to highlightIndex use the selected colour, which lets the highlight follow
        // the value along the path.
        for (int i = 0, size = scaleStartPoints.size(); i < size; i++) {
            PointF pointF1 = (PointF) scaleStartPoints.get(i);
            // Cast to DirectionPointF because scaleEndPoints holds only tips made in
            // buildDirectionPoints.
            PointF pointF2 = (DirectionPointF) scaleEndPoints.get(i);
            if (highlightIndex != 0 && i <= highlightIndex) {
                scalePaint.setColor(selectScaleColor);
            } else {
                scalePaint.setColor(scaleColor);
            }
            canvas.drawLine(pointF1.x, pointF1.y, pointF2.x, pointF2.y, scalePaint);
        }
        canvas.restore();
    }

    /**
     * Builds a polyline through the major tick tips from index 0 and stops partway along the
     * segment where the running length passes progressSweep. The line is then stroked with the
     * sweep gradient and rounded corners.
     */
    public final void drawProgress(Canvas canvas) {
        // A value of exactly 0 draws no progress at all.
        if (dashboardValue == 0) {
            return;
        }
        canvas.save();
        progressPath.reset();
        // Uses the same major-tick interval as totalPathLength, so a progressSweep equal to
        // totalPathLength reaches the last major tip.
        int anInt = toStepIndex(getScaleStep());
        int max = Math.min(Math.max(anInt, 2), subDivisions);
        PointF pointF1 = (DirectionPointF) scaleEndPoints.get(0);
        progressPath.moveTo(pointF1.x, pointF1.y);
        int anInt2 = subDivisions / max;
        float eachLength = 0;
        // For example, with chords of 30 px and progressSweep 70: the path goes through two full
        // chords (running total 60), then the third total of 90 exceeds 70, so the path stops 30 -
        // (90 - 70) = 10 px into the third chord.
        for(int i = 1; i < scaleEndPoints.size(); i++){
            //此刻度终点不为分割点时跳过
            if (i % anInt2 == 0) {
                PointF start = (DirectionPointF) scaleEndPoints.get(i - anInt2);
                PointF end = (DirectionPointF) scaleEndPoints.get(i);
                double length = distance(start.x, start.y, end.x, end.y);
                eachLength = (float) (eachLength + length);
                //进度终点落在此段内时只绘制到对应位置
                if (!(progressSweep - eachLength >= 0)) {
                    // Length already travelled inside this chord; interpolate and interpolateAlt
                    // place the end point that far along it.
                    float partLength = (float) (length - (eachLength - progressSweep));
                    float pointX = interpolate(start.x, end.x, (float) length, partLength);
                    float pointY = interpolateAlt(start.y, end.y, (float) length, partLength);
                    progressPath.lineTo(pointX, pointY);
                    break;
                } else {
                    progressPath.lineTo(end.x, end.y);
                }
            }
        }
        // Created once and then cached; later changes to pivotX/pivotY or gradientColors are not
        // picked up because nothing here resets the field. Without colours the stroke is plain.
        if (sweepGradient == null && gradientColors != null) {
            sweepGradient = createSweepGradient();
        }
        arcPaint.setShader(sweepGradient);
        // The corner effect softens the bends between the chord segments.
        arcPaint.setPathEffect(cornerEffect);
        canvas.drawPath(progressPath, arcPaint);
        canvas.restore();
    }

    /**
     * Draws the title, the optional deputy unit text, the value and the unit, laid out around the
     * bottom straight run and just below the centre y. The keyPoints entries must exist, so
     * nothing is drawn before the first layout.
     */
    public final void drawValueText(Canvas canvas) {
        canvas.save();
        if (flipHorizontal) {
            canvas.scale(-1f, 1f, pivotX, pivotY);
        }
        valuePaint.setColor(textColor);
        // pointKey is the outermost bottom straight point; together with startKey it gives the
        // horizontal span in which the text is centred.
        PointF pointF = (PointF) keyPoints.get(pointKey);
        PointF pointFStart = (PointF) keyPoints.get(startKey);
        PointF pointFEnd = (PointF) keyPoints.get(endKey);
        // A missing title or unit is measured and drawn as empty text.
        String title = this.title != null ? this.title : "";
        String unit = this.unit != null ? this.unit : "";
        if (pointF != null && pointFStart != null && pointFEnd != null) {
            //单位
            valuePaint.setTextSize(spToPx(12));
            valuePaint.getTextBounds(unit, 0, unit.length(), textBounds);
            int unitHeight = textBounds.height();
            //标题
            valuePaint.setTextSize(spToPx(14));
            valuePaint.setTextAlign(Paint.Align.CENTER);
            valuePaint.getTextBounds(title, 0, title.length(), textBounds);
            // n is the midpoint of the bottom straight run and n3 lies at 1/1.8 of its width; n2
            // is the value baseline, half the unit text height below the centre y.
            float n = pointFStart.x + (pointF.x - pointFStart.x) / 2f;
            // The value baseline sits slightly below the unit baseline, which is drawn at
            // pointFEnd.y.
            float n2 = pointFEnd.y + unitHeight / 2f;
            float n3 = pointFStart.x + (pointF.x - pointFStart.x) / 1.8f;
            if(flipHorizontal){
                // Mirrors the text anchor through the pivot, then shifts the canvas by that x less
                // 1.5 title widths. The shift stays in effect for the deputy text, value and unit
                // until restore.
                float[] location = this.rotatePoint(n, n2, pivotX, pivotY, 180);
                // After this translation, the title is drawn left-aligned at n3 rather than
                // centred at n.
                canvas.translate(-(location[0] - (textBounds.width() * 1.5f)), 0);
                valuePaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(title, n3, pointFEnd.y + textBounds.height() * 3f, valuePaint);
            }else{
                canvas.drawText(title, n, pointFEnd.y + textBounds.height() * 3f, valuePaint);
            }

            if (!TextUtils.isEmpty(deputyUnitText)) {
                valuePaint.setTextSize(spToPx(10));
                if(flipHorizontal){
                    canvas.drawText(deputyUnitText, n3, pointFEnd.y + textBounds.height() * 4.5f, valuePaint);
                }else{
                    canvas.drawText(deputyUnitText, n, pointFEnd.y + textBounds.height() * 4.5f, valuePaint);
                }
            }
            //数值
            String s = formatValue((int) unitValue);
            int adjustedSize = adjustTextSize(unitValue, textSize);
            valuePaint.setTextSize(adjustedSize);
            float n4 = valuePaint.measureText(s);
            valuePaint.setTextAlign(Paint.Align.LEFT);
            valuePaint.getTextBounds(s, 0, s.length(), textBounds);
            // The unit below is drawn whether or not the value is shown.
            if (enabledState) {
                // The value starts at four fifths of n, e.g. n = 500 gives x = 400.
                canvas.drawText(s, n - n / 5f, n2, valuePaint);
            }
            //单位
            valuePaint.setTextSize(spToPx(12));
            valuePaint.setTextAlign(Paint.Align.LEFT);
            valuePaint.getTextBounds(unit, 0, unit.length(), textBounds);
            // Placed right after the value by adding its measured width n4, e.g. 400 + 80 = 480
            // for an 80 px value.
            canvas.drawText(unit, n - n / 5f + n4, pointFEnd.y, valuePaint);
        }
        canvas.restore();
    }

    /**
     * Sweeps from gradientColors[0] to gradientColors[1] around the pivot. The local matrix
     * rotation is 0°, so the sweep starts at the shader's default angle.
     */
    public final SweepGradient createSweepGradient() {
        SweepGradient sweepGradient = new SweepGradient(pivotX, pivotY, gradientColors, new float[]{0, 1f});
        Matrix matrix = new Matrix();
        matrix.setRotate(0, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    /**
     * Shrinks the value text as the number grows: (100, 1000) loses 1 dp, [1000, 10000) loses 3
     * dp, and every other value, including 100 and below, loses 6 dp.
     */
    public final int adjustTextSize(float value, int basicSize) {
        int number;
        if (value > 100 && value < 1000) {
            number = dpToPx(1);
        } else if (value >= 1000 && value < 10000) {
            number = dpToPx(3);
        } else {
            number = dpToPx(6);
        }
        return basicSize - number;
    }

    /**
     * 计算二阶贝塞尔曲线上的点
     */
    public final PointF quadraticBezier(PointF startPoint, PointF endPoint, PointF controlPoint, float t) {
        // Standard quadratic Bézier: (1-t)²·start + 2t(1-t)·control + t²·end; t = 0 gives start
        // and t = 1 gives end.
        PointF pointF = new PointF();
        pointF.x = (1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x;
        pointF.y = (1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y;
        return pointF;
    }

    /**
     * 设置仪表盘数值,计算进度长度与高亮刻度
     */
    @Override
    public void applyValue(float value) {
        // Negative values and repeats of the current value are ignored, so the repaint runs only
        // on change.
        if (value < 0 || dashboardValue == value) {
            return;
        }
        // Segment size in tick indices, e.g. 10 subdivisions give a walk in steps of 5.
        int eachLength = subDivisions / 2;
        float calculation;
        float numPoints;
        //minMultiple大于0时按倍数换算刻度,否则数值不超过最大值
        if (minMultiple > 0) {
            // With minMultiple, the value becomes ticks above minValue divided by minMultiple,
            // times subDivisions; without it, the capped value above minValue is converted to
            // ticks at subDivisions per step.
            calculation = (value - minValue) / minMultiple;
            numPoints = Math.min(calculation, maxValue) * subDivisions;
        } else {
            numPoints = Math.max(Math.min(value, maxValue) - minValue, 0) * subDivisions / (float) getScaleStep();
            calculation = 0;
        }
        // The walk starts at index max(eachLength, 1) and only acts on indices that are multiples of
        // eachLength.
        int num = Math.max(eachLength, 1);
        float eachLength2 = 0;
        // Example without minMultiple, with minValue 0, step 20, 10 subdivisions and value 23:
        // numPoints = 23 * 10 / 20 = 11.5. Indices 5 and 10 add full chords; at index 15,
        // 11.5 < 15, so remainder = 5 - 3.5 = 1.5.
        for(int i = num; i < scaleEndPoints.size(); i++){
            if(i % eachLength == 0){
                PointF pointF1 = (DirectionPointF) scaleEndPoints.get(i - eachLength);
                PointF pointF2 = (DirectionPointF) scaleEndPoints.get(i);
                double length = distance(pointF1.x, pointF1.y, pointF2.x, pointF2.y);
                //数值落在此段内时只累加对应比例的长度
                if (minMultiple > 0 ? ((int) numPoints < i) : !(numPoints >= i)) {
                    // Fraction of this segment, in ticks, that the value covers.
                    float remainder;
                    if (minMultiple > 0) {
                        remainder = eachLength - (i - numPoints);
                    } else {
                        remainder = eachLength - (i - numPoints);
                    }
                    // Adds that fraction of the chord: in the example, 1.5 / 5 of the segment
                    // length.
                    eachLength2 = (float) (eachLength2 + remainder * (length / eachLength));
                    // In the example, the result is 15 - 5 + 1 = 11, with the fraction truncated.
                    highlightIndex = i - eachLength + (int) remainder;
                    break;
                }
                // A segment the value fully covers adds its full chord length.
                eachLength2 = (float) (eachLength2 + length);
                // At the last tip the whole path counts as covered and every tick is highlighted.
                if (scaleEndPoints.size() - 1 == i) {
                    highlightIndex = i;
                    break;
                }
            }
        }
        // drawProgress reads this length on the next draw.
        progressSweep = eachLength2;
        this.dashboardValue = value;
        //换算进度底部单位
        if (minMultiple > 0) {
            // With roundUnit the readout shows the integer part of the raw value; otherwise it
            // shows the rounded multiple, e.g. 4.6 shows as 5.
            if (roundUnit) {
                unitValue = (int) value;
            } else {
                unitValue = Math.round(calculation);
            }
            LogUtil.INSTANCE.d("calculation= " + calculation + ", unitValue=" + unitValue);
        } else {
            unitValue = value;
        }
        // Only schedules a redraw; the geometry lists are not rebuilt here.
        invalidate();
    }

    /**
     * Drawing order sets the layering: progress covers the ticks and labels, and the text is drawn
     * last. The static isDrawEnabled switch gates all four steps.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BaseDashBoardView.isDrawEnabled()) {
            drawScaleLines(canvas);
            drawScaleLabels(canvas);
            drawProgress(canvas);
            drawValueText(canvas);
        }
    }

    /**
     * Rebuilds all geometry for the new size; the builders clear their lists first, so repeated
     * calls do not accumulate points.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayout();
        // Recomputes the progress for a value that was set before the lists were built.
        if (dashboardValue != 0) {
            float value = (float) dashboardValue;
            dashboardValue = -1;
            applyValue(value);
        }
    }

    /**
     * Tick tip carrying the shape (LINE_TYPE, QUAD_TYPE or CENTRE_TYPE) and the side (TOP_TYPE or
     * BOTTOM_TYPE) that drawScaleLabels uses to place text. The setters return this so both can be
     * chained.
     */
    public static class DirectionPointF extends PointF implements Serializable {
        private DirectionType type;
        private DirectionType otherType;

        public DirectionPointF() {
        }

        public DirectionPointF(DirectionType type, float x, float y) {
            super(x, y);
            this.type = type;
        }

        public DirectionPointF(DirectionType type, DirectionType otherType, float x, float y) {
            this(type, x, y);
            this.otherType = otherType;
        }

        public DirectionType getOtherType() {
            return otherType;
        }

        public DirectionPointF setOtherType(DirectionType otherType) {
            this.otherType = otherType;
            return this;
        }

        public DirectionType getType() {
            return type;
        }

        public DirectionPointF setType(DirectionType type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Each constant carries a fixed integer code exposed through getType.
     */
    public enum DirectionType {
        TOP_TYPE(1), LINE_TYPE(2), BOTTOM_TYPE(3), QUAD_TYPE(4), CENTRE_TYPE(5), LEFT_TYPE(6), RIGHT_TYPE(7);

        int type;

        DirectionType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
