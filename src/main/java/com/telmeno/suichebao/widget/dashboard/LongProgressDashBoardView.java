/*
 * Draws a horizontal bar: a full-width background line, then a line from the left edge whose
 * length is the value's share of maxValue. Both use one paint whose stroke width is set to the
 * view height in onSizeChanged, so each line, drawn at mid-height, covers the view from top to
 * bottom. Colors come from resource ids read in initAttrs and resolved once. applyValue clamps the
 * value, stores it and requests a redraw.
 */
package com.telmeno.suichebao.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;

/**
 * <p>Description: 直线进度条
 */
public class LongProgressDashBoardView extends BaseDashBoardView {

    public LongProgressDashBoardView(Context context) {
        this(context, null);
    }

    public LongProgressDashBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongProgressDashBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    public Paint progressPaint;
    public int bgColor, bgColorRes, slideColor, slideColorRes;

    @Override
    public void applyValue(float v) {
        // ignore negative values & unchanged values
        if (!(v < 0) && dashboardValue != v) {
            // The value is cast to int, so 42.7 draws as 42. The change check happens before
            // truncation, so 42.3 followed by 42.7 both trigger a redraw.
            dashboardValue = (int) Math.min(v, maxValue);
            invalidate();
        }
    }

    /**
     * A color stays at its previous value when its resource id is 0.
     */
    public final void resolveColors(){
        if (bgColorRes != 0) {
            bgColor = ContextCompat.getColor(context, bgColorRes);
        }
        if(slideColorRes != 0){
            slideColor = ContextCompat.getColor(context, slideColorRes);
        }
    }

    public final void drawSlide(Canvas canvas) {
        progressPaint.setColor(slideColor);

        // With width 300, maxValue 100 and value 40, each unit is 3px and the bar ends at x = 120.
        final float fPieceWidth = (float) width / (float) maxValue;
        final float fRight = fPieceWidth * dashboardValue;

        canvas.drawLine(0, height / 2f, fRight, height / 2f, progressPaint);
    }

    public final void drawBackground(Canvas canvas){
        progressPaint.setColor(bgColor);
        canvas.drawLine(0, height / 2f, width, height / 2f, progressPaint);
    }

    public void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Attributes are read only when attrs is present, with no default style, so a view
            // created in code keeps both ids at 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LongProgressDashBoardView);
            bgColorRes = a.getResourceId(R.styleable.LongProgressDashBoardView_lpdbv_bg_Color, 0);
            slideColorRes = a.getResourceId(R.styleable.LongProgressDashBoardView_lpdbv_slide_Color, 0);
            a.recycle();
        }
        // The fixed 0..100 range overrides any earlier setting.
        maxValue = 100;
        minValue = 0;
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        resolveColors();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!BaseDashBoardView.isDrawEnabled()) return;
        drawBackground(canvas);
        drawSlide(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureSize(widthMeasureSpec, getViewSize());
        height = measureSize(heightMeasureSpec, getViewSize());
        // centerX is half the shorter side.
        centerX = Math.min(width, height) / 2;
        setMeasuredDimension(width, height);
        pivotX = (float) width / 2;
        pivotY = (float) height / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = Math.min(width, height) / 2;
        pivotX = (float) width / 2;
        pivotY = (float) height / 2;
        // The stroke width equals the height, so the line at mid-height fills the full height;
        // drawLine strokes whatever the paint's FILL style.
        this.progressPaint.setStrokeWidth(height);
    }
}
