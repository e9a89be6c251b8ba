/*
 * Builds a centered alert dialog with a title, a message and one confirm button on top of
 * BaseDialog.Builder. The binding is inflated once per builder. Every setter writes straight into
 * its views and returns the builder for chaining. create() then hides the title if it is still
 * empty and hands off to the base builder, so any setter meant to shape the result must run before
 * it.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.getScreenWidth
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.databinding.DialogAlertBinding

class AlertDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private val mBinding = DialogAlertBinding.inflate(LayoutInflater.from(activity))
        private var mAutoDismiss: Boolean = true
        /**
         * Layout, toast animation and centering are fixed here before any setter runs; the width
         * is 80% of the screen, truncated, so a 1080 px screen gives 864 px.
         */
        init {
            // 弹窗内容
            setContentView(mBinding.root)
            // 弹窗宽度
           setWidth((getScreenWidth(activity) * 0.8).toInt())
            // 设置动画
            setAnimStyle(AnimAction.TOAST)
           setGravity(Gravity.CENTER)

        }

        fun setMessage(resId: Int): Builder {
            return setMessage(getStringFromResource(resId))
        }

        fun setOK(resId: Int): Builder {
            return setOK(getStringFromResource(resId))
        }

        fun setTitle(resId: Int): Builder {
            return setTitle(getStringFromResource(resId))
        }

        fun setMessage(text: CharSequence?): Builder {
           mBinding.tvDialogAlertMessage.text = text
            return this
        }

        fun setOK(text: CharSequence?): Builder {
            mBinding.tvDialogAlertConfirm.text = text
            return this
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogAlertTitle.text = text
            return this
        }

        /**
         * 设置内容
         */
        fun setMessage(spannableString: SpannableString?): Builder {
            // A SpannableString argument resolves to this overload rather than the CharSequence
            // one, and only this overload installs LinkMovementMethod, so clickable spans react to
            // taps.
            with(mBinding.tvDialogAlertMessage) {
                text = spannableString
                // 移动方法
                movementMethod = LinkMovementMethod.getInstance()
            }
            return this
        }

        override fun create(): BaseDialog {
            // Visibility is decided once, at create time, so a title set afterwards stays hidden.
            if (mBinding.tvDialogAlertTitle.text.isNullOrEmpty()) {
               mBinding.tvDialogAlertTitle.visibility = View.GONE
            }

            return super.create()
        }

        /**
         * 是否自动关闭
         */
        fun setAutoDismiss(dismiss: Boolean): Builder {
            mAutoDismiss = dismiss
            return this
        }

        fun setConfirmTxtColor(@ColorInt color: Int): Builder {
            mBinding.tvDialogAlertConfirm.setTextColor(color)
            return this
        }

        fun setOnOKListener(onOK: (dialog: Dialog?) -> Unit): Builder {
            // The confirm button runs onOK and then closes the dialog when auto dismiss is on;
            // dialog is read when the click happens, not when the listener is set.
            mBinding.tvDialogAlertConfirm.onClick {
                onOK.invoke(dialog)
                if (mAutoDismiss) {
                    dialog?.dismiss()
                }
            }
            return this
        }
    }
}
