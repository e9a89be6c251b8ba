/*
 * The project's popup builders (Popup, PopupFactory and PopupHelper share one Builder): an
 * XPopup-style chain of options that is passed on to XPopup.Builder, plus a vertical offset that
 * the builder applies itself by moving the popup's window each time it is shown. The stand-in's
 * popups are always kept for reuse after dismissal and cover only their own content, so
 * isDestroyOnDismiss(false) and touchThrough are taken and change nothing. Some callers use other
 * names for the same options (destroyOnDismiss, shadowBackground, viewMode).
 */
package popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView

object Popup {

    open class Builder(context: Context) {
        private val builder = XPopup.Builder(context)
        private var offsetY = 0

        fun isDestroyOnDismiss(destroy: Boolean) = this
        fun destroyOnDismiss(destroy: Boolean) = isDestroyOnDismiss(destroy)
        fun touchThrough(through: Boolean) = this
        fun hasShadowBg(has: Boolean) = apply { builder.hasShadowBg(has) }
        fun shadowBackground(has: Boolean) = hasShadowBg(has)
        fun isViewMode(viewMode: Boolean) = apply { builder.isViewMode(viewMode) }
        fun viewMode(viewMode: Boolean) = isViewMode(viewMode)
        fun offsetX(x: Int) = apply { builder.offsetX(x) }
        fun offsetY(y: Int) = apply { offsetY = y }
        fun atView(view: View?) = apply { builder.atView(view) }
        fun dismissOnTouchOutside(dismiss: Boolean) = apply { builder.dismissOnTouchOutside(dismiss) }

        fun asCustom(popup: BasePopupView): BasePopupView = shiftY(builder.asCustom(popup))

        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: (Int, String) -> Unit): AttachListPopupView =
            shiftY(builder.asAttachList(data, iconIds, listener))

        private fun <T : BasePopupView> shiftY(popup: T): T {
            val dy = offsetY
            if (dy != 0) popup.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.post {
                        val root = v.rootView
                        val params = root.layoutParams as? WindowManager.LayoutParams ?: return@post
                        params.y += dy
                        (v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(root, params)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            return popup
        }
    }
}

object PopupFactory {
    class Builder(context: Context) : Popup.Builder(context)
}

object PopupHelper {
    class Builder(context: Context) : Popup.Builder(context)
}
