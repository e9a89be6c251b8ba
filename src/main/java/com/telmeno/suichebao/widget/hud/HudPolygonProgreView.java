/*
 * Draws a HUD gauge as an open hexagon: a gradient outline with a gap centred at the bottom, a
 * glowing inner hexagon path that grows with the value, and centred title, unit and value text.
 * onSizeChanged builds both vertex lists around the origin and measures the length of the progress
 * path. applyValue turns a value into a length along that path. onDraw shifts the canvas down,
 * translates it to the pivot and rotates it 60° so both hexagons sit around the centre.
 * initFromAttributes must run first because it creates the paints and colours that every draw
 * method reads; all draw methods share polygonPath, strokePaint, textPaint and textBounds.
 */
package com.telmeno.suichebao.widget.hud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.BaseDashBoardView;

import java.util.ArrayList;
import java.util.List;

/**
 * HUD多边形样式仪表盘视图
 * 自定义View，用于在Hud显示模块展示HUD多边形样式的仪表盘
 */
public class HudPolygonProgreView extends BaseDashBoardView {

    /** 多边形边数 */
    public int sideCount;

    /** 描边画笔 */
    public Paint strokePaint;

    /** 文本绘制画笔 */
    public Paint textPaint;

    /** 文本边界矩形 */
    public Rect textBounds;

    /** 进度条描边宽度（像素） */
    public float strokeWidth;

    /** 外层渐变色数组资源ID */
    public int outerColorArrayRes;

    /** 核心层渐变色数组资源ID */
    public int coreColorArrayRes;

    /** 实时数据文字颜色资源ID */
    public int realTimeTextColorRes;

    /** 单位标题颜色资源ID */
    public int unitTitleColorRes;

    /** 外层渐变色数组 */
    public int[] outerColors;

    /** 核心层渐变色数组 */
    public int[] coreColors;

    /** 实时数据文字颜色 */
    public int realTimeTextColor;

    /** 单位标题颜色 */
    public int unitTitleColor;

    /** 多边形路径 */
    public final Path polygonPath = new Path();

    /** 外层多边形顶点列表 */
    public final List<PointF> outerVertices = new ArrayList<>();

    /** 内层多边形顶点列表 */
    public final List<PointF> innerVertices = new ArrayList<>();

    /** 进度路径总长度 */
    public float perimeter = 0f;

    /** 圆角效果 */
    public final CornerPathEffect cornerEffect = new CornerPathEffect(35f);

    /** 模糊效果 */
    public final BlurMaskFilter blurFilter = new BlurMaskFilter(30f, BlurMaskFilter.Blur.SOLID);

    /** 外层渐变着色器 */
    public SweepGradient outerGradient;

    /** 核心层渐变着色器 */
    public SweepGradient coreGradient;

    /**
     * 构造函数
     * @param context 上下文
     */
    public HudPolygonProgreView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    public HudPolygonProgreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public HudPolygonProgreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 应用值到仪表盘
     * @param value 仪表盘的值
     */
    @Override
    public void applyValue(float value) {
        // Negative values are dropped and the previous reading stays on screen.
        if (value < 0) {
            return;
        }
        // Only a changed value recomputes progressSweep, which here is a length in pixels along
        // the inner path, not an angle. Before onSizeChanged has run, perimeter is 0, so the sweep
        // stays 0 until a different value arrives.
        if (dashboardValue != value) {
            dashboardValue = value;
            // Example: minValue 0, maxValue 200 and perimeter 476 px give 2.38 px per unit, so a
            // value of 100 gives 238 px, half the path. Values above maxValue are clamped to the
            // full 476 px.
            float fraction = perimeter / (maxValue - minValue);
            progressSweep = fraction * Math.max(0f, Math.min(dashboardValue, maxValue) - minValue);
            invalidate();
        }
    }

    /**
     * 根据资源ID加载颜色配置
     */
    public final void loadColors() {
        // Each array resource lists colour resource IDs, and each entry is resolved to a colour;
        // an array whose resource is 0 stays null. The outer array must hold three colours and the
        // core array five, to match the position arrays passed to createSweepGradient.
        if (outerColorArrayRes != 0) {
            TypedArray arr = getResources().obtainTypedArray(outerColorArrayRes);
            outerColors = new int[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                int colorRes = arr.getResourceId(i, 0);
                outerColors[i] = ContextCompat.getColor(context, colorRes);
            }
            arr.recycle();
        }

        if (coreColorArrayRes != 0) {
            TypedArray arr = getResources().obtainTypedArray(coreColorArrayRes);
            coreColors = new int[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                int colorRes = arr.getResourceId(i, 0);
                coreColors[i] = ContextCompat.getColor(context, colorRes);
            }
            arr.recycle();
        }

        // A colour whose resource ID is 0 keeps the int default 0.
        if (realTimeTextColorRes != 0) {
            realTimeTextColor = ContextCompat.getColor(context, realTimeTextColorRes);
        }

        if (unitTitleColorRes != 0) {
            unitTitleColor = ContextCompat.getColor(context, unitTitleColorRes);
        }
    }

    /**
     * 绘制外层多边形
     * @param canvas 画布
     */
    public final void drawOuterPolygon(Canvas canvas) {
        // The vertices are relative to the origin, so translating to the pivot places them around
        // the centre; save and restore keep the translate and the 60° rotation to this path only.
        canvas.save();
        canvas.translate(pivotX, pivotY);
        canvas.rotate(60f);
        polygonPath.reset();

        // Starting at index 1 builds an open path. It begins halfway along edge 0–1, runs through
        // vertices 1 to 4 and ends halfway along edge 4–5, leaving out both half edges and the
        // edge from vertex 5 to 0. After the 60° rotation that gap is centred at the bottom.
        for (int i = 1; i < outerVertices.size(); i++) {
            PointF nextPoint = outerVertices.get(i);
            if (i == 1) {
                PointF prevPoint = outerVertices.get(0);
                float sideLength = floatDistance(prevPoint.x, prevPoint.y, nextPoint.x, nextPoint.y);
                // interpolate and interpolateAlt receive half the side length as the distance,
                // which yields the edge midpoint where the path starts.
                float midX = interpolate(prevPoint.x, nextPoint.x, sideLength, sideLength / 2);
                float midY = interpolateAlt(prevPoint.y, nextPoint.y, sideLength, sideLength / 2);
                polygonPath.moveTo(midX, midY);
            }

            // Index 5 is hard-coded as the closing half edge, so this drawing relies on sideCount
            // being 6.
            if (i == 5) {
                PointF prevPoint = outerVertices.get(i - 1);
                float sideLength = floatDistance(prevPoint.x, prevPoint.y, nextPoint.x, nextPoint.y);
                float midX = interpolate(prevPoint.x, nextPoint.x, sideLength, sideLength / 2);
                float midY = interpolateAlt(prevPoint.y, nextPoint.y, sideLength, sideLength / 2);
                polygonPath.lineTo(midX, midY);
            } else {
                polygonPath.lineTo(nextPoint.x, nextPoint.y);
            }
        }

        // The gradient is built once, from the pivot at the first draw, and reused; onSizeChanged
        // does not clear it.
        if (outerGradient == null) {
            outerGradient = createSweepGradient(outerColors, new float[]{0f, 0.12f, 0.24f});
        }
        strokePaint.setShader(outerGradient);
        strokePaint.setPathEffect(cornerEffect);
        // strokePaint is shared with drawCorePolygon, which turns on the blur, so the filter is
        // cleared here to draw the outline without a glow.
        strokePaint.setMaskFilter(null);

        canvas.drawPath(polygonPath, strokePaint);
        canvas.restore();
    }

    /**
     * 绘制核心多边形
     * @param canvas 画布
     */
    public final void drawCorePolygon(Canvas canvas) {
        // With no progress nothing is drawn at all.
        if (progressSweep == 0) {
            return;
        }
        canvas.save();
        canvas.translate(pivotX, pivotY);
        canvas.rotate(60f);
        polygonPath.reset();

        // totalLength adds up the same edge lengths that onSizeChanged sums into perimeter: half
        // of edge 0–1, the full edges up to vertex 4 and half of edge 4–5. In a regular hexagon
        // each edge equals the radius, so an inner radius of 119 px gives 4 × 119 = 476 px.
        float totalLength = 0f;
        for (int i = 0; i < innerVertices.size(); i++) {
            PointF nextPoint = innerVertices.get(i);
            // Index 0 draws nothing; it only moves to the midpoint of edge 0–1, the same point
            // where the outer path starts.
            if (i == 0) {
                // 移动到起始点
                PointF firstPoint = innerVertices.get(1);
                float sideLength = floatDistance(nextPoint.x, nextPoint.y, firstPoint.x, firstPoint.y);
                float midX = interpolate(nextPoint.x, firstPoint.x, sideLength, sideLength / 2);
                float midY = interpolateAlt(nextPoint.y, firstPoint.y, sideLength, sideLength / 2);
                polygonPath.moveTo(midX, midY);
            } else {
                PointF prevPoint = innerVertices.get(i - 1);
                float sideLength = floatDistance(prevPoint.x, prevPoint.y, nextPoint.x, nextPoint.y);
                if (i == 1 || i == innerVertices.size() - 1) {
                    sideLength /= 2f;
                }
                totalLength += sideLength;
                // Edges that lie wholly inside progressSweep are drawn to their end vertex. The
                // first edge that reaches or passes the end of the sweep is cut short, and the
                // loop stops there.
                if (progressSweep > totalLength) {
                    polygonPath.lineTo(nextPoint.x, nextPoint.y);
                } else {
                    // remainingLength is how far into this edge the sweep ends. Example: sides of
                    // 119 px and progressSweep 238: index 1 adds 59.5, index 2 brings the total to
                    // 178.5 and index 3 to 297.5, which passes 238. remainingLength is then 119 −
                    // 59.5 = 59.5, so the path stops halfway along edge 2–3.
                    float remainingLength = sideLength - (totalLength - progressSweep);
                    float endX;
                    float endY;
                    // The first edge counts only from its midpoint, so the end point is measured
                    // from that midpoint toward vertex 1. Passing the doubled length with
                    // sideLength as the distance yields the midpoint.
                    if (i == 1) {
                        // 第一边
                        float midX = interpolate(prevPoint.x, nextPoint.x, sideLength * 2, sideLength);
                        float midY = interpolateAlt(prevPoint.y, nextPoint.y, sideLength * 2, sideLength);
                        endX = interpolate(midX, nextPoint.x, sideLength, remainingLength);
                        endY = interpolateAlt(midY, nextPoint.y, sideLength, remainingLength);
                    } else if (i == innerVertices.size() - 1) {
                        // 最后一边
                        float midX = interpolate(prevPoint.x, nextPoint.x, sideLength * 2, sideLength);
                        float midY = interpolateAlt(prevPoint.y, nextPoint.y, sideLength * 2, sideLength);
                        endX = interpolate(prevPoint.x, midX, sideLength, remainingLength);
                        endY = interpolateAlt(prevPoint.y, midY, sideLength, remainingLength);
                    } else {
                        endX = interpolate(prevPoint.x, nextPoint.x, sideLength, remainingLength);
                        endY = interpolateAlt(prevPoint.y, nextPoint.y, sideLength, remainingLength);
                    }
                    polygonPath.lineTo(endX, endY);
                    break;
                }
            }
        }

        // The core gradient is built once and uses five positions, so coreColors must hold five
        // colours.
        if (coreGradient == null) {
            outerGradient = createSweepGradient(outerColors, new float[]{0f, 0.12f, 0.24f});
            coreGradient = createSweepGradient(coreColors, new float[]{0f, 0.04f, 0.1f, 0.22f, 0.34f});
        }
        strokePaint.setShader(coreGradient);
        strokePaint.setPathEffect(cornerEffect);
        // The solid blur gives the core its glow. The shared paint keeps this filter until
        // drawOuterPolygon clears it on the next frame.
        strokePaint.setMaskFilter(blurFilter);

        canvas.drawPath(polygonPath, strokePaint);
        canvas.restore();
    }

    /**
     * 绘制标签文字
     * @param canvas 画布
     */
    public final void drawLabels(Canvas canvas) {
        canvas.save();
        textPaint.setColor(unitTitleColor);

        // 获取数字高度，用于计算单位位置
        textPaint.setTextSize(spToPx(69));
        // Measuring "0" at the 69 sp value size gives a digit height, used to place the unit and
        // title around the value that drawValue draws.
        textPaint.getTextBounds("0", 0, 1, textBounds);
        int numHeight = textBounds.height();

        // 绘制单位
        textPaint.setTextSize(spToPx(25));
        // Text align is CENTER, so pivotX is the horizontal centre; the unit's baseline sits one
        // digit height below the pivot, under the value.
        canvas.drawText(unit, pivotX, pivotY + numHeight, textPaint);

        // 绘制标题
        textPaint.setTextSize(spToPx(30));
        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        // The title's baseline sits half a digit height above the pivot, plus two thirds of the
        // title's own height. Example: a digit height of 150 px and a title height of 60 px give
        // pivotY − 75 − 40 = pivotY − 115.
        float titleY = pivotY - numHeight / 2.0f - (textBounds.height() - (textBounds.height() / 3.0f));
        canvas.drawText(title, pivotX, titleY, textPaint);
        canvas.restore();
    }

    /**
     * 绘制数值
     * @param canvas 画布
     */
    public final void drawValue(Canvas canvas) {
        canvas.save();
        textPaint.setColor(realTimeTextColor);
        textPaint.setTextSize(spToPx(69));
        // The value is truncated to an int before it is passed to formatValue.
        String valueStr = formatValue((int) dashboardValue);
        textPaint.getTextBounds(valueStr, 0, valueStr.length(), textBounds);
        // Adding half the measured height to the baseline centres the digits on the pivot;
        // subtracting 10 dp lifts them slightly.
        float valueY = pivotY + textBounds.height() / 2.0f - dpToPx(10);
        canvas.drawText(valueStr, pivotX, valueY, textPaint);
        canvas.restore();
    }

    /**
     * 偏移画布
     * @param canvas 画布
     */
    public final void offsetCanvas(Canvas canvas) {
        // This is not wrapped in save/restore, so the 38 dp shift stays on the canvas for every
        // later draw call in onDraw.
        canvas.translate(0, dpToPx(38));
    }

    /**
     * 创建扫描渐变着色器
     * @param colors 颜色数组
     * @param positions 位置数组
     * @return 渐变着色器
     */
    public final SweepGradient createSweepGradient(int[] colors, float[] positions) {
        // colors and positions must be the same length, or SweepGradient throws. The 180° rotation
        // about the pivot moves position 0 from the positive x axis to the negative x axis.
        // Positions run clockwise, so 0.24 ends 86.4° further round, and the last colour fills the
        // rest of the turn.
        SweepGradient gradient = new SweepGradient(pivotX, pivotY, colors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(180f, pivotX, pivotY);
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
        // The resource IDs are read only when the attribute at index 0 is present; otherwise all
        // four stay 0 and loadColors leaves the colours unset.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HudPolygonProgreView, defStyleAttr, 0);
        if (typedArray.hasValue(0)) {
            outerColorArrayRes = typedArray.getResourceId(R.styleable.HudPolygonProgreView_hud_outer_array_color, 0);
            coreColorArrayRes = typedArray.getResourceId(R.styleable.HudPolygonProgreView_hud_core_array_color, 0);
            realTimeTextColorRes = typedArray.getResourceId(R.styleable.HudPolygonProgreView_hud_text_color_real_time, 0);
            unitTitleColorRes = typedArray.getResourceId(R.styleable.HudPolygonProgreView_hud_text_color_unit_title, 0);
        }
        typedArray.recycle();

        // These fixed values override anything set in layout; sideCount must stay 6 for
        // drawOuterPolygon.
        startAngle = 120;
        sweepAngle = 300;
        sideCount = 6;
        unit = getContext().getString(R.string.unit_setting_metric_Speed);
        // strokeWidth must be set before onSizeChanged, which derives both radii from it.
        strokeWidth = dpToPx(9);

        textBounds = new Rect();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(dpToPx(2));

        // This runs last so that the resource IDs read above are available.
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
            // The outline is drawn first, then the glowing core over it, then the text on top; all
            // of them share the 38 dp downward shift.
            offsetCanvas(canvas);
            drawOuterPolygon(canvas);
            drawCorePolygon(canvas);
            drawLabels(canvas);
            drawValue(canvas);
        }
    }

    /**
     * 视图尺寸改变时处理
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the lists lets a resize rebuild them instead of appending to them.
        outerVertices.clear();
        innerVertices.clear();
        // Vertices sit around the origin at angles angleStep × i for i from 1 to sideCount, so
        // with six sides they fall at 60°, 120°, and so on up to 360°.
        float angleStep = (float) ((2 * Math.PI) / sideCount);
        // The outer ring is inset one stroke width from centerX and the inner ring three, leaving
        // two stroke widths between them. Example: centerX 200 and strokeWidth 27 give radii of
        // 173 and 119.
        float outerRadius = centerX - strokeWidth;
        float innerRadius = centerX - strokeWidth * 3;
        for (int i = 1; i <= sideCount; i++) {
            float angle = angleStep * i;
            float outerX = (float) (outerRadius * Math.cos(angle));
            float outerY = (float) (outerRadius * Math.sin(angle));
            outerVertices.add(new PointF(outerX, outerY));
            float innerX = (float) (innerRadius * Math.cos(angle));
            float innerY = (float) (innerRadius * Math.sin(angle));
            innerVertices.add(new PointF(innerX, innerY));
        }
        // perimeter must follow the same half-edge rule as drawCorePolygon; otherwise a full-scale
        // value would stop short of the path's end or run past it.
        perimeter = 0f;
        for (int i = 1; i <= innerVertices.size() - 1; i++) {
            PointF prevPoint = innerVertices.get(i - 1);
            PointF currentPoint = innerVertices.get(i);
            float sideLength = floatDistance(prevPoint.x, prevPoint.y, currentPoint.x, currentPoint.y);
            if (i == 1 || i == innerVertices.size() - 1) {
                sideLength /= 2f;
            }
            perimeter += sideLength;
        }
    }
}
