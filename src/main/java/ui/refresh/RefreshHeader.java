package ui.refresh;

import android.view.View;

import app.refresh.callback.RefreshStateListener;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * <p>Description：下拉刷新头部<br>
 */
public interface RefreshHeader extends RefreshStateListener {

    /**
     * 获取真实的视图
     * @return 真实的视图
     */
    View getView();

    /**
     * 获取变换方式
     * @return 变换方式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     * @param primaryColors 主题颜色
     */
    void setPrimaryColors(int... primaryColors);

    /**
     * 1.初始化组件
     * 2.设置组件最新高度
     * @param kernel 刷新核心
     * @param height 高度
     * @param extendHeight 扩展高度
     */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 手指拖动下拉
     * @param percent 下拉的百分比
     * @param offset 下拉的像素偏移量
     * @param height Header标准高度
     */
    void onPulling(float percent, int offset, int height);

    /**
     * 释放时回调
     * @param refreshLayout 刷新布局
     * @param height Header标准高度
     * @param extendHeight 扩展高度
     */
    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 开始动画
     * @param refreshLayout 刷新布局
     * @param height Header标准高度
     * @param extendHeight 扩展高度
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 结束刷新，返回动画时长
     * @param refreshLayout 刷新布局
     * @param success 数据是否成功刷新或加载
     * @return 动画时长
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /**
     * 移动回调
     * @param isDragging 正在被拖动
     * @param percent 刷新操作百分比
     * @param offset 下拉的像素
     * @param height Header标准高度
     * @param extendHeight 扩展高度
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /**
     * 是否支持水平滑动
     * @return true 支持，false 不支持
     */
    boolean isSupportHorizontalDrag();
}
