/*
 * Turns special-car test navigation events into on-screen dialogs and sends the user's button
 * presses back through the view model to SpecialCarManager. dealDialogData is the single entry
 * point: it picks a show method by event type, and each show method either updates the dialog
 * already on screen or builds a new MessageDialog builder. The builders live in nullable fields
 * that the show and close methods share, so a close call that nulls a field forces the next show
 * to build a fresh one. Every button press goes through interceptAndExecute, reporting 1 for
 * confirm and 0 for cancel, with -1 when ut is null.
 */
package com.telmeno.suichebao.common.specialcar

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ext.isActivityGone
import com.telmeno.suichebao.ext.normalizeTemperatureSymbols
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.ui.dialog.CommonDialogViewMode
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.help.activity.HelpFeedBackActivity
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarTestViewModel
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import com.telmeno.baselibrary.utils.TimeUtils

/**
 * 负责处理专车检测页面中所有 MessageDialog、ProgressDialog 以及其它等待框的生命周期事件。
 */
class SpecialCarTestDialogObserver(
    private val mActivity: FragmentActivity,
    private val mSpecialCarTestViewModel: SpecialCarTestViewModel
) : DefaultLifecycleObserver {

    /**
     * Reused across message-box calls; closeTipsDialog nulls it, so the next showMessageBox
     * rebuilds it with animation style 0.
     */
    private var mTipsDialog: MessageDialog.BuilderStyle? = null
    private var mCustomerWaitDialog: MessageDialog.BuilderStyle? = null
    /**
     * Built at most once and reused for every input request, because no code here sets it back to
     * null.
     */
    private var mSingleInputBoxInputDialog: MessageDialog.BuilderStyle? = null
    private var mProgressDialog: MessageDialog.BuilderStyle? = null
    private var mSoftwareInfoWindowDialog: MessageDialog.BuilderStyle? = null
    private var mTimerDialog: MessageDialog.BuilderStyle? = null
    private var mWaitDialog: MessageDialog.BuilderStyle? = null

    /**
     * ShowMessageBox and ShowWaitingMessageBox take the same path; the messageType inside the
     * data, not the event type, decides between the tips dialog and the wait dialog.
     */
    fun dealDialogData(
        event: SpecialCarNavigationEvent
    ) {
        when (event) {
            is SpecialCarNavigationEvent.ShowProgress -> showProgressDialog(event.params)
            is SpecialCarNavigationEvent.ShowMessageBox -> showMessageBox(event.params)
            is SpecialCarNavigationEvent.ShowWaitingMessageBox -> showMessageBox(event.params)
            is SpecialCarNavigationEvent.ShowSingleInputBox -> showSingleInputBoxInputDialog(event.params)
            is SpecialCarNavigationEvent.ShowSoftwareInfoWindow -> showSoftwareInfoWindowDialog(event.params)
            is SpecialCarNavigationEvent.ShowTimer -> showTimerDialog(event.params)
            is SpecialCarNavigationEvent.ShowDiagExit -> {
                // Everything else is closed first, so the exit wait dialog is the only one left
                // showing.
                closeAllDialog()
                showCustomerWaitDialog()
            }
            else -> {}
        }
    }

    /**
     * 关闭定制等待框
     */
    private fun closeCustomerDialog() {
        if (mCustomerWaitDialog?.isShowing == true) {
            mCustomerWaitDialog?.dismiss()
        }
    }

    /**
     * 退出全部等待框
     */
    private fun closeMessageBox(){
        // Wait and tips builders are dismissed and nulled, so they are rebuilt next time; the
        // info-window and customer builders are only dismissed and keep their references.
        closeWaitDialog()
        closeTipsDialog()
        mSoftwareInfoWindowDialog?.dismiss()
        mCustomerWaitDialog?.dismiss()
    }

    /**
     * 关闭等待框
     */
    private fun closeWaitDialog() {
        mWaitDialog?.dismiss()
        mWaitDialog = null
    }

    /**
     * 关闭消息框
     */
    private fun closeTipsDialog() {
        mTipsDialog?.dismiss()
        mTipsDialog = null
    }

    /**
     * 退出进度框
     */
    private fun closeProgressDialog() {
        // Dismisses and clears only when isActivityGone returns false for the activity; otherwise
        // the builder is left as it is.
        if (!isActivityGone(mActivity)) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    /**
     * 退出计时条弹框
     */
    internal fun closeTimerDialog() {
        mTimerDialog?.dismiss()
        mTimerDialog = null
    }

    /**
     * 显示定制等待框
     */
    fun showCustomerWaitDialog() {
        // A new builder is made on every call, replacing any earlier reference without dismissing
        // it.
        mCustomerWaitDialog =
            MessageDialog.BuilderStyle(mActivity, MessageDialog.DialogType.GENERAL_TYPE)
        mCustomerWaitDialog?.setMessage(R.string.exiting_please_wait)
        if (mCustomerWaitDialog?.isShowing() == false) {
            mCustomerWaitDialog?.show()
        }
        // Both buttons are removed 200 ms after showing, leaving a plain message the user cannot
        // act on.
        mCustomerWaitDialog?.postDelayed({
            mCustomerWaitDialog?.setConfirm(null)
            mCustomerWaitDialog?.setCancel(null)
        }, 200)
    }

    private fun setDecimalInput(appCompatEditText: EditText, maxLength: Int) {
        appCompatEditText.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL

        // 设置过滤器
        val filters = arrayOf(
            InputFilter.LengthFilter(maxLength),
            InputFilter { source, _, _, _, _, _ ->
                if (source.toString().contains("\n")) "" else null
            },
            DigitsKeyListener.getInstance("0123456789.+-*/=")
        )
        appCompatEditText.filters = filters
    }

    private fun setHexInput(appCompatEditText: EditText, maxLength: Int, mk: String? = null) {
        appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT

        // 创建基础过滤器：长度限制和换行符过滤
        val baseFilters = mutableListOf(
            InputFilter.LengthFilter(maxLength),
            InputFilter { source, _, _, _, _, _ ->
                if (source.toString().contains("\n")) "" else null
            }
        )

        // 如果有正则表达式，添加正则过滤器
        if (!mk.isNullOrEmpty()) {
            // The resulting text is accepted if it matches the pattern or could still grow into a
            // match; otherwise each inserted character is checked on its own against the whole
            // pattern, and one failing character rejects the entire inserted chunk.
            baseFilters.add(
                InputFilter { source, start, end, dest, dstart, dend ->
                    val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
                    val matcher = Pattern.compile(mk).matcher(result)
                    if (matcher.matches() || matcher.hitEnd()) {
                        return@InputFilter null
                    }
                    for (i in start until end) {
                        val char = source[i].toString()
                        // 直接使用传入的正则表达式进行字符过滤
                        if (!char.matches(Regex(mk))) {
                            return@InputFilter ""
                        }
                    }
                    null  // null 表示接受输入
                }
            )
        }

        appCompatEditText.filters = baseFilters.toTypedArray()
    }

    private fun showMessageBox(params: SpecialCarCommonBean?) {
        // Null params or null data leave every dialog untouched.
        if (params == null) return
        val data = params.data ?: return
        // 确保 mTipsDialog 已创建（用于复用）
        if (mTipsDialog == null) {
            mTipsDialog = MessageDialog.BuilderStyle(mActivity)
                .setAnimStyle(0)
        }

        // Types 2 and 3 set the warn or error style, and type 3 also sends the custom action to
        // the feedback page. Types 4 and 5 go to the wait dialog and return early. Any other value
        // uses the general style. All the non-wait cases then share the setup below.
        when (data.messageType) {
            2 -> {
                mTipsDialog?.updateDialogType(MessageDialog.DialogType.WARN_TYPE)
            }

            3 -> {
                mTipsDialog?.updateDialogType(MessageDialog.DialogType.ERROR_TYPE)
                    ?.setOnCustomListener {
                        HelpFeedBackActivity.toFeedbackPage(mActivity)
                    }
            }

            4, 5 -> {
                // A wait-style message replaces any tips dialog, which is also nulled.
                closeTipsDialog()
                if (mWaitDialog == null) {
                    mWaitDialog = MessageDialog.BuilderStyle(mActivity)
                }
                // When the wait dialog is already showing, the else branch changes only title and
                // message. Either way the listeners are set again below, so they use this event's
                // ut and eoc.
                if (mWaitDialog?.isShowing == false) {
                    mWaitDialog?.let {
                        it.setAnimStyle(0)
                        it.updateDialogType(MessageDialog.DialogType.LOAD_ANIM_TYPE)
                        it.setTitle(data.tt)
                            .setMessage(data.msg)
                            .setCancel(null) // 默认先隐藏掉按钮
                            .setConfirm(null)
                        it.setAutoDismiss(false)
                    }
                    SpecialCarManager.printLog("等待框显示：${data.ut ?: -1}>>>type：${data.messageType} ")
                    mWaitDialog?.show()
                    // The dialog first appears with no buttons. After 200 ms, eoc true adds cancel
                    // and confirm as cancelEn and okEn allow, and any other eoc shows only the
                    // exit button.
                    mWaitDialog?.postDelayed({
                        if (data.eoc == true) {
                            if (data.cancelEn) {
                                mWaitDialog?.setCancel(R.string.default_cancel)
                            }
                            if (data.okEn) {
                                mWaitDialog?.setConfirm(R.string.default_confirm)
                            }
                        } else {
                            mWaitDialog?.setCancel(R.string.load_progress_dialog_exit)
                            mWaitDialog?.setConfirm(null)
                        }
                    }, 200L)
                } else {
                    mWaitDialog?.setTitle(data.tt)?.setMessage(data.msg)
                }
                mWaitDialog?.setonConfirmListener { dialog ->
                    dialog?.dismiss()
                    // The dialog is dismissed before the press is reported.
                    mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                        SpecialCarManager.handleButtonClick(data.ut ?: -1, 1)
                    }
                }
                mWaitDialog?.setonCancelListener { dialog ->
                    if (data.eoc == true) {
                        dialog?.dismiss()
                        mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                            SpecialCarManager.handleButtonClick(data.ut ?: -1, 0)
                        }
                    } else {
                        showExitProp()
                    }
                }
                return
            }

            else -> {
                mTipsDialog?.updateDialogType(MessageDialog.DialogType.GENERAL_TYPE)
            }
        }
        mTipsDialog?.let {
            it.setTitle(data.tt)
                .setMessage(data.msg)
            // Null eoc counts as true here, so only an explicit false skips setSingleBt(false).
            if (data.eoc != false) {
                it.setSingleBt(false)
            }
            it.setAutoDismiss(false)
            // Buttons are set only when exactly one of cancelEn and okEn is true. If both are true
            // or both are false, the buttons keep whatever a previous call or the builder left on
            // this reused dialog.
            if (!data.cancelEn && data.okEn) {
                it.setConfirm(R.string.default_confirm)
                it.setCancel(null)
            } else if (data.cancelEn && !data.okEn) {
                it.setCancel(R.string.default_cancel)
                it.setConfirm(null)
            }
            // Listeners are set again on every call, so they always report the latest event's ut.
            it.setonConfirmListener { dialog ->
                dialog?.dismiss()
                mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                    SpecialCarManager.handleButtonClick(data.ut ?: -1, 1)
                }
            }
            it.setonCancelListener { dialog ->
                dialog?.dismiss()
                mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                    SpecialCarManager.handleButtonClick(data.ut ?: -1, 0)
                }
            }
            // A dialog already on screen is updated in place rather than shown a second time.
            if (mTipsDialog?.isShowing == false) {
                it.show()
            }
        }
    }

    /**
     * 显示进度弹框
     */
    private fun showProgressDialog(params: SpecialCarCommonBean?) {
        // Message boxes are closed before the null checks, so even an empty progress event removes
        // them.
        closeMessageBox()
        if (params == null) return
        val data = params.data ?: return
        // An open progress dialog only gets a new title and progress (null pg becomes 0); the
        // maximum set when it was built stays.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setTitle(data.tt ?: "")
            mProgressDialog?.setProgress(data.pg ?: 0)
        } else {
            // The new builder gets its maximum from mv (null becomes 0), but no progress value is
            // set until the next event reaches the update branch above.
            closeProgressDialog()
            mProgressDialog = MessageDialog.BuilderStyle(
                mActivity,
                MessageDialog.DialogType.LOAD_PROGRESS_TYPE
            )
                .setTitle(data.tt ?: "")
                .setMaxProgressValue(data.mv ?: 0)
                .setonCancelListener {
                    // 显示退出确认框
                    showExitProp()
                }
                .setAnimStyle(0)
                .setAutoDismiss(false)
            mProgressDialog?.show()
        }
    }

    /**
     * 计时条展示
     */
    private fun showTimerDialog(params: SpecialCarCommonBean?) {
        closeMessageBox()
        if (params == null) return
        val data = params.data ?: return
        // An open timer gets new text and remaining time in place; a null rmtime is passed as 0.
        if (mTimerDialog?.isShowing == true) {
            mTimerDialog?.setTitle(data.tt ?: "")
            mTimerDialog?.setMessage(data.msg ?: "")
            mTimerDialog?.updateTimerProgress(TimeUtils.getDurTime(data.rmtime ?: 0L))
        } else {
            closeTimerDialog()
            mTimerDialog = MessageDialog.BuilderStyle(
                mActivity,
                MessageDialog.DialogType.COUNT_DOWN_ANIM_TYPE
            )
                .setTitle(data.tt ?: "")
                .setMessage(data.msg ?: "")
                .updateTimerProgress(TimeUtils.getDurTime(data.rmtime ?: 0L))
                .setConfirm(null)
                .setConfirm(null)
                .setonCancelListener {
                    // Cancel is reported first, and the timer is closed and nulled inside the same
                    // intercepted block.
                    mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                        SpecialCarManager.handleButtonClick(data.ut ?: -1, 0)
                        closeTimerDialog()
                    }
                }
                .setAnimStyle(0)
                .setAutoDismiss(false)
            mTimerDialog?.show()
            // The cancel button appears 100 ms after showing.
            mTimerDialog?.postDelayed({
                mTimerDialog?.setCancel(R.string.default_cancel)
                mTimerDialog?.setConfirm(null)
            }, 100L)
        }
    }

    /**
     * 信息窗
     */
    private fun showSoftwareInfoWindowDialog(params: SpecialCarCommonBean?) {
        // Any earlier info window is dismissed before the null checks, so an empty event still
        // clears it.
        mSoftwareInfoWindowDialog?.dismiss()

        if (params == null) return
        val data = params.data ?: return

        closeProgressDialog()
        mSoftwareInfoWindowDialog =
            MessageDialog.BuilderStyle(mActivity, MessageDialog.DialogType.GENERAL_TYPE).apply {
                val labelBuilder = StringBuilder()
                // Each item becomes one line made of its label followed by its first value. For
                // example, items ("Volt:", ["12"]) and ("Temp:", null) give "Volt:12\nTemp:\n".
                data.isList?.forEach { item ->
                    labelBuilder.append(item.lb)
                    labelBuilder.append(item.va?.firstOrNull() ?: "")
                    labelBuilder.append("\n")
                }
                val message = labelBuilder.toString()
                setTitle(data.tt)
                    .setMessage(message)
                    .setSingleBt(true)
                    .setonConfirmListener { dialog ->
                        dialog?.dismiss()
                        mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                            SpecialCarManager.handleButtonClick(data.ut ?: -1, 1)
                        }
                    }
                    .setonCancelListener { dialog ->
                        dialog?.dismiss()
                        mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                            SpecialCarManager.handleButtonClick(data.ut ?: -1, 0)
                        }
                    }
            }
        mSoftwareInfoWindowDialog?.show()
    }

    /**
     * The software info window is dismissed here too, before the input dialog is shown.
     */
    private fun showSingleInputBoxInputDialog(params: SpecialCarCommonBean?) {
        mSoftwareInfoWindowDialog?.dismiss()

        if (params == null) return
        val data = params.data ?: return

        if (mSingleInputBoxInputDialog == null) {
            mSingleInputBoxInputDialog = MessageDialog.BuilderStyle(mActivity)
        }
        // Length is iptlen unless it is null or 0, in which case it is 100: iptlen 8 gives 8,
        // iptlen 0 gives 100.
        val maxLength = data.ins?.iptlen?.takeIf { it != 0 } ?: 100
        // The dialog is shown first in password style; title, hint, input filters and listeners
        // are applied 200 ms later.
        mSingleInputBoxInputDialog?.apply {
            setAutoDismiss(false)
                .setAnimStyle(0)
                .updateDialogType(MessageDialog.DialogType.PASSWORD_TYPE)
        }?.show()
        mSingleInputBoxInputDialog?.postDelayed({
            mSingleInputBoxInputDialog?.apply {
                setTitle(data.tt ?: "")
                // setPasswordHint gets the message with temperature symbols normalized, while the
                // edit view's own hint is replaced by the default value dv.
                setPasswordHint(data.msg?.normalizeTemperatureSymbols() ?: "")
                getPasswordEditView().hint = data.ins?.dv ?: ""

                // kb 为 4 时按小数输入，否则按文本/正则输入
                if (data.ins?.kb == 4) {
                    setDecimalInput(getPasswordEditView(), maxLength)
                } else {
                    setHexInput(getPasswordEditView(), maxLength, data.ins?.mk)
                }
                //测试信息框输入
                setonConfirmListener { dialog ->
                    var content = this.getPasswordText()

                    val maskStr = data.ins?.mk ?: ""
                    SpecialCarManager.printLog("${data.ut}对应传入的正则:${maskStr}")
                    // The whole text must match mk in full. A mismatch shows a toast and returns
                    // before dismiss, so with auto-dismiss off the dialog stays open for another
                    // try.
                    if (maskStr.isNotEmpty()) {
                        val regex = Regex(maskStr)
                        if (!regex.matches(content)) {
                            SpecialCarManager.printLog("${data.ut} :对应传入的正则:${maskStr} ;输入内容不匹配${content}")
                            TipsToast.showTips(string(mActivity, R.string.please_enter_the_correct_content))
                            return@setonConfirmListener
                        }
                    }
                    dialog?.dismiss()

                    // 最大长度为 17 时将输入内容转为大写
                    if (maxLength == 17) {
                        // For example, maxLength 17 turns "wba1234" into "WBA1234" before it is
                        // sent.
                        content = content.uppercase(Locale.ROOT)
                    }
                    mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                        // The entered text goes back with the confirm press as resultString.
                        SpecialCarManager.handleButtonClick(data.ut ?: -1, 1, ins = content)
                    }
                }

                setonCancelListener { dialog ->
                    dialog?.dismiss()
                    mSpecialCarTestViewModel.interceptAndExecute(data.ut) {
                        SpecialCarManager.handleButtonClick(data.ut ?: -1, 0)
                    }
                }
            }
        }, 200L)
    }

    /**
     * 显示退出确认框
     */
    fun showExitProp(onCancelListener: (() -> Unit)? = null) {
        // 触发拦截标志
        mSpecialCarTestViewModel.triggerIntercept()

        // triggerIntercept runs before this dialog opens, so the intercept stays raised until the
        // user answers. Cancel ends it with completeIntercept(false) and then runs the optional
        // callback. Confirm launches exitSpecialCar in the view model's scope and does not call
        // completeIntercept.
        CommonDialogViewMode(mActivity).showCommDialog(
            cancelStr = string(mActivity, R.string.default_cancel),
            msg = string(mActivity, R.string.special_exit_special_car),
            onCancel = { _ ->
                mSpecialCarTestViewModel.completeIntercept(false)
                onCancelListener?.invoke()
            },
            onConfirm = { _ ->
                // 确认退出，调用专车检测退出接口
                mSpecialCarTestViewModel.viewModelScope.launch {
                    SpecialCarManager.exitSpecialCar()
                }
            }
        )
    }

    /**
     * Closes message boxes (including the customer wait dialog), then the progress dialog under
     * its activity check, then the timer. The single-input dialog is not closed here.
     */
    fun closeAllDialog() {
        closeMessageBox()
        closeProgressDialog()
        closeTimerDialog()
    }

}
