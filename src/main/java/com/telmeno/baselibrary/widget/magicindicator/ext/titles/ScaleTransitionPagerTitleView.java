/*
 * Scales a pager title linearly with swipe progress, on top of the colour transition its parent
 * applies in the same onEnter and onLeave calls. minScale sets the scale at one end of each move,
 * and both axes always get the same value.
 */
package com.telmeno.baselibrary.widget.magicindicator.ext.titles;

import android.content.Context;

import com.telmeno.baselibrary.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With minScale 0.75, a leavePercent of 0.4 gives 1 − 0.25 × 0.4 = 0.9; a leavePercent
        // of 0 gives full size and 1 gives 0.75.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This runs the other way: with minScale 0.75, an enterPercent of 0.4 gives 0.75 + 0.25 × 0.4
        // = 0.85, and the scale reaches full size at 1.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
