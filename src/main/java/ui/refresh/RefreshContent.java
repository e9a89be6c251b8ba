/*
 * Declares what a refresh layout needs from its content view. Query methods say whether the
 * content can still scroll up and whether it takes part in nested scrolling. Operation methods lay
 * the content out from the pulled height, forward touch events, build animator listeners that
 * scroll by an offset, and attach the refresh kernel together with the header and footer views. A
 * boundary checker can be supplied to change how scroll limits are judged.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.refresh.callback.RefreshLoadChecker;

/**
 * <p>Description：刷新显示内容<br>
 * 该接口解耦刷新控件与显示的View，
 * 刷新控件只需要知道如何对这个View进行控制。
 */
public interface RefreshContent {

    /**
     * 获取真实的视图
     * @return 视图
     */
    View getView();

    //<editor-fold desc="状态获取">

    /**
     * 是否可以向上滚动
     * @return 是否可以滚动
     */
    boolean canScrollUp();

    /**
     * 是否支持嵌套滚动
     * @return 是否支持嵌套滚动
     */
    boolean isNestedScrollEnabled();

    /**
     * 获取可滚动的View
     * @return 可滚动的View
     */
    View getScrollableView();
    //</editor-fold>

    //<editor-fold desc="操作代理">

    /**
     * 创建滚动监听
     * @param offset Offset
     * @return 动画更新监听
     */
    ValueAnimator.AnimatorUpdateListener createScrollListener(int offset);

    /**
     * 布局内容视图
     * @param pullUpdateHeight 更新高度
     * @param height 实际高度
     * @param bottomHeight 过冲高度
     */
    void layoutContent(int pullUpdateHeight, int height, int bottomHeight);

    /**
     * 分发触摸事件
     * @param e 事件
     */
    void dispatchTouchEvent(MotionEvent e);

    /**
     * 附加刷新核心部分
     * @param refreshKernel     Kernel
     * @param headerView   Header
     * @param footerView   Footer
     */
    void attachRefreshKernel(RefreshKernel refreshKernel, View headerView, View footerView);

    /**
     * 设置滚动边界管理
     * @param scrollBoundaryDecider 边界判断
     */
    void setScrollBoundary(RefreshLoadChecker scrollBoundaryDecider);

    /**
     * Switches scrolling of the content on or off; it takes a plain flag and returns nothing, so
     * callers cannot read back the previous setting.
     */
    void setScrollEnabled(boolean enabled);
}
