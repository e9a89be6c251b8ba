/*
 * Draws a gauge with several layers. A dashed outer ring has a gradient-coloured filled part that
 * follows the value, and a thick solid core arc carries a gradient progress arc on top. A dashed
 * tick scale has progress ticks drawn over its background, and the gauge also shows scale labels,
 * the value, unit and title text, and a rotating pointer bitmap. initView reads resource ids from
 * attributes, and applyResourceValues turns them into colours and bitmaps. onMeasure sizes
 * arcRect, and onSizeChanged builds outerRect and scaleRect, the fixed dash patterns and the
 * scaled bitmaps. applyValue turns a value into progressSweep and invalidates, and onDraw then
 * rebuilds the progress dash patterns from progressSweep every frame. The paints and textBounds
 * are shared, so each draw method sets them up again before use.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

import java.util.ArrayList;
import java.util.List;

public class GradientDashBoardView extends BaseDashBoardView {

    /**
     * 指针
     */
    public Bitmap pointerBitmap;
    /**
     * Drawable resource id from the attribute; 0 means unset, which leaves pointerBitmap null so
     * drawPointer draws nothing.
     */
    public int pointerIconRes;

    /**
     * 指针前小短线
     */
    public Bitmap pointerLineBitmap;
    /**
     * 0 when unset, in which case pointerLineBitmap stays null and drawPointerLine returns early.
     */
    public int pointerLineIconRes;

    /**
     * 文字颜色
     */
    public int textColorRes;

    /**
     * 刻度文字颜色
     */
    public int scaleTextColor;
    /**
     * Each *Res id here is 0 when its attribute is absent, and applyResourceValues then leaves the
     * matching value untouched.
     */
    public int scaleTextColorRes;
    /**
     * 背景进度渐变色
     */
    public int[] bgProgressColors;
    /**
     * Array resource whose items are colour references, resolved into bgProgressColors;
     * drawOuterRing passes five gradient stops, so the array must hold five items.
     */
    public int bgProgressArrayRes;
    /**
     * 进度渐变色
     */
    public int[] progressColors;
    /**
     * Resolved into progressColors; drawInnerRing passes three gradient stops, so three items are
     * needed.
     */
    public int progressArrayRes;
    /**
     * 中心颜色
     */
    public int coreColor;
    public int coreColorRes;
    /**
     * 中心渐变色
     */
    public int[] coreColors;
    /**
     * Resolved into coreColors; drawProgressArc pairs it with three stops.
     */
    public int coreArrayRes;
    /**
     * 刻度线背景颜色
     */
    public int scaleLineBgColor;
    public int scaleLineBgColorRes;

    /**
     * 刻度线颜色
     */
    public int scaleLineColor;
    public int scaleLineColorRes;
    /**
     * 内圆、外坏线宽
     */
    public int ringStrokeWidth;
    /**
     * 中心圆弧线宽
     */
    public int arcStrokeWidth;
    /**
     * 刻度线宽
     */
    public int scaleStrokeWidth;
    /**
     * 刻度线虚线间距
     */
    public int dashGap;

    /**
     * 圆环画笔
     */
    public Paint ringPaint;
    /**
     * 刻度线画笔
     */
    public Paint scalePaint;
    /**
     * 圆弧画笔
     */
    public Paint arcPaint;
    /**
     * 外圆弧path Path
     */
    public Path outerRingPath;
    /**
     * 内圆弧
     */
    public Path innerRingPath;
    /**
     * 刻度线背景Path
     */
    public Path scaleBgPath;
    /**
     * Arc over scaleRect from startAngle through progressSweep, rebuilt on every draw by
     * updateProgressDash.
     */
    public Path progressPath;
    /**
     * 外圆弧的渐变
     */
    public SweepGradient outerRingGradient;
    /**
     * 圆弧外最外圆
     */
    public RectF outerRect;
    /**
     * 刻度线范围
     */
    public RectF scaleRect;
    /**
     * 内圆弧渐变
     */
    public SweepGradient innerRingGradient;
    /**
     * 刻度线虚线效果
     */
    public DashPathEffect scaleDash,progressDash;
    /**
     * 进度路径测量对象
     */
    public PathMeasure outerRingMeasure,progressMeasure;
    /**
     * 圆环虚线效果
     */
    public DashPathEffect outerRingDash, innerRingDash;
    /**
     * 外坏圆与刻度线路径长度
     */
    public float outerRingLength,scaleLength;
    /**
     * 内坏圆虚线list
     */
    public final List<Float> innerRingDashList = new ArrayList<>();
    /**
     * 进度
     */
    public final List<Float> progressDashList = new ArrayList<>();
    /**
     * 中心圆弧渐变
     */
    public SweepGradient arcGradient;
    /**
     * 中心圆弧范围
     */
    public RectF arcRect;
    /**
     * 刻度所有数字
     */
    public String[] scaleLabels;
    /**
     * 刻度文字Paint
     */
    public Paint scaleTextPaint;
    /**
     * 文字Paint
     */
    public Paint textPaint;

    /**
     * 图片的Paint
     */
    public Paint bitmapPaint;
    /**
     * 文字边框
     */
    public Rect textBounds;

    public GradientDashBoardView(Context context) {
        this(context, null);
    }

    public GradientDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientDashBoardView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every creation path reads attributes and
        // allocates the paints and paths.
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 默认值计算
     */
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is null when the view is built in code; all resource ids then stay 0 and no
        // colours or bitmaps get resolved.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientDashBoardView);

            pointerIconRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_pointer_icon, 0);
            pointerLineIconRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_pointer_line_icon, 0);
            textColorRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_text_color, 0);
            scaleTextColorRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_scale_text_color, 0);
            bgProgressArrayRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_bg_progress_outer_sphere_array_color, 0);
            progressArrayRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_progress_outer_sphere_array_color, 0);
            coreColorRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_core_color, 0);
            coreArrayRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_core_array_color, 0);
            scaleLineBgColorRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_scale_line_bg_color, 0);
            scaleLineColorRes = typedArray.getResourceId(R.styleable.GradientDashBoardView_gdbv_scale_line_color, 0);

            unit = typedArray.getString(R.styleable.GradientDashBoardView_gdbv_unit_text);
            title = typedArray.getString(R.styleable.GradientDashBoardView_gdbv_title);

            typedArray.recycle();
        }
        // The range and geometry are fixed here after the attributes are read, so no attribute can
        // change them: 0..200 over 10 ticks of 5 subdivisions, spanning 300° from 120°.
        maxValue = 200;
        minValue = 0;
        tickCount = 10;
        subDivisions = 5;
        startAngle = 120;
        sweepAngle = 300;
        textSize = spToPx(30f);
        // One label per tick boundary, so tickCount + 1 entries; with 0..200 and 10 ticks the step
        // (maxValue - minValue) / tickCount is 20, giving 0, 20 and so on up to 200.
        scaleLabels = new String[tickCount + 1];
        for (int i = 0; i < scaleLabels.length; i++) {
            scaleLabels[i] = String.valueOf(minValue + ((maxValue - minValue) / tickCount) * i);
        }
        // Stroke widths and gap in pixels; onSizeChanged, onMeasure and the dash builders all
        // derive geometry from these four values.
        ringStrokeWidth = dpToPx(8f);
        arcStrokeWidth = dpToPx(25f);
        scaleStrokeWidth = dpToPx(6f);
        dashGap = dpToPx(3f);

        // Shared by the outer ring and its progress part; each draw sets its own stroke, shader
        // and path effect before drawing.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        arcPaint = new Paint();
        scalePaint = new Paint();
        outerRingPath = new Path();
        scaleBgPath = new Path();
        innerRingPath = new Path();
        progressPath = new Path();
        arcRect = new RectF();
        textBounds = new Rect();
        scaleTextPaint = new Paint();
        // The text alignment set here is only a default, because drawScaleLabels picks the
        // alignment again for each label.
        scaleTextPaint.setTextSize(spToPx(14f));
        scaleTextPaint.clearShadowLayer();
        scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
        scaleTextPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(dpToPx(2f));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // Needs the resource ids just read, so it must run after the attribute block.
        applyResourceValues();
    }

    /**
     * Only overwrites a value when its id is nonzero, so calling it again after changing ids
     * updates just those values. Colour arrays are rebuilt from scratch, with the length taken
     * from the resource.
     */
    public final void applyResourceValues() {

        if (pointerIconRes != 0)
            pointerBitmap = toBitmap(ContextCompat.getDrawable(context, pointerIconRes));
        if (pointerLineIconRes != 0)
            pointerLineBitmap = toBitmap(ContextCompat.getDrawable(context, pointerLineIconRes));
        if (textColorRes != 0)
            textColor = ContextCompat.getColor(context, textColorRes);
        if (scaleTextColorRes != 0)
            scaleTextColor = ContextCompat.getColor(context, scaleTextColorRes);

        if (bgProgressArrayRes != 0) {
            TypedArray groundTypedArray = getResources().obtainTypedArray(bgProgressArrayRes);
            bgProgressColors = new int[groundTypedArray.length()];
            for (int i = 0; i < groundTypedArray.length(); i++) {
                // Each array item is read as a resource reference and resolved through
                // ContextCompat, so items must point to colour resources rather than hold raw
                // colours.
                int color = groundTypedArray.getResourceId(i, 0);
                bgProgressColors[i] = ContextCompat.getColor(context, color);
            }
            groundTypedArray.recycle();
        }
        if (progressArrayRes != 0) {
            TypedArray progressTypedArray = getResources().obtainTypedArray(progressArrayRes);
            progressColors = new int[progressTypedArray.length()];
            for (int i = 0; i < progressTypedArray.length(); i++) {
                int color = progressTypedArray.getResourceId(i, 0);
                progressColors[i] = ContextCompat.getColor(context, color);
            }
            progressTypedArray.recycle();
        }
        if (coreColorRes != 0)
            coreColor = ContextCompat.getColor(context, coreColorRes);
        if (coreArrayRes != 0) {
            TypedArray coreTypedArray = getResources().obtainTypedArray(coreArrayRes);
            coreColors = new int[coreTypedArray.length()];
            for (int i = 0; i < coreTypedArray.length(); i++) {
                int colorRes = coreTypedArray.getResourceId(i, 0);
                coreColors[i] = ContextCompat.getColor(context, colorRes);
            }
            coreTypedArray.recycle();
        }
        if (scaleLineBgColorRes != 0)
            scaleLineBgColor = ContextCompat.getColor(context, scaleLineBgColorRes);
        if (scaleLineColorRes != 0)
            scaleLineColor = ContextCompat.getColor(context, scaleLineColorRes);
    }

    /**
     * 按尺寸缩放指针和指针线图片
     */
    public final void scaleBitmaps() {
        // Sizes the pointer to run from the pivot to just inside the rings and scale while keeping
        // its aspect ratio. For example, with centerX 200 and pixel values ring 8, arc 25, scale 6
        // and gap 3, the width is 200 - (25 + 6 + 3 + 12) = 154. The ring half-width uses integer
        // division.
        int width;

        int pointerTopBottom = centerX - (arcStrokeWidth + scaleStrokeWidth + dashGap + (ringStrokeWidth + ringStrokeWidth / 2));
        width = pointerTopBottom;
        if (pointerBitmap != null) {
            float scaleWidth = (width + 0f) / pointerBitmap.getWidth();
            float scaleHeight = (pointerBitmap.getHeight() * scaleWidth);
            // The scaled result replaces the bitmap only when non-null; otherwise the original pointer
            // bitmap stays.
            Bitmap flip = scaleFlipBitmap(pointerBitmap, width, (int) scaleHeight);
            if (flip != null)
                pointerBitmap = flip;
        }
        // The pointer line is always 25dp wide, with its height scaled by the same ratio.
        int lineW = dpToPx(25f);
        if (pointerLineBitmap != null) {
            float scaleLineWidth = (lineW + 0f) / pointerLineBitmap.getWidth();
            float scaleLineHeight = (pointerLineBitmap.getHeight() * scaleLineWidth);
            Bitmap flipLine = Bitmap.createScaledBitmap(pointerLineBitmap, lineW, (int) scaleLineHeight, true);
            if (flipLine != null)
                pointerLineBitmap = flipLine;
        }
    }

    /**
     * 构建虚线效果
     */
    public final void buildScaleDash() {
        // Builds one dash pattern covering the whole scale arc exactly, with
        // tickCount*subDivisions dashes separated by dashGap. The two end dashes are 2*dashGap
        // long and the rest share the remainder equally. With 50 dashes, a gap of 3 and an arc of
        // 900: 900 - 49*3 = 753, the end dashes are 6 each, each inner dash is (753 - 12)/48 =
        // 15.4375, and the pattern sums to 900.
        scaleBgPath.reset();
        scaleBgPath.addArc(scaleRect, startAngle, sweepAngle);
        PathMeasure pathMeasure = new PathMeasure(scaleBgPath, false);
        scaleLength = pathMeasure.getLength();
        //虚线长度
        int scaleCount = tickCount * subDivisions;
        float length = scaleLength - dashGap * (scaleCount - 1);
        float height = 2 * dashGap * 2;
        float divisionLength = (length - height) / (scaleCount - 2);
        List<Float> dash = new ArrayList<>();
        for (int i = 0; i < scaleCount; i++) {
            // The first and last dashes are the short end caps of height/2.
            if (i == 0 || i + 1 == scaleCount) {
                float heightLine = height / 2;
                dash.add(heightLine);
                if (i == 0) {
                    dash.add(dashGap + 0f);
                } else {
                    // No gap after the final dash keeps the pattern length equal to the arc
                    // length, so the pattern never starts repeating on the arc.
                    dash.add(0f);
                }
                continue;
            }
            dash.add(divisionLength);
            dash.add(dashGap + 0f);
        }
        float[] dashFloat = new float[dash.size()];
        for (int i = 0; i < dash.size(); i++) {
            dashFloat[i] = dash.get(i);
        }
        scaleDash = new DashPathEffect(dashFloat, 0);
    }

    /**
     * 构建虚线效果
     */
    public final void buildOuterRingDash() {
        // Same scheme as buildScaleDash, but with 15 dashes, gaps of 1.5*dashGap and end caps of
        // 9*dashGap. With a gap of 3 and an arc length L: the gaps total 14*4.5 = 63, the caps are
        // 27 each, each inner dash is (L - 63 - 54)/13, and the pattern again sums to L.
        outerRingPath.reset();
        outerRingPath.addArc(outerRect, startAngle, sweepAngle);
        PathMeasure pathMeasure = new PathMeasure(outerRingPath, false);
        outerRingLength = pathMeasure.getLength();
        //虚线长度
        int scaleCount = 15;
        float length = outerRingLength - dashGap * 1.5f * (scaleCount - 1);
        float height = 6 * dashGap * 1.5f * 2;
        float divisionLength = (length - height) / (scaleCount - 2);
        List<Float> dash = new ArrayList<>();
        for (int i = 0; i < scaleCount; i++) {
            if (i == 0 || i + 1 == scaleCount) {
                float heightLine = height / 2;
                dash.add(heightLine);
                if (i == 0) {
                    dash.add(dashGap * 1.5f);
                } else {
                    dash.add(0f);
                }
                continue;
            }
            dash.add(divisionLength);
            dash.add(dashGap * 1.5f);
        }
        float[] dashFloat = new float[dash.size()];
        for (int i = 0; i < dash.size(); i++) {
            dashFloat[i] = dash.get(i);
        }
        outerRingDash = new DashPathEffect(dashFloat, 0);
    }

    @Override
    public int getViewSize() {
        // The gauge reports a fixed 130dp as its size to the base view.
        return dpToPx(130f);
    }

    /**
     * 生成新的内圆虚线
     */
    public final void updateInnerRingDash() {
        // Redraws the filled part of the outer ring as an arc of progressSweep on outerRect. It
        // builds a dash pattern only long enough to reach the arc's end, and the path's end clips
        // the last dash. It uses the same layout as buildOuterRingDash, so the filled dashes fall
        // on the ring's dashes.
        innerRingPath.reset();
        innerRingPath.addArc(outerRect, startAngle, progressSweep);
        // One PathMeasure is created and then rebound with setPath, avoiding a new allocation on
        // every frame.
        if (outerRingMeasure == null) {
            outerRingMeasure = new PathMeasure(innerRingPath, false);
        } else {
            outerRingMeasure.setPath(innerRingPath, false);
        }
        //路径的长度
        float progressLength = outerRingMeasure.getLength();
        //虚线长度
        int scaleCount = 15;
        float length = outerRingLength - dashGap * 1.5f * (scaleCount - 1);
        float height = 6 * dashGap * 1.5f * 2;
        float divisionLength = (length - height) / (scaleCount - 2);
        innerRingDashList.clear();
        if (progressLength != 0) {
            for (int i = 0; i < scaleCount; i++) {
                // divisionLength*i + 1.5*dashGap*i + height/2 is where dash i ends in this layout.
                // Once progress passes it, the whole dash and its gap are appended and the loop
                // moves on.
                if (progressLength >= divisionLength * i + dashGap * 1.5f * i + height / 2) {
                    if (i + 1 == 1) {
                        innerRingDashList.add(height / 2);
                    } else {
                        innerRingDashList.add(divisionLength);
                    }
                    innerRingDashList.add(dashGap * 1.5f);
                    continue;
                }
                // At the last dash, if progress has reached the start of the end cap, only the
                // length beyond that point becomes the final dash.
                if (i + 1 == scaleCount && progressLength >= outerRingLength - height / 2) {
                    //就剩最后一个
                    innerRingDashList.add(progressLength - (outerRingLength - height / 2));
                    innerRingDashList.add(dashGap * 1.5f);
                    break;
                }
                // The first dash that progress has not fully passed ends the pattern. For the
                // first dash its length is min(progressLength, height/2); for later dashes the
                // remainder is negative here, so the full divisionLength is used and the path end
                // does the clipping.
                float oneProgress;
                if (i + 1 == 1) {
                    oneProgress = Math.min(progressLength, height / 2);
                } else {
                    float restProgress = progressLength - (divisionLength * i + dashGap * 1.5f * i + height / 2);
                    if (restProgress < 0) {
                        restProgress = divisionLength;
                    }
                    oneProgress = Math.min(divisionLength, restProgress);
                }
                innerRingDashList.add(oneProgress);
                innerRingDashList.add(dashGap * 1.5f);
                break;
            }
        } else {
            // With zero progress the path is empty; two zero entries keep the interval array at
            // the minimum even length of two that DashPathEffect requires.
            innerRingDashList.add(0f);
            innerRingDashList.add(0f);
        }
        float[] innerFloat = new float[innerRingDashList.size()];
        for (int i = 0; i < innerRingDashList.size(); i++) {
            innerFloat[i] = innerRingDashList.get(i);
        }
        innerRingDash = new DashPathEffect(innerFloat, 0);
    }

    /**
     * 生成新的刻度进度虚线
     */
    public final void updateProgressDash() {
        // Mirrors updateInnerRingDash on scaleRect. It uses the same length, cap and division
        // formulas as buildScaleDash, so the progress ticks fall exactly on the background ticks.
        progressPath.reset();
        progressPath.addArc(scaleRect, startAngle, progressSweep);
        if (progressMeasure == null) {
            progressMeasure = new PathMeasure(progressPath, false);
        } else {
            progressMeasure.setPath(progressPath, false);
        }
        //路径的长度
        float progressLength = progressMeasure.getLength();
        //虚线长度
        int scaleCount = tickCount * subDivisions;
        float length = scaleLength - dashGap * (scaleCount - 1);
        float height = 2 * dashGap * 2;
        float divisionLength = (length - height) / (scaleCount - 2);
        progressDashList.clear();
        if (progressLength != 0) {
            for (int i = 0; i < scaleCount; i++) {
                if (progressLength >= divisionLength * i + dashGap * i + height / 2) {
                    if (i + 1 == 1) {
                        progressDashList.add(height / 2);
                    } else {
                        progressDashList.add(divisionLength);
                    }
                    progressDashList.add(dashGap + 0f);
                    continue;
                }
                // Handles the final tick once progress has passed the start of the last cap, using
                // only the leftover length.
                if (i + 1 == scaleCount && progressLength >= scaleLength - height / 2) {
                    //就剩最后一个
                    progressDashList.add(progressLength - (scaleLength - height / 2));
                    progressDashList.add(dashGap + 0f);
                    break;
                }
                float oneProgress;
                if (i + 1 == 1) {
                    oneProgress = Math.min(progressLength, height / 2);
                } else {
                    float restProgress = progressLength - (divisionLength * i + dashGap * i + height / 2);
                    if (restProgress < 0) {
                        restProgress = divisionLength;
                    }
                    oneProgress = Math.min(divisionLength, restProgress);
                }
                progressDashList.add(oneProgress);
                progressDashList.add(dashGap + 0f);
                break;
            }
        } else {
            // With no progress there is nothing to dash; the two zero entries satisfy
            // DashPathEffect's minimum interval count.
            progressDashList.add(0f);
            progressDashList.add(0f);
        }
        float[] progressFloat = new float[progressDashList.size()];
        for (int i = 0; i < progressDashList.size(); i++) {
            progressFloat[i] = progressDashList.get(i);
        }
        progressDash = new DashPathEffect(progressFloat, 0);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outer ring is inset by one ring stroke width from the view edge, using the width and
        // height available after super.onSizeChanged. Each rect must be set before its dash
        // builder, because the builders add arcs on these rects.
        outerRect = new RectF(0f + ringStrokeWidth, 0f + ringStrokeWidth, width - ringStrokeWidth, height - ringStrokeWidth);
        buildOuterRingDash();
        // The scale sits inside the ring, core arc and scale strokes. With width 260 and pixel
        // strokes 8, 25 and 6, it spans 39..221.
        scaleRect = new RectF(0f + ringStrokeWidth + arcStrokeWidth + scaleStrokeWidth, 0f + ringStrokeWidth + arcStrokeWidth + scaleStrokeWidth, width - (ringStrokeWidth + arcStrokeWidth + scaleStrokeWidth), height - (ringStrokeWidth + arcStrokeWidth + scaleStrokeWidth));
        buildScaleDash();
        // Runs after the rects because it reads centerX and the stroke widths; it skips any
        // bitmap that is absent.
        scaleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A static switch on the base class lets all gauges skip drawing at once, while the base
        // drawing still runs.
        if (!BaseDashBoardView.isDrawEnabled()) {
            return;
        }
        // Order sets the stacking: rings, then the core arc with progress over it, then background
        // ticks with progress ticks over them, then text and finally the pointer on top.
        drawOuterRing(canvas);
        drawInnerRing(canvas);
        drawCoreArc(canvas);
        drawProgressArc(canvas);
        drawScaleLineBg(canvas);
        drawScaleLine(canvas);
        drawScaleLabels(canvas);
        drawUnitText(canvas);
        drawPointerLine(canvas);
        drawValueText(canvas);
        drawTitle(canvas);
        drawPointer(canvas);
    }

    /**
     * 画外圆
     */
    public final void drawOuterRing(@NonNull Canvas canvas) {
        canvas.save();
        // The gradient is built once and cached, so later colour or size changes do not rebuild
        // it. The offset is sweepAngle/360 = 300/360 ≈ 0.833. With three progressColors the stops
        // are 0, 0.278, 0.417, 0.556 and 0.833, which places the five bgProgressColors along the
        // 300° arc.
        if (outerRingGradient == null && bgProgressColors != null && progressColors != null) {
            float offset = 1f - (360 - sweepAngle) / 360f * 1f;
            float[] position = { 0f, offset / progressColors.length,
                    offset / 2f, offset - offset / progressColors.length,
                    offset };
            outerRingGradient = createSweepGradient(position, bgProgressColors, startAngle);
        }
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setShader(outerRingGradient);
        ringPaint.setPathEffect(outerRingDash);
        canvas.drawPath(outerRingPath, ringPaint);
        canvas.restore();
    }

    /**
     * 画外圆的进度部分
     */
    public final void drawInnerRing(@NonNull Canvas canvas) {
        // The dash pattern depends on progressSweep, so it is rebuilt each frame before drawing.
        updateInnerRingDash();
        canvas.save();
        if (innerRingGradient == null && progressColors != null) {
            // Three stops at 0, 0.417 and 0.833 spread progressColors over the sweep. Rotation by
            // startAngle puts stop 0 at the arc's start.
            float offset = 1f - (360 - sweepAngle) / 360f * 1f;
            float[] position = { 0f, offset / 2f, offset };
            innerRingGradient = createSweepGradient(position, progressColors, startAngle);
        }
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setShader(innerRingGradient);
        ringPaint.setPathEffect(innerRingDash);
        canvas.drawPath(innerRingPath, ringPaint);
        canvas.restore();
    }

    /**
     * 画弧线(无渐变色，中心颜色）
     */
    public final void drawCoreArc(@NonNull Canvas canvas) {
        canvas.save();
        // reset clears the shader left by drawProgressArc on the previous frame, so this
        // full-sweep arc is drawn in plain coreColor.
        arcPaint.reset();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(coreColor);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        canvas.restore();
    }

    /**
     * 画圆弧(带渐变色)
     */
    public final void drawProgressArc(@NonNull Canvas canvas) {
        canvas.save();
        arcPaint.reset();
        // Cached like the ring gradients. It shares arcRect and the stroke with drawCoreArc, so
        // the gradient arc of progressSweep exactly covers the core arc's start.
        if (arcGradient == null && coreColors != null) {
            float offset = 1f - (360 - sweepAngle) / 360f * 1f;
            float[] position = { 0f, offset / 2f, offset };
            arcGradient = createSweepGradient(position, coreColors, startAngle);
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setShader(arcGradient);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, arcPaint);
        canvas.restore();
    }

    /**
     * 画进度刻度线
     */
    public final void drawScaleLine(@NonNull Canvas canvas) {
        // Rebuilds progressPath and its dash for the current progressSweep before drawing it over
        // the background ticks.
        updateProgressDash();
        canvas.save();
        scalePaint.reset();
        scalePaint.setAntiAlias(true);
        scalePaint.setDither(true);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(scaleStrokeWidth);
        //虚线效果
        scalePaint.setPathEffect(progressDash);
        //画笔颜色
        scalePaint.setColor(scaleLineColor);
        //画虚线
        canvas.drawPath(progressPath, scalePaint);
        canvas.restore();
    }

    /**
     * 画刻度线背景色
     */
    public final void drawScaleLineBg(@NonNull Canvas canvas) {
        canvas.save();
        scalePaint.reset();
        scalePaint.setAntiAlias(true);
        scalePaint.setDither(true);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(scaleStrokeWidth);
        //虚线效果
        scalePaint.setPathEffect(scaleDash);
        //画笔颜色
        scalePaint.setColor(scaleLineBgColor);
        //画虚线
        canvas.drawPath(scaleBgPath, scalePaint);
        canvas.restore();
    }

    /**
     * 画左右两边的两个小指针线
     */
    public final void drawPointerLine(@NonNull Canvas canvas) {
        // Nothing is drawn if no pointer line icon was configured.
        if (pointerLineBitmap == null) {
            return;
        }
        canvas.save();
        //文字高度
        Rect rect = getUnitTextSize();
        // Bitmaps are placed from their left edge on either side of the unit text, at pivotY. With
        // unit bounds 20 wide and 10 high, the right one starts at pivotX + 20 and the left at
        // pivotX - 40.
        float unitRight = pivotX + rect.width() / 2f + rect.height();
        float unitLeft = pivotX - (rect.width() * 3 / 2f + rect.height());
        canvas.drawBitmap(pointerLineBitmap, unitRight, pivotY, bitmapPaint);
        canvas.drawBitmap(pointerLineBitmap, unitLeft, pivotY, bitmapPaint);
        canvas.restore();
    }

    /**
     * 画指针
     */
    public final void drawPointer(@NonNull Canvas canvas) {
        if (pointerBitmap == null) {
            return;
        }
        canvas.save();
        //文字高度
        Rect rect = getUnitTextSize();
        // The canvas rotates by the current end angle of the progress, from 120° at zero to 420°
        // (the same as 60°) at full, around the pivot.
        float top = startAngle + progressSweep;
        canvas.rotate(top, pivotX, pivotY);
        // The pointer's left edge sits on the pivot. It is centred vertically using the unit
        // text's height, not the bitmap's height.
        canvas.drawBitmap(pointerBitmap, pivotX, pivotY - rect.height() / 2f, bitmapPaint);
        canvas.restore();
    }

    /**
     * 画数字文字
     */
    public final void drawValueText(@NonNull Canvas canvas) {
        canvas.save();
        //文字高度
        Rect rect = getUnitTextSize();
        int textHeight = rect.height();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        // The value is truncated to int before formatting, so 49.9 shows as 49.
        String value = formatValue((int) dashboardValue);
        // The baseline sits two unit-text heights above the pivot. The value is measured with the
        // unit's 11sp settings before switching to the 30sp bold style.
        float unitTop = pivotY - textHeight * 2f;
        if (enabledState) {
            canvas.drawText(value, pivotX, unitTop, textPaint);
        }
        canvas.restore();
    }

    /**
     * 画单位文字
     */
    public final void drawUnitText(@NonNull Canvas canvas) {
        if (!TextUtils.isEmpty(unit)) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(spToPx(11f));
            textPaint.setFakeBoldText(false);
            textPaint.getTextBounds(unit, 0, unit.length(), textBounds);
            // A baseline half the text height below pivotY centres the unit text vertically on the
            // pivot.
            float unitTop = pivotY + textBounds.height() / 2f;
            canvas.drawText(unit, pivotX, unitTop, textPaint);
        }
    }

    /**
     * 画标题文字
     */
    public final void drawTitle(@NonNull Canvas canvas) {
        if (!TextUtils.isEmpty(title)) {
            textPaint.setColor(textColor);
            // Measured before setting 18sp, because getUnitTextSize resets textPaint to 11sp. The
            // title baseline ends up four unit-text heights below the pivot.
            int textHeight = getUnitTextSize().height();
            textPaint.setTextSize(spToPx(18f));
            textPaint.setFakeBoldText(false);
            float titleTop = pivotY + textHeight * 4f;
            canvas.drawText(title, pivotX, titleTop, textPaint);
        }
    }

    /**
     * 画刻度文字
     */
    public final void drawScaleLabels(@NonNull Canvas canvas) {
        canvas.save();
        // Label radius is centerX minus the right padding and the stroke stack. Labels are placed
        // every sweepAngle/tickCount = 30°, at angles 120 through 420.
        float r = centerX - (getPaddingRight() + arcStrokeWidth + scaleStrokeWidth + dashGap + (ringStrokeWidth + ringStrokeWidth / 2f));
        int radius = (int) r;
        float angleStep = sweepAngle * 1f / tickCount;
        for (int i = 0; i <= tickCount; i++) {
            scaleTextPaint.setColor(scaleTextColor);
            float angle = startAngle + i * angleStep;
            float[] point = arcPoint(radius, angle, pivotX, pivotY);
            // Modulo 360 maps 420 back to 60. Labels at 150, 180 and 210 are left-aligned; those
            // at 330, 0 and 30 are right-aligned; those at 120, 240, 270, 300 and 60 are centred.
            float mAngle = angle % 360;
            if (mAngle > 135 && mAngle < 225) {
                scaleTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if ((mAngle >= 0 && mAngle < 45) || (mAngle > 315 && mAngle <= 360)) {
                scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scaleTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            scaleTextPaint.getTextBounds(scaleLabels[i], 0, scaleLabels[i].length(), textBounds);
            int textDiffY = textBounds.height() / 2;
            int textHeight = textBounds.height();
            int textDiffX = textBounds.width() / 2;
            // The first label, at 120°, is shifted right by half its width.
            if (i == 0) {
                canvas.drawText(scaleLabels[i], point[0] + textDiffX, point[1], scaleTextPaint);
                continue;
            }
            // The last label, at 60°, is raised by half its height.
            if (i == tickCount) {
                canvas.drawText(scaleLabels[i], point[0], point[1] - textDiffY, scaleTextPaint);
                continue;
            }
            // Labels from index 3 to tickCount-3 (210° to 330°) drop by one text height. The label
            // at 210° also moves right, and the one at 330° moves left, by half the text height.
            if (i > 2 && (i < tickCount - 2 || i >= tickCount)) {
                if (i == 3) {
                    canvas.drawText(scaleLabels[i], point[0] + textDiffY, point[1] + textHeight, scaleTextPaint);
                    continue;
                }
                if (i == tickCount - 3) {
                    canvas.drawText(scaleLabels[i], point[0] - textDiffY, point[1] + textHeight, scaleTextPaint);
                    continue;
                }
                canvas.drawText(scaleLabels[i], point[0], point[1] + textHeight, scaleTextPaint);
                continue;
            }
            canvas.drawText(scaleLabels[i], point[0], point[1], scaleTextPaint);
        }
        canvas.restore();
    }

    /**
     * 进度渐变
     *
     * @param positions 0~1表示比例
     * @param colors    自定义渐变颜色
     * @param degrees   LocalMatrix的旋转角度，即深度渐变位置，0为时钟式3点钟方向
     * @return 返回SweepGradient
     */
    @NonNull
    public final SweepGradient createSweepGradient(float[] positions, int[] colors, float degrees) {
        // A SweepGradient's position 0 starts at the 3 o'clock direction; rotating it by degrees
        // about the pivot moves that start to the arc's start angle. positions must rise from 0 to
        // 1 and match colors in length.
        SweepGradient sweepGradient = new SweepGradient(pivotX, pivotY, colors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    /**
     * 获取单位文字的大小
     */
    @NonNull
    private Rect getUnitTextSize() {
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(11f));
        // 文字是否粗体
        textPaint.setFakeBoldText(false);
        String text = unit != null ? unit : "";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    @Override
    public void applyValue(float value) {
        // Negative values and repeats of the current value are ignored, so no redraw happens.
        if (value < 0 || dashboardValue == value) {
            return;
        }
        float valueImageFraction;
        //多次运动
        if (minMultiple > 0) {
            float multiple = value / minMultiple;
            unitValue = Math.round(multiple);
            float minFraction = Math.min(multiple, tickCount);
            valueImageFraction = (minFraction * subDivisions - minValue) / (subDivisions * tickCount);
            dashboardValue = value;
        } else {
            // Otherwise the value is capped at maxValue and mapped linearly. For example, 50 gives
            // (50 - 0)/200 = 0.25.
            float minValue2 = Math.min(value, maxValue);
            valueImageFraction = (minValue2 - minValue) / (maxValue - minValue);
            dashboardValue = value;
            unitValue = value;
        }
        // 360 - (360 - sweepAngle) equals sweepAngle, so a fraction of 0.25 gives 75°. invalidate
        // makes onDraw rebuild the progress dashes from the new progressSweep.
        progressSweep = (360 - (360 - sweepAngle)) * valueImageFraction;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The arc is inset by the padding, 1.5 ring strokes and half its own stroke, since a
        // stroke is centred on the rect's outline. With ring 8, arc 25 and no padding, that is 12
        // + 12.5 = 24.5 on each side.
        arcRect.left = (0f + getPaddingLeft()) + (ringStrokeWidth + ringStrokeWidth / 2f) + arcStrokeWidth / 2f;
        arcRect.right = width - (getPaddingRight() + (ringStrokeWidth + ringStrokeWidth / 2f) + arcStrokeWidth / 2f);
        arcRect.top = (0f + getPaddingTop()) + (ringStrokeWidth + ringStrokeWidth / 2f) + arcStrokeWidth / 2f;
        arcRect.bottom = height - getPaddingBottom() - (ringStrokeWidth + ringStrokeWidth / 2f) - arcStrokeWidth / 2f;
    }
}
