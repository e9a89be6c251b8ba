/*
 * Switches a pager title's text between the normal and selected colours once swipe progress
 * crosses changePercent, with no blending in between. onEnter and onLeave compare their progress
 * fraction with the threshold and pick one of the two colour fields inherited from
 * SimplePagerTitleView. onSelected and onDeselected are left empty, so colour changes only through
 * those two calls.
 */
package com.telmeno.baselibrary.widget.magicindicator.ext.titles;

import android.content.Context;

import com.telmeno.baselibrary.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * {@link #onEnter} 和 {@link #onLeave} 时会按 {@link #changePercent} 的配置，
 * 来交换各自的颜色(由父类SimplePagerTitleView提供)。
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * The comparison is >=, so with 0.5 a leavePercent of exactly 0.5 already shows normalColor,
     * and an enterPercent of 0.5 already shows selectedColor.
     */
    public float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= changePercent) {
            setTextColor(normalColor);
        } else {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= changePercent) {
            setTextColor(selectedColor);
        } else {
            setTextColor(normalColor);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
