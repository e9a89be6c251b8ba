/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the
 * chart's drawing area handed to value formatters; nothing here reads it.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
