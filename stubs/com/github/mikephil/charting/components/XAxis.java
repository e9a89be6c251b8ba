/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the x
 * axis, on the project's components.AxisBase, with the axis line's colour and the grid and axis
 * line switches. The stand-in chart draws it as a line along the bottom.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import components.AxisBase;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public int axisLineColor = Color.GRAY;

    public void setPosition(XAxisPosition position) { }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }
    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }
}
