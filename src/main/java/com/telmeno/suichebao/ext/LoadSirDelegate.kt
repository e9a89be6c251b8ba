/*
 * Defines how a page switches between loading states. A view, Activity or Fragment is wrapped once
 * through registerAttachLayout, with an optional click callback for reloading. The show methods or
 * setState then switch it between the LoadPageState screens. showEmpty lets callers replace the
 * text and icon, which default to the no-data string and the empty icon.
 */
package com.telmeno.suichebao.ext

import android.view.View
import com.telmeno.suichebao.R

interface LoadSirDelegate {
    /**
     * 使用此方法将指定ViewGroup或Activity，Fragment等使用LoadSir包装起来
     * @param target Any
     * @param onReloadListener Function1<View, Unit>? 点击回调
     */
    fun registerAttachLayout(target: Any, onReloadListener: ((View) -> Unit)? = null)

    /**
     * 显示加载中...
     */
    fun showLoading()

    /**
     * 显示加载成功
     */
    fun showSuccess()

    /**
     * 显示加载错误
     */
    fun showError()

    /**
     * 显示暂无数据
     */
    fun showEmpty(
        emptyContentRes: Int? = R.string.str_none_data,
        emptyIconRes: Int? = R.mipmap.icon_loading_empty
    )

    /**
     * 显示暂无无网络
     */
    fun showNoNetwork()

    /**
     * 显示暂无设备断开连接的界面
     */
    fun showDeviceDisconnect()

    /**
     * 显示当前切换的状态
     * @param state :LoadPageState
     */
    fun setState(state: LoadPageState)

    /**
     * 显示动态冻结帧为空的界面
     */
    fun showFreezeFrameEmpty()

    /**
     * 显示功能暂时还未支持的界面
     */
    fun showUnsupportedFunction()
}
