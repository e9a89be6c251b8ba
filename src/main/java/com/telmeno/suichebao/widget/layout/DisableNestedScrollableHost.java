/*
 * Hosts a scrolling child inside a ViewPager2 and decides, per drag, whether the pager and other
 * ancestors may take the gesture. init reads the touch slop and, on the first pre-draw, finds the
 * nearest ViewPager2 ancestor; until then, or when none exists, touches pass through unchanged.
 * onInterceptTouchEvent feeds handleTouchEvent but never intercepts, so the host only steers
 * ancestors via requestDisallowInterceptTouchEvent. The nested scroll overrides drop horizontal
 * leftovers and accept purely horizontal nested scrolls.
 */
package com.telmeno.suichebao.widget.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class DisableNestedScrollableHost extends FrameLayout {
    public ViewPager2 viewPager;
    public int touchSlop = 0;
    public float downX = 0;
    public float downY = 0;

    public DisableNestedScrollableHost(Context context) {
        super(context);
        init(context);
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return false;
        }

        int orientation = viewPager.getOrientation();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Blocks ancestors at the start of every gesture so the child sees the drag before the
            // pager can claim it.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;

            boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // Nothing changes until the drag passes the slop on either axis.
            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                // Ancestors may intercept only when the drag runs across the pager's axis: with a
                // horizontal pager, dx 5 and dy 20 frees them, while dx 20 and dy 5 keeps them
                // blocked.
                if (isHorizontal == (Math.abs(dy) > Math.abs(dx))) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return false;
    }

    public final void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 查找父布局中的 ViewPager
                ViewParent parent = getParent();
                // Stops at the first parent that is not a View, leaving viewPager null when no
                // ViewPager2 is above.
                while (parent instanceof View && !(parent instanceof ViewPager2)) {
                    parent = parent.getParent();
                }
                viewPager = parent instanceof ViewPager2 ? (ViewPager2) parent : null;
                // Removed so the ancestor search runs only once, on the first pre-draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        // Always false: this host never takes the gesture from its child.
        return false;
    }

    /**
     * Drops the horizontal unconsumed distance before passing the nested scroll on.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Return true for horizontal scrolling.
        boolean isHorizontal = View.SCROLL_AXIS_HORIZONTAL == axes;
        // Only the exact horizontal flag matches; axes with both bits set fall through to the
        // default.
        if (isHorizontal) {
            return true;
        }
        return super.onStartNestedScroll(child, target, axes);
    }
}
