/*
 * A waiting dialog (dialog_count_down_wait) around a round progress: a countdown in seconds for
 * the part tests, or a percentage for a firmware upgrade. A close mark and an optional confirm
 * button report to their callbacks, which decide whether to close it; setProgressIcon swaps the
 * progress ring for a result icon, with an optional line of content under it.
 */
package com.telmeno.suichebao.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.suichebao.databinding.DialogCountDownWaitBinding

class CountdownWaitDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        private val mBinding = DialogCountDownWaitBinding.inflate(LayoutInflater.from(activity))
        private var mCloseCallBack: (() -> Unit)? = null
        private var mConfirmCallBack: (() -> Unit)? = null

        init {
            setContentView(mBinding.root)
            setWidth((activity.resources.displayMetrics.widthPixels * 0.8).toInt())
            setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            mBinding.ivProgress.visibility = View.GONE
            mBinding.tvContent.visibility = View.GONE
            mBinding.ivClose.setOnClickListener { mCloseCallBack?.invoke() }
            mBinding.btnConfirm.setOnClickListener { mConfirmCallBack?.invoke() }
        }

        /** Seconds left, or the percentage done; fractions are cut off. */
        fun setProgress(progress: Number) = apply { mBinding.circleProgress.currentProgress = progress.toInt() }

        fun setMaxProgress(maxProgress: Int) = apply { mBinding.circleProgress.maxProgress = maxProgress }

        fun isFullCircleProgress(isFull: Boolean) = apply { mBinding.circleProgress.isFullCircleProgress = isFull }

        fun setUnitText(unitText: String) = apply { mBinding.circleProgress.unitText = unitText }

        fun setCloseCallBack(callBack: () -> Unit) = apply { mCloseCallBack = callBack }

        fun setConfirmCallBack(callBack: () -> Unit) = apply { mConfirmCallBack = callBack }

        fun setShowConfirmBtn(isShow: Boolean) = apply {
            mBinding.btnConfirm.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        fun setTextConfirmBtn(text: String) = apply { mBinding.btnConfirm.text = text }

        fun setProgressIcon(icon: Int) = apply {
            mBinding.circleProgress.visibility = View.GONE
            mBinding.ivProgress.visibility = View.VISIBLE
            mBinding.ivProgress.setImageResource(icon)
        }

        fun setContent(content: String) = apply { mBinding.tvContent.text = content }

        fun setContentColor(color: Int) = apply { mBinding.tvContent.setTextColor(color) }

        fun setShowContent(isShow: Boolean) = apply {
            mBinding.tvContent.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        fun closeDialog() = dismiss()
    }
}
