/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: a view
 * that draws its data sets as straight lines on a Canvas, scaled to the x range of the points and
 * the y range of the left axis (its own minimum and maximum when set, else the data's), with the
 * left axis's grid lines and the axis lines when enabled. o() recomputes those ranges after the
 * data changes (the short name of notifying the chart). It takes no touches and draws no border,
 * so the touch, drag, zoom and border switches are accepted and change nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import components.Description;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn in this stub, though MPAndroidChart draws the right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until set in this stub, whereas an MPAndroidChart chart starts with a default
     * Description.
     */
    private Description description;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleXEnabled(boolean enabled) { }
    public void setScaleYEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragDecelerationEnabled(boolean enabled) { }
    public void setDragDecelerationFrictionCoef(float coef) { }

    public void setDrawBorders(boolean draw) { }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public LineData getData() { return data; }
    /**
     * Only stores the data, so the axis ranges stay as they were until notifyDataSetChanged runs,
     * whereas MPAndroidChart's setData recalculates them itself.
     */
    public void setData(LineData data) { this.data = data; }

    public void notifyDataSetChanged() {
        if (data == null) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        xAxis.computeAxisValues(xMin, xMax);
        axisLeft.computeAxisValues(yMin, yMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        paint.setStyle(Paint.Style.STROKE);
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLines()) {
            paint.setColor(axisLeft.getGridColor());
            paint.setStrokeWidth(axisLeft.getGridLineWidth());
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            int lines = axisLeft.getLabelCount();
            for (int i = 0; i < lines; i++) {
                float y = bottom - (bottom - top) * i / (lines - 1);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setPathEffect(null);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLine()) {
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(xAxis.getAxisLineWidth());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLine()) {
            paint.setColor(axisLeft.axisLineColor);
            paint.setStrokeWidth(axisLeft.getAxisLineWidth());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        // With null data this stub still draws the grid and axis lines above, while MPAndroidChart
        // draws only its no-data text in that case.
        if (data == null || xAxis.axisRange <= 0 || axisLeft.axisRange <= 0) return;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            Path path = new Path();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (e.getX() - xAxis.axisMinimum) / xAxis.axisRange * (right - left);
                float y = bottom - (e.getY() - axisLeft.axisMinimum) / axisLeft.axisRange * (bottom - top);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (set.isDrawCircles()) canvas.drawCircle(x, y, set.getLineWidth() * 2, paint);
                if (set.isDrawValues()) {
                    String text = set.getValueFormatter() == null ? String.valueOf(e.getY())
                            : set.getValueFormatter().getFormattedValue(e.getY(), e, s, null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(axisLeft.getTextSize());
                    canvas.drawText(text, x, y - set.getLineWidth() * 3, paint);
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
