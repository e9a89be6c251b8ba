/*
 * Shows a centered notice whose single confirm button only closes it, with the title hidden when
 * none was set.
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

class CheckFrameNumDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private val mBinding = DialogCheckFrameNumBinding.inflate(LayoutInflater.from(activity))

        init {
            setContentView(mBinding.root)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)
        }

        override fun create(): BaseDialog {
            if (mBinding.tvDialogAlertTitle.text.isNullOrEmpty()) {
                mBinding.tvDialogAlertTitle.visibility = View.GONE
            }
            // The dismiss handler is attached inside create(), so it is bound again on every
            // create call, and this builder offers no custom confirm action.
            mBinding.tvDialogAlertConfirm.onClick {
                dismiss()
            }
            return super.create()
        }

    }
}
