/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: a y
 * axis, on the project's components.AxisBase. The one-letter setters are the short names the
 * callers use: F line colour, G line width (dp), H maximum, I minimum, K grid line width (dp),
 * c0 draw zero line (the stand-in chart draws none), g enabled, h text colour, i x offset (px),
 * k dashed grid lines. Labels stay outside the chart, the only position used.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import components.AxisBase;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    public int axisLineColor = Color.GRAY;

    public void setPosition(YAxisLabelPosition position) { }
    public void F(int color) { axisLineColor = color; }
    public void G(float width) { setAxisLineWidth(width); }
    public void H(float max) { setAxisMaximum(max); }
    public void I(float min) { setAxisMinimum(min); }
    public void K(float width) { setGridLineWidth(width); }
    public void c0(boolean draw) { }
    public void g(boolean enabled) { setEnabled(enabled); }
    public void h(int color) { setTextColor(color); }
    public void i(int offset) { xOffset = offset; }
    public void k(float lineLength, float spaceLength, float phase) {
        enableGridDashedLine(lineLength, spaceLength, phase);
    }
}
