/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: a y
 * axis, on the project's components.AxisBase, with the axis line's colour, the x offset (px) and
 * the zero line switch (the stand-in chart draws no zero line). Labels stay outside the chart, the
 * only position used.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import components.AxisBase;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    public int axisLineColor = Color.GRAY;

    public void setPosition(YAxisLabelPosition position) { }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setXOffset(float offset) { xOffset = offset; }
    public void setDrawZeroLine(boolean draw) { }
}
