/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the x
 * axis, on the project's components.AxisBase. The one-letter setters are the short names the
 * callers use: F line colour, G line width (dp), J draw grid lines, Q draw axis line, g enabled,
 * h text colour. The stand-in chart draws it as a line along the bottom.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import components.AxisBase;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public int axisLineColor = Color.GRAY;

    public void setPosition(XAxisPosition position) { }
    public void F(int color) { axisLineColor = color; }
    public void G(float width) { setAxisLineWidth(width); }
    public void J(boolean draw) { drawGridLines = draw; }
    public void Q(boolean draw) { drawAxisLine = draw; }
    public void g(boolean enabled) { setEnabled(enabled); }
    public void h(int color) { setTextColor(color); }
}
