/*
 * A stand-in for MPAndroidChart's utilities (short package g1), written for this project: dp to
 * pixel conversion with the system display density.
 */
package g1;

import android.content.res.Resources;

public final class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
