/*
 * Frame that shows a page indicator and passes it the pager's events: the scroll-state changes,
 * the scroll progress and the page selections, under the pager callback's names.
 */
package com.telmeno.baselibrary.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.baselibrary.widget.magicindicator.buildins.circlenavigator.CircleRectNavigator;

/**
 * The frame holds at most one navigator as its child. It forwards the three pager calls to that
 * navigator, but it registers with no pager itself, so the caller must route the pager's callback
 * into these methods.
 */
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
        // Passing the instance already set does nothing, so that instance is not removed and added
        // again.
        if (this.navigator == navigator) {
            return;
        }
        // removeAllViews drops the old navigator and any other child. Passing null leaves the
        // frame empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            // MATCH_PARENT gives the navigator the whole frame, and the navigator centres its row
            // of dots across that width.
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * While no navigator is set, each pager event is dropped rather than kept, so a navigator set
     * later shows only what later calls tell it.
     */
    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
