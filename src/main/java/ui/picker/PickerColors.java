/*
 * Holds picker-wide color settings and a style number in static fields shared by all callers, so a
 * change made anywhere is seen everywhere.
 */
package ui.picker;

import com.github.gzuliyujiang.dialog.DialogColor;

/**
 * 颜色配置类<br/>
 */
public abstract class PickerColors {
    public static DialogColor colors = new DialogColor();
    public static int style;

    /**
     * Recreates a default color object if the field was set to null, so callers never receive
     * null.
     */
    public static DialogColor getColors() {
        if (colors == null) {
            colors = new DialogColor();
        }
        return colors;
    }

    public static int getStyle() {
        return style;
    }
}
