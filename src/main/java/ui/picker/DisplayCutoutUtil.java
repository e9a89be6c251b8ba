/*
 * Writes a caller-chosen display cutout mode straight into the given window layout parameters,
 * unvalidated.
 */
package ui.picker;

import android.view.WindowManager;

/**
 * 刘海屏工具
 */
public abstract class DisplayCutoutUtil {
    public static void setDisplayCutoutMode(WindowManager.LayoutParams attributes, int layoutInDisplayCutoutMode) {
        attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
