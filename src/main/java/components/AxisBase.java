/*
 * Holds the shared state of a chart axis: display flags, line widths and dash effects, label
 * entries, and the axis bounds. The bounds come either from the custom setters, which raise
 * customMinSet or customMaxSet, or from computeAxisValues, which pads the data extremes by
 * spaceMin and spaceMax and then recomputes axisRange. Label text is produced per entry index
 * through getValueFormatter, which lazily builds a DefaultAxisValueFormatter matched to decimals,
 * and getLongestLabel scans every entry with it. Widths passed to the setters are in dp and are
 * stored after Utils.convertDpToPixel.
 */
package components;

import a1.DefaultAxisValueFormatter;
import a1.ValueFormatter;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import g1.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴的基类，坐标轴必须继承该类。
 * 这个类实现轴的基本功能，如格式化、标签大小、颜色等。
 */
public abstract class AxisBase extends ComponentBase {

    /**
     * 负责格式化轴标签的值格式化程序。
     */
    public ValueFormatter valueFormatter;

    /**
     * 轴标签条目的数量
     */
    public int entryCount;

    /**
     * 轴标签值的小数位数
     */
    public int decimals;

    /**
     * 网格线的颜色
     */
    public int gridColor = Color.GRAY;

    /**
     * 轴线宽度
     */
    public float axisLineWidth = 1f;

    /**
     * 标签文字颜色
     */
    public int labelTextColor = Color.GRAY;

    /**
     * 是否启用自定义最小值。
     */
    public boolean customMinEnabled = false;

    /**
     * 是否启用自定义最大值。
     */
    public boolean customMaxEnabled = false;
    /**
     * 默认绘制坐标文字
     */
    public boolean drawLabels = true;
    /**
     * 是否绘制轴线
     */
    public boolean drawAxisLine = true;
    /**
     * 默认绘制网格线
     */
    public boolean drawGridLines = true;
    /**
     * 是否使用entryCount
     */
    public boolean useEntryCount = false;
    /**
     * 零线的虚线效果
     */
    public DashPathEffect zeroLineDashPathEffect = null;
    /**
     * 零线宽度
     */
    public float zeroLineWidth = 1f;
    /**
     * 网格线的虚线效果
     */
    public DashPathEffect gridDashPathEffect = null;
    /**
     * 栅格线宽度
     */
    public float gridLineWidth = 1f;
    /**
     * 轴标签条目的值
     */
    public float[] entries = new float[]{};
    /**
     * 标签条目居中后的值
     */
    public float[] centeredEntries = new float[]{};
    /**
     * 标签数量。默认值为6。
     */
    public int labelCount = 6;
    /**
     * 是否强制轴绘制它的精确数目的标签(默认false)
     */
    public boolean forceLabels = false;

    /**
     * 是否绘制限制线。
     */
    public boolean drawLimitLines = true;

    /**
     * 计算轴范围时从数据最小值减去、加到数据最大值上的空间。
     */
    public float spaceMin = 0.0f;
    /**
     * Added to the data maximum as-is, in axis units, and only when no custom maximum is set;
     * spaceMin is the matching amount taken off the minimum.
     */
    public float spaceMax = 0.0f;

    /**
     * 当此值为true时，自定义最小值覆盖自动计算的最小值。
     */
    public boolean customMinSet = false;

    /**
     * 当这个值为真时，自定义的最大值覆盖自动计算的最大值。
     */
    public boolean customMaxSet = false;

    /**
     * 轴的最大值
     */
    public float axisMaximum = 0f;

    /**
     * 轴的最小值
     */
    public float axisMinimum = 0f;

    /**
     * 这是轴的范围。如果axismax是50，axismin是10，那么这是40。
     */
    public float axisRange = 0f;

    /**
     * 轴上的限制线
     */
    public List limitLines;

    /**
     * Replaces the base class's unconverted 5f offsets with converted 5 dp values, and gives each
     * axis its own empty limit-line list.
     */
    public AxisBase() {

        // 将dp转换为像素
        this.textSize = Utils.convertDpToPixel(10f);
        this.xOffset = Utils.convertDpToPixel(5f);
        this.yOffset = Utils.convertDpToPixel(5f);

        this.limitLines = new ArrayList();
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isForceLabels() {
        return forceLabels;
    }

    public boolean isCustomMaxEnabled() {
        return customMaxEnabled;
    }

    public boolean isCustomMinEnabled() {
        return customMinEnabled;
    }

    /**
     * 设置标签的颜色
     *
     * @param color 对应颜色
     */
    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    /**
     * 设置每个栅格线的宽度
     *
     * @param width 宽度
     */
    public void setGridLineWidth(float width) {

        // The default of 1f is stored unconverted, while this setter always stores a pixel value,
        // so passing 1 here can give a different width than the default.
        this.gridLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * 设置一个自定义的轴的最大值。
     *
     * @param max 最大值
     */
    public void setAxisMaximum(float max) {
        // The range uses whatever axisMinimum holds now: with the default minimum of 0, setting
        // max 50 gives range 50, and a later setAxisMinimum(10) brings it to 40.
        this.customMaxSet = true;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - axisMinimum);
    }

    /**
     * 设置一个自定义的轴的最小值。
     *
     * @param min 最小值
     */
    public void setAxisMinimum(float min) {
        this.customMinSet = true;
        this.axisMinimum = min;
        this.axisRange = Math.abs(axisMaximum - min);
    }

    /**
     * 设置坐标文字是否绘制
     */
    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    /**
     * 设置轴线宽度，单位dp，转换为像素
     *
     * @param width float值
     */
    public void setAxisLineWidth(float width) {
        this.axisLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * 设置计算轴范围时从数据最小值减去的空间。
     *
     * @param spaceMinPercent 最小百分比
     */
    public void setSpaceMin(float spaceMinPercent) {
        this.spaceMin = spaceMinPercent;
    }

    /**
     * 设置计算轴范围时加到数据最大值上的空间
     *
     * @param spaceMaxPercent 最大百分比
     */
    public void setSpaceMax(float spaceMaxPercent) {
        this.spaceMax = spaceMaxPercent;
    }

    /**
     * 这是计算轴的最大值和最小值的核心函数
     *
     * @param dataMin 数据最小值
     * @param dataMax 数据最大值
     */
    public void computeAxisValues(float dataMin, float dataMax) {

        //未设置自定义最小值时用数据最小值减去空格最小值
        float min;
        // Custom bounds from the setters win over the data; customMinEnabled and customMaxEnabled
        // are separate flags that this method never reads.
        if (customMinSet) {
            min = axisMinimum;
        } else {
            // spaceMin is subtracted directly in axis units: dataMin 10 with spaceMin 2 gives 8,
            // and dataMax 50 with spaceMax 3 gives 53, a range of 45.
            min = dataMin - spaceMin;
        }
        //未设置自定义最大值时用数据最大值加上空格最大值
        float max;
        if (customMaxSet) {
            max = axisMaximum;
        } else {
            max = dataMax + spaceMax;
        }

        // 范围为0时上下各扩展1，避免范围为0
        if (Math.abs(max - min) == 0) {
            max += 1.f;
            min -= 1.f;
        }

        // The results are written back even when they came from custom values, so two equal custom
        // bounds are overwritten by the widened pair.
        axisMinimum = min;
        axisMaximum = max;

        // 轴范围是从最小到最大的限制
        axisRange = Math.abs(max - min);
    }

    /**
     * 启用提供的参数中轴网格线应该具有虚线
     *
     * @param lineLength  线长
     * @param spaceLength 空格长度
     * @param phase       相位
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The interval array is the dash length followed by the gap length, and phase shifts where
        // the pattern starts; each call replaces the earlier effect, which stays null until this
        // is called.
        gridDashPathEffect = new DashPathEffect(new float[]{
                lineLength, spaceLength
        }, phase);
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public DashPathEffect getZeroLineDashPathEffect() {
        return zeroLineDashPathEffect;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /**
     * 返回给定索引上轴标签的格式化文本。
     * 如果提供的索引超出范围总是返回空字符串。
     *
     * @param index 给定索引的轴
     * @return 标签
     */
    public String getFormattedLabel(int index) {

        // Any index outside entries, including every index when entries is empty, yields an empty
        // string instead of throwing.
        if (index < 0 || index >= entries.length) return "";

        // Goes through getValueFormatter rather than the field, so a missing formatter is created
        // before use.
        return getValueFormatter().getAxisLabel(entries[index], this);
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public List getLimitLines() {
        return limitLines;
    }

    /**
     * 获取最长的格式化标签。
     *
     * @return 字符串
     */
    public String getLongestLabel() {

        // Starts empty, so an axis with no entries returns an empty string; only a strictly longer
        // label replaces the current one, so the first of equally long labels is kept.
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);

            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    /**
     * 返回正在使用的值格式化程序。
     * 未设置格式化程序，或默认格式化程序的小数位数与decimals不同时，
     * 创建新的DefaultAxisValueFormatter。
     *
     * @return 值的格式化程序
     */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null ||
                (valueFormatter instanceof DefaultAxisValueFormatter)
                        && ((DefaultAxisValueFormatter) valueFormatter).getDecimals() != decimals)
            valueFormatter = new DefaultAxisValueFormatter(decimals);

        return valueFormatter;
    }

    /**
     * useEntryCount为true且entryCount大于0时返回true。
     *
     * @return 使用entry计数
     */
    public boolean isUseEntryCount() {
        // An entryCount of 0 or less turns the count off even when useEntryCount is true.
        return useEntryCount && entryCount > 0;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawLimitLines() {
        return drawLimitLines;
    }

}
