/*
 * Gives headers and contents a way to act on the layout that owns them. Most operations return a
 * kernel so calls can be chained. animateSpring returns an animator instead.
 */
package ui.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * <p/>核心功能接口，使用此接口对刷新布局进行一些操作
 */
public interface RefreshKernel {

    /**
     * Returns a kernel, so further calls can be chained after the reset.
     */
    RefreshKernel reset();

    /**
     * @param endDelayed 延迟时间
     * @return 动画
     */
     ValueAnimator animateSpring(int endDelayed);


    /**
     * 设置Header高度
     * @param header Header
     * @param headerHeight 高度
     * @return this
     */
     RefreshKernel setHeaderHeight(RefreshHeader header, int headerHeight);

    /**
     * @param offset 位移的Y
     * @param animator 是否启动动画
     * @return this
     */
     RefreshKernel moveSpinner(int offset, boolean animator);

    /**
     * Takes the header whose refresh is ending and whether it succeeded; the returned kernel
     * allows chaining.
     */
    RefreshKernel finishHeader(RefreshHeader header, boolean success);

    /**
     * 设置当前状态
     * @param state 状态
     * @return this
     */
    RefreshKernel setState(RefreshState state);

    /**
     * 获取RefreshLayout
     * @return 布局
     */
     RefreshLayout getRefreshLayout();

}
