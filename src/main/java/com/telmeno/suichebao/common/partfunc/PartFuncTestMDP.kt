/*
 * Runs two dialogs for a part test: a countdown wait dialog driven by a coroutine job, and a
 * message tip dialog. showCountDownDialog clears any earlier job and dialog, then starts a new
 * countdown on the main dispatcher and builds the dialog. Each tick updates the dialog's progress,
 * and the finish callback closes the dialog. As a lifecycle observer, onDestroy tears down the
 * dialog, the job and the tip dialog.
 */
package com.telmeno.suichebao.common.partfunc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.countDownCoroutines
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.ui.dialog.CountdownWaitDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PartFuncTestMDP(val activity: FragmentActivity) : DefaultLifecycleObserver {
    private var mTipDialog: BaseDialog? = null

    private var mCountDownWaitDialog: CountdownWaitDialog.Builder? = null

    private var mCountDownJob: Job? = null

    /**
     * Cancels and clears the job only while it is still active; a finished job stays referenced.
     */
    private fun closeCountDownJob() {
        LogUtil.d("取消倒计时")
        mCountDownJob?.let {
            if (it.isActive) {
                mCountDownJob?.cancel()
                mCountDownJob = null
            }
        }
    }

    /**
     * 倒计时结束
     */
    private fun countdownFinished() {
        closeDialog()
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
    }

    /**
     * 更新进度条
     */
    private fun updateUI(secondsRemaining: Int) {
        // Progress is pushed only while the dialog is showing.
        mCountDownWaitDialog?.let {
            if (it.isShowing)
                mCountDownWaitDialog?.setProgress(secondsRemaining)
        }
    }

    /**
     * 关闭等待框
     */
    fun closeDialog() {
        // Stops the job first so no later tick updates the dialog being closed.
        closeCountDownJob()
        mCountDownWaitDialog?.closeDialog()
        mCountDownWaitDialog = null
    }

    /**
     * 关闭状态消息提示
     */
    fun closeTipDialog() {
        // Nothing is dismissed for a finishing or destroyed activity, and mTipDialog then stays
        // set.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        mTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                mTipDialog = null
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        closeDialog()
        closeCountDownJob()
        closeTipDialog()
    }

    fun showCountDownDialog(
        progress: Int,
        maxValue: Int,
        showNextBtn: Boolean,
        closeCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
    ) {
        // Any earlier countdown and dialog are cleared first, so only one runs at a time.
        closeCountDownJob()
        closeDialog()
        LogUtil.d("开启倒计时")
        mCountDownJob = countDownCoroutines(
            maxValue,
            CoroutineScope(Dispatchers.Main),
            onNext = {
                this.updateUI(it)
                if (it == 0) {
                    // Reaching zero fires the same confirmCallback as the confirm button, so it
                    // can run without user input.
                    confirmCallback?.invoke()
                }
            },
            onStart = {
                this.startCountdown()
            }, onFinish = {
                this.countdownFinished()
            }
        )
        mCountDownWaitDialog =
            CountdownWaitDialog.Builder(this.activity)
                .setProgress(progress)
                .setMaxProgress(maxValue)
                .setCloseCallBack {
                    // Both buttons cancel the countdown before calling back, so a later zero tick
                    // cannot fire confirmCallback again.
                    closeCountDownJob()
                    closeCallback?.invoke()
                }
                .setConfirmCallBack {
                    closeCountDownJob()
                    confirmCallback?.invoke()
                }
                .setShowConfirmBtn(showNextBtn)
        mCountDownWaitDialog?.show()
    }

    fun showTipDialog(
        message: String,
        confirmCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        closeTipDialog()
        val messageDialog = MessageDialog.Builder(activity)
        // The builder is given null for a button whose callback is absent.
        if (closeCallback == null) {
            messageDialog.setCancel(null)
        }
        if (confirmCallback == null) {
            messageDialog.setConfirm(null)
        }
        // Keeps the shown dialog so the next showTipDialog or closeTipDialog can dismiss it.
        mTipDialog = messageDialog.setMessage(message)
            .setonCancelListener {
                closeCallback?.invoke()
            }
            .setonConfirmListener {
                confirmCallback?.invoke()
            }
            .show()
    }
}
