/*
 * A stand-in for MPAndroidChart's value formatter (short package a1), written for this project:
 * turns an axis value into its label text.
 */
package a1;

import components.AxisBase;

public abstract class ValueFormatter {

    public abstract String getAxisLabel(float value, AxisBase axis);
}
