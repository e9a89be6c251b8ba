/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the
 * points of one line with how it is drawn (the line width is given in dp). The chart draws every
 * mode as straight segments.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import g1.Utils;

public class LineDataSet {

    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private ValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = 0xFF000000;
    private float lineWidth = Utils.convertDpToPixel(1f);
    private boolean drawValues = true;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() { return entries; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public boolean isDrawValues() { return drawValues; }
    public boolean isDrawCircles() { return drawCircles; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setMode(Mode mode) { }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    public void setColor(int color) { this.color = color; }
    public void setDrawValues(boolean draw) { drawValues = draw; }
    public void setLineWidth(float width) { lineWidth = Utils.convertDpToPixel(width); }
    public void setDrawCircles(boolean draw) { drawCircles = draw; }
}
