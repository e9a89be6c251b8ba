/*
 * Shows and hides a single lazily built CenterLoadingView for one context and reuses it across
 * calls. Both methods skip the dialog when the context is an Activity that is finishing or
 * destroyed.
 */
package com.telmeno.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.telmeno.baselibrary.R
import com.telmeno.baselibrary.widget.loading.CenterLoadingView

/**
 * 加载工具类
 * @param mContext 上下文
 */
class LoadingUtils(private val mContext:Context) {

    private var loadView: CenterLoadingView? = null


    /**
     * 关闭loading动画
     *
     */
    fun dismissLoading() {
        //跳过已销毁的Activity
        if (mContext is Activity && (mContext.isFinishing || mContext.isDestroyed)) return

        loadView?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    /**
     * 打开loading动画
     */
    fun showLoading(txt: String?, isCancelable: Boolean = false) {

        // 首次调用时创建加载框
        if (loadView == null) {
            loadView = CenterLoadingView(mContext, R.style.dialog)
            // Cancelability is set only when the dialog is first built, so isCancelable on later
            // calls has no effect.
            loadView!!.setCancelable(isCancelable)
            loadView!!.setCanceledOnTouchOutside(isCancelable)
        }
        loadView?.let {
            // A dialog that is already showing is dismissed first, then retitled and shown again.
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // A null or empty txt keeps the previous title.
        if (!TextUtils.isEmpty(txt)) {
            loadView?.setTitle(txt as CharSequence)
        }

        //跳过已销毁的Activity
        if (mContext is Activity && (mContext.isFinishing || mContext.isDestroyed)) return

        loadView?.show()
    }
}
