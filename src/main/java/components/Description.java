/*
 * Holds a chart's description text with its alignment and an optional position, reusing the shared
 * component styling but starting from an 8 dp text size and right alignment.
 */
package components;

import android.graphics.Paint;

import g1.PointValue;
import g1.Utils;

/**
 * 用作图表的描述文本。
 * 换一种说法:你可以把它看成图表的标签。
 */
public class Description extends ComponentBase {

    public PointValue position;

    /**
     * 描述文本
     */
    public String text = "Description Label";

    /**
     * 描述文本的对齐方式
     */
    public Paint.Align textAlign = Paint.Align.RIGHT;

    public Description() {

        // 转换为像素
        this.textSize = Utils.convertDpToPixel(8f);
    }

    /**
     * 返回自定义描述的位置，如果自定义位置尚未添加到描述中则是null。
     */
    public PointValue getPosition() {
        return position;
    }

    /**
     * 返回当前设置的描述文本
     */
    public String getText() {

        return this.text;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

}
