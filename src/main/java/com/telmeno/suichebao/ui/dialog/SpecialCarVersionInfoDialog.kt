/*
 * A centred dialog with a title and a confirm button. Its binding is inflated eagerly, and init
 * uses the binding's root as the content view. create() hides the title when it has no text and
 * makes the confirm button close the dialog.
 */
package com.telmeno.suichebao.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.databinding.DialogCheckFrameNumBinding

internal class SpecialCarVersionInfoDialog {

    /**
     * 查看车型信息弹窗的定义
     */
    internal class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        private val mBinding = DialogCheckFrameNumBinding.inflate(LayoutInflater.from(activity))


        init {
            setContentView(mBinding.root)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)

        }

        override fun create(): BaseDialog {
            // The title text is checked only when create() runs, so any title must be set before
            // that.
            if (mBinding.tvDialogAlertTitle.text.isNullOrEmpty()) {
                mBinding.tvDialogAlertTitle.visibility = View.GONE
            }

            mBinding.tvDialogAlertConfirm.onClick {
                dismiss()
            }

            return super.create()
        }
    }
}
