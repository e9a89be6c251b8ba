/*
 * Measuring helpers for custom views: the size to take for a measure spec, dp to px, the number
 * format for a given count of decimals, and the text height used to centre text on a y coordinate.
 */
package utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class ViewUtils {

    /** EXACTLY takes the spec's size, AT_MOST the smaller of it and the default, else the default. */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) return size;
        if (mode == View.MeasureSpec.AT_MOST) return Math.min(defaultSize, size);
        return defaultSize;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** For example 2 gives "%.2f". */
    public static String getPrecisionFormat(int precision) {
        return "%." + precision + "f";
    }

    /**
     * The ascent less the descent: half of it added to a y coordinate gives the baseline that
     * centres the text on that y.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.abs(metrics.ascent) - metrics.descent;
    }
}
