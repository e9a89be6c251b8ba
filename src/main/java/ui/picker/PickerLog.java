/*
 * Logs debug messages under one fixed tag, skipped entirely unless the static enabled flag is set.
 */
package ui.picker;

import android.util.Log;

/**
 * Log封装部分，方便控制是否打印Log
 */
public abstract class PickerLog {
    public static boolean enabled;

    public static void log(Object log) {
        if (!enabled) {
            return;
        }
        Log.d("AndroidPicker", log.toString());
    }

}
