/*
 * A stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: gives
 * the text drawn at a data point when a data set draws its values.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                             ViewPortHandler viewPortHandler);
}
