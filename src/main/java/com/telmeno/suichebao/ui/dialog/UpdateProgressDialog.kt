/*
 * Wraps a CountdownWaitDialog.Builder as a full-circle progress dialog tied to an activity's
 * lifecycle. showDialog builds and shows the dialog and stores the callbacks. The update methods
 * only forward changes while that dialog is showing. The dialog's buttons read the callback fields
 * at click time, so the setters can swap the callbacks after the dialog is shown. When the
 * activity is destroyed, the dialog is closed and this observer is removed.
 */
package com.telmeno.suichebao.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.suichebao.R

class UpdateProgressDialog(val activity: FragmentActivity) : DefaultLifecycleObserver {
    init {
        // Registering here means onDestroy closes the dialog without any manual cleanup by the
        // caller.
        activity.lifecycle.addObserver(this)
    }


    // 提示弹窗
    private var mCountDownWaitDialog: CountdownWaitDialog.Builder? = null

    // 关闭弹窗的回调
    private var mCloseCallback: (() -> Unit)? = null

    // 确认弹窗的回调
    private var mConfirmCallback: (() -> Unit)? = null

    /**
     * Like every update method below, this returns the wrapper for chaining and silently does
     * nothing before showDialog or after closeDialog.
     */
    fun setImageIcon(icon: Int) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setProgressIcon(icon)
        }
    }

    fun setContentColor(textColor: Int) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setContentColor(textColor)
        }
    }

    fun setContent(mContent: String) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setContent(mContent)
        }
    }

    fun isShowContent(isShow: Boolean) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setShowContent(isShow)
        }
    }

    fun isShowConfirmBtn(isShow: Boolean) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setShowConfirmBtn(isShow)
        }
    }

    fun updateConfirmBtnText(text: String) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setTextConfirmBtn(text)
        }
    }

    /**
     * The value is passed through unchanged and measured against the maxValue given to showDialog,
     * for example 50 of a max of 200 is half full.
     */
    fun updateProgress(value: Int) = apply {
        if (mCountDownWaitDialog?.isShowing == true) {
            mCountDownWaitDialog?.setProgress(value)
        }
    }

    fun setCloseCallback(closeCallback: (() -> Unit)? = null) = apply {
        mCloseCallback = closeCallback
    }

    fun setConfirmCallback(confirmCallback: (() -> Unit)? = null) = apply {
        mConfirmCallback = confirmCallback
    }

    fun showDialog(
        closeCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        maxValue: Int = 100
    ) = apply {
        // This overwrites any callbacks given to the setters earlier, and calling with no
        // arguments clears them.
        mCloseCallback = closeCallback
        mConfirmCallback = confirmCallback
        mCountDownWaitDialog = CountdownWaitDialog.Builder(activity)
            .isFullCircleProgress(true)
            .setProgress(0f)
            .setUnitText(activity.getString(R.string.per_cent))
            .setMaxProgress(maxValue)
            .setCloseCallBack { mCloseCallback?.invoke() }
            .setConfirmCallBack {
                mConfirmCallback?.invoke()
            }
            .setShowConfirmBtn(false)
        mCountDownWaitDialog?.show()
    }

    fun closeDialog() {
        mCountDownWaitDialog?.closeDialog()
        // Clearing the reference turns later updates into no-ops and makes a repeated close call
        // do nothing.
        mCountDownWaitDialog = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        closeDialog()
        activity.lifecycle.removeObserver(this)
    }
}
