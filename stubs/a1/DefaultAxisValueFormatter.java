/*
 * A stand-in for MPAndroidChart's default axis formatter (short package a1), written for this
 * project: writes the value with a fixed number of decimals.
 */
package a1;

import components.AxisBase;

public class DefaultAxisValueFormatter extends ValueFormatter {

    private final int decimals;

    public DefaultAxisValueFormatter(int decimals) {
        this.decimals = decimals;
    }

    public int getDecimals() {
        return decimals;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return String.format("%." + decimals + "f", value);
    }
}
