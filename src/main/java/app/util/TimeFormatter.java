/*
 * Turns a duration in milliseconds into seconds, minutes or hours text by formatting it as a date
 * counted from the epoch.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TimeFormatter {
    public static String formatDuration(long millis) {
        if (millis < 60000) {
            SimpleDateFormat formatter = new SimpleDateFormat("ss", Locale.getDefault(Locale.Category.FORMAT));
            return formatter.format(new Date(millis)) + "s";
        } else if (millis < 3600000) {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.getDefault(Locale.Category.FORMAT));
            // GMT makes the date show elapsed time rather than local clock time. For example,
            // 125000 gives 02:05, and the hour branch wraps after a day, so 25 hours shows
            // 01:00:00.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            return formatter.format(new Date(millis));
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault(Locale.Category.FORMAT));
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            return formatter.format(new Date(millis));
        }
    }
}
