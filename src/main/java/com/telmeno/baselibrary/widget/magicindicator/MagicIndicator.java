/*
 * Frame that shows a page indicator and passes it the pager's events: a(state) on a scroll-state
 * change, b(position, offset, offsetPixels) while scrolling and c(position) on a page selection.
 */
package com.telmeno.baselibrary.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.baselibrary.widget.magicindicator.buildins.circlenavigator.CircleRectNavigator;

public class MagicIndicator extends FrameLayout {
    private CircleRectNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRectNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CircleRectNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void a(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void b(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void c(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
