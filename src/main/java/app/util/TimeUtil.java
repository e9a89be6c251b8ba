/*
 * Returns the current epoch time in whole seconds, truncating milliseconds.
 */
package app.util;

import java.util.Date;

public abstract class TimeUtil {
    public static long getCurrentTimeSeconds() {
        return new Date().getTime() / 1000;
    }
}
