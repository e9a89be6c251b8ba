/*
 * Configures a pull-to-refresh layout. Setters return the layout so calls can be chained, and
 * getLayout exposes the underlying view group.
 */
package ui.refresh;

import android.view.ViewGroup;

/**
 *<p/>下拉刷新布局接口
 */
public interface RefreshLayout {

    /**
     * 设置是否启用下拉刷新
     * @return RefreshLayout
     * @param enabled 是否启用
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * 设置主题颜色
     * @param primaryColors 主题颜色
     */
    RefreshLayout setPrimaryColorIds(int... primaryColors);

    /**
     * 设置触发刷新距离与 HeaderHeight 的比率
     * @param rate 触发刷新距离 与 HeaderHeight 的比率
     * @return RefreshLayout
     */
    RefreshLayout setHeaderTriggerRate(int rate);

    /**
     * Gives access to the actual view group behind this interface.
     */
    ViewGroup getLayout();
}
