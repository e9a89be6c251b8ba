/*
 * Base class holding what every chart component shares: an enabled flag, x and y offsets, a
 * typeface, a text size and a text color, all kept in public fields that subclasses also write
 * directly.
 */
package components;

import android.graphics.Color;
import android.graphics.Typeface;

import g1.Utils;

/**
 * 组件的基类，保存启用状态、偏移量、字体、文字大小和颜色。
 */
public abstract class ComponentBase {

    /**
     * 此组件是否启用。默认启用。
     */
    public boolean enabled = true;

    /**
     * 在x方向添加额外的偏移量，以达到更好的定位
     */
    public float xOffset = 5f;

    /**
     * 在y方向添加额外的偏移量，以达到更好的定位
     */
    public float yOffset = 5f;

    /**
     * 标签文字的Typeface
     */
    public Typeface typeface = null;

    /**
     * 所提供label的字体大小
     */
    public float textSize = Utils.convertDpToPixel(10f);

    /**
     * 所提供label的字体颜色
     */
    public int textColor = Color.BLACK;

    /**
     * 返回此组件是否启用。
     *
     * @return true表示启用，false表示禁用。
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置为true，以使组件启用，设置为false，以禁用该组件。
     *
     * @param enabled 是否绘制
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取额外的偏移点x以获得更好的标签定位
     */
    public float getXOffset() {
        return xOffset;
    }

    /**
     * 获得额外的y偏移点，以更好的标签定位
     */
    public float getYOffset() {
        return yOffset;
    }

    /**
     * 获取这个组件使用的文本字体大小
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 设置这个组件的文字文本的颜色
     *
     * @param color 颜色值
     */
    public void setTextColor(int color) {

        this.textColor = color;
    }

    /**
     * 获取所提供label的颜色
     *
     * @return 颜色值
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置此组件的所有文本的字体大小。
     * 将dp转换为像素的最小大小为6f，最大为24f。
     * 默认值:10 dp
     *
     * @param size 转换到像素之前的尺寸
     */
    public void setTextSize(float size) {
        // 限制在6到24之间
        if (size > 24f) size = 24f;
        // Clamping happens before conversion, so 30 becomes 24 and 3 becomes 6; the limits apply
        // to the dp value, not to the resulting pixels.
        if (size < 6f) size = 6f;

        // textSize is always kept in pixels, while the 5f initial offsets declared here are stored
        // unconverted.
        this.textSize = Utils.convertDpToPixel(size);
    }

    /**
     * 返回用于渲染标签的Typeface
     */
    public Typeface getTypeface() {
        return typeface;
    }
}
