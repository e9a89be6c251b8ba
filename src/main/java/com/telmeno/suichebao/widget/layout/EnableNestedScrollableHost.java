/*
 * Lets the first child keep drags along a parent ViewPager2's axis while it can still scroll that
 * way, and otherwise lets the pager or other ancestors take them. init reads the touch slop and,
 * on the first pre-draw, finds the nearest ViewPager2 ancestor. Every intercept check goes to
 * handleTouchEvent, which records the down point, halves movement along the pager's axis before
 * comparing axes, and asks canScrollInDirection whether the child can follow the finger. The host
 * intercepts only when a drag follows the pager's axis and the child is already at its end.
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

/**
 * 启用内部子View的嵌套滑动
 */
public class EnableNestedScrollableHost extends FrameLayout {

    public ViewPager2 viewPager;
    public int touchSlop = 0;
    public float downX = 0;
    public float downY = 0;

    public EnableNestedScrollableHost(Context context) {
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
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;

            boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // Movement along the pager's axis counts half, so with a horizontal pager dx 20 and dy
            // 12 become 10 and 12 and the drag is treated as vertical.
            float scaledDx = Math.abs(dx) * (isHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isHorizontal ? 1f : .5f);

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Drags across the pager's axis are left to ancestors.
                if (isHorizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Passes the signed distance along the pager's axis so the check follows the
                    // finger's direction.
                    if (canScrollInDirection(orientation, isHorizontal ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    } else {
                        // The child is at its end: ancestors may intercept and this host
                        // intercepts too, which sends the child a cancel event.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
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
                // Stops at a parent that is not a View; viewPager keeps its earlier value when no
                // ViewPager2 is found.
                while (parent != null && !(parent instanceof ViewPager2)) {
                    if (parent instanceof View) {
                        parent = ((View) parent).getParent();
                    } else {
                        break;
                    }
                }

                if (parent instanceof ViewPager2) {
                    viewPager = (ViewPager2) parent;
                }

                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * 判断View能否向指定的方向滚动
     *
     * @param orientation 滚动方向 {@link ViewPager2#ORIENTATION_HORIZONTAL} 或 {@link ViewPager2#ORIENTATION_VERTICAL}
     * @param delta       滚动的偏移量
     * @return 如果可以滚动返回true，否则返回false
     */
    public final boolean canScrollInDirection(
            int orientation,
            float delta
    ) {
        // Content scrolls opposite to the finger, so the sign flips: a finger moving right by 15.7
        // px gives -15, asking whether the content can scroll toward its start.
        int direction = (int) -delta;
        // Only the first child is checked; in NestedScrollableHost that is the first content view
        // added.
        View recyclerView = getChildAt(0);

        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // 检查是否能在水平方向滚动
            return recyclerView.canScrollHorizontally(direction);
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            // 检查是否能在垂直方向滚动
            return recyclerView.canScrollVertically(direction);
        } else {
            // Any orientation other than horizontal or vertical is rejected.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouchEvent(ev);
    }
}
