/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: the builder that
 * collects the anchor, x offset, shadow background and outside-touch dismissal, and hands them to
 * the popup it builds or is given. A PopupWindow has a single mode and never covers the status bar,
 * so isViewMode and hasStatusBarShadow are taken and change nothing.
 */
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView

class XPopup {

    class Builder(private val context: Context?) {
        private var anchor: View? = null
        private var offsetX = 0
        private var shadowBg = true
        private var dismissOnTouchOutside = true

        fun hasShadowBg(has: Boolean) = apply { shadowBg = has }
        fun hasStatusBarShadow(has: Boolean) = this
        fun isViewMode(viewMode: Boolean) = this
        fun offsetX(x: Int) = apply { offsetX = x }
        fun atView(view: View?) = apply { anchor = view }
        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.anchor = anchor
            popup.offsetX = offsetX
            popup.shadowBg = shadowBg
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            return popup
        }

        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: (Int, String) -> Unit) =
            asCustom(AttachListPopupView(context!!, data, iconIds, listener)) as AttachListPopupView
    }
}
