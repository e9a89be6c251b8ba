/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: the base popup.
 * It is a FrameLayout that inflates getImplLayoutId() and runs onCreate() on its first show, and
 * shows itself in a PopupWindow dropped below its anchor view (shifted by offsetX), or centred on
 * the window when it has no anchor. With a shadow background the window behind it is dimmed.
 */
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

open class BasePopupView(context: Context) : FrameLayout(context) {

    internal var anchor: View? = null
    internal var offsetX = 0
    internal var shadowBg = true
    internal var dismissOnTouchOutside = true

    /** The builder's options that a caller may change after the build: atView is the anchor. */
    inner class PopupInfo {
        var atView: View?
            get() = anchor
            set(value) { anchor = value }
    }

    val popupInfo: PopupInfo? = PopupInfo()

    private var window: PopupWindow? = null
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    val isShow: Boolean
        get() = window?.isShowing == true

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        if (isShow) return this
        val w = window ?: PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { window = it }
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        w.isFocusable = dismissOnTouchOutside
        w.isOutsideTouchable = dismissOnTouchOutside
        val at = anchor
        if (at != null) w.showAsDropDown(at, offsetX, 0)
        else w.showAtLocation((context as Activity).window.decorView, Gravity.CENTER, 0, 0)
        if (shadowBg) dimBehind()
        return this
    }

    open fun dismiss() {
        window?.dismiss()
    }

    private fun dimBehind() {
        val root = rootView
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.4f
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, params)
    }
}
