/*
 * Lets the user pick how many minutes of inactivity pass before the connected device sleeps,
 * either from five preset radio buttons or from a number typed into a dialog. initView labels the
 * presets and stores their minute values in view tags, and initData restores the saved choice by
 * index and marks it with a check icon. A radio change or a confirmed dialog value is sent through
 * mViewModel.sentCommand behind a loading indicator. The sleepTimeLiveData observer then saves
 * sleepPos, and inputSleepTime for the custom path, so both fields must be set before the command
 * is sent.
 */
package com.telmeno.suichebao.ui.mydevice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.databinding.ActivitySleepTimeBinding
import com.telmeno.suichebao.ui.dialog.EditDialog
import com.telmeno.suichebao.ui.mydevice.viewmodel.MyDeviceViewModel

/**
 * 休眠设置
 */
class SleepTimeActivity :
    BaseDeviceMvvmActivity<ActivitySleepTimeBinding, MyDeviceViewModel>() {

    /**
     * Keeps the open custom-time dialog so showDialog can dismiss it before building another.
     */
    private var showEditDialog: BaseDialog? = null //编辑框
    /**
     * Unit suffix appended to minute numbers on the button labels and the custom-time text.
     */
    private val minAfterSleep by lazy {
        getString(R.string.minaftersleep)
    }
    /**
     * Saved as AppInfoManager.settingHardSleep on success: a radio child index from
     * updateRadioButtons, or 6 for custom input.
     */
    private var sleepPos = 0

    companion object {
        fun toSleepTimePage(context: Context) {
            context.startActivity(Intent(context, SleepTimeActivity::class.java))
        }
    }

    override fun initClick() {
        mBinding.llCustomTime.onClick {
            // With no connected device, tapping the custom row only shows a toast.
            if (!DevicesManager.isConnectSucceed()) {
                showToast(getString(R.string.tip_please_connect_device))
                return@onClick
            }
            showDialog()
        }
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (!DevicesManager.isConnectSucceed()) {
                showToast(getString(R.string.tip_please_connect_device))
                return@setOnCheckedChangeListener
            }
            // Moves the check icon to the checked button, records its index in sleepPos and
            // returns its tag, e.g. radioButton4 yields 10.
            val sleepTime = updateRadioButtons()
            setSleepTime(sleepTime)
        }
    }

    /**
     * Custom minutes: prefilled into the dialog and stored when sleepPos is 6.
     */
    private var inputSleepTime = 10
    private fun setSleepTime(sleepTime: Int) {
        // The loading indicator stays up until the observer calls dismissLoading.
        showLoading(getString(R.string.setting_please_wait))
        mViewModel.sentCommand(sleepTime)
    }

    private fun showDialog() {
        // Ensures only one edit dialog is shown at a time.
        if (null != showEditDialog) {
            showEditDialog!!.dismiss()
            showEditDialog = null
        }
        showEditDialog =
            EditDialog.Builder(this).setInputType(InputType.TYPE_CLASS_NUMBER).setFilters { source, start, end, dest, dstart, dend ->
                val newChar = dest.toString() + source.toString()
                // Appends the typed text to the current text and tries to parse the result: null
                // keeps the keystroke, "" drops it. E.g. "12" plus "3" gives "123", which is kept.
                return@setFilters try {
                    newChar.toInt()
                    null
                } catch (nfe: NumberFormatException) {
                    //非数字，禁止键盘输入
                    ""
                }
            }.setTitle(getString(R.string.default_tips))
                .setCancel(getString(R.string.default_cancel))
                .setHintVisibility(
                    true, getString(R.string.custom_time_int)
                )
                .setEditHintText(getString(R.string.custom_time))
                .setEditText("$inputSleepTime")
                .setonCancelListener { dialog ->
                    dialog?.dismiss()
                }.setonConfirmListener { name, dialog ->
                    if (name != null && name.isNotEmpty()) {
                        val parseInt = name.toInt()
                        // Only 1 to 254 is sent; e.g. 300 shows a toast and nothing is sent.
                        if (parseInt in 1..254) {
                            inputSleepTime = parseInt
                            // No preset matches a custom value, so every icon is cleared, and
                            // sleepPos becomes 6 before sending so the observer saves
                            // inputSleepTime.
                            updateRadioButtons(isChecked = false)
                            sleepPos = 6
                            setSleepTime(inputSleepTime)
                        } else {
                            showToast(getString(R.string.pleaseenteranintegerfromonetotwofivesix))
                        }
                        // Runs for in-range and out-of-range values alike; empty text leaves the
                        // dialog open.
                        dialog?.dismiss()
                    }
                }.show()

    }

    /**
     * With isChecked false it only clears every icon and returns 0. Children that are not
     * RadioButtons are skipped; if none is checked the result stays 0, and a checked button
     * without a tag gives 5.
     */
    private fun updateRadioButtons(isChecked: Boolean = true): Int {

        var time = 0
        for (viewIndex in 0 until mBinding.radioGroup.childCount) {
            val view = mBinding.radioGroup.getChildAt(viewIndex)
            if (view is RadioButton) {
                if (isChecked) {
                    if (view.isChecked) {
                        val selectedDrawable =
                            ContextCompat.getDrawable(this, R.drawable.telmeno_select_icon) //选中状态的 Drawable
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, selectedDrawable, null
                        ) // 设置选中状态
                        sleepPos = viewIndex
                        time = if (view.tag != null) {
                            view.tag as Int
                        } else {
                            5
                        }
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
        return time
    }

    override fun initObservers() {
        // On success the choice is saved and the screen closes. On failure only a toast shows, so
        // the user can retry. Loading is dismissed in both cases.
        mViewModel.sleepTimeLiveData.observe(this) {
            when (it) {
                true -> {
                    // Choosing a preset leaves the last saved custom minutes unchanged.
                    if (sleepPos == 6) { //自定义输入
                        AppInfoManager.userSelectSleepTime = inputSleepTime
                    }
                    AppInfoManager.settingHardSleep = sleepPos
                    showToast(getString(R.string.setupsuccess))
                    finish()
                }

                false -> {
                    showToast(getString(R.string.setupfailed))
                }
            }
            dismissLoading()
        }
    }

    override fun initData() {
        sleepPos = AppInfoManager.settingHardSleep
        if (sleepPos == 6) {
            inputSleepTime = AppInfoManager.userSelectSleepTime
            // E.g. 15 minutes gives "15" followed by the suffix.
            val text = "$inputSleepTime${minAfterSleep}"
            mBinding.tvCustomTime.text = text
        } else {
            mBinding.tvCustomTime.text = ""
            // Marks the saved index the same way updateRadioButtons does, but reads no tags and
            // leaves the checked state alone.
            for (viewIndex in 0 until mBinding.radioGroup.childCount) {
                val view = mBinding.radioGroup.getChildAt(viewIndex)
                if (view is RadioButton) {
                    if (viewIndex == sleepPos) {
                        val selectedDrawable =
                            ContextCompat.getDrawable(this, R.drawable.telmeno_select_icon) //选中状态的 Drawable
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, selectedDrawable, null
                        ) // 设置选中状态
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.radioButton1.text = "1${minAfterSleep}"
        mBinding.radioButton2.text = "2${minAfterSleep}"
        mBinding.radioButton3.text = "5${minAfterSleep}"
        mBinding.radioButton4.text = "10${minAfterSleep}"
        mBinding.radioButton5.text = "30${minAfterSleep}"
        // These tags are the minute values sent for each preset, so each must match its label
        // above.
        mBinding.radioButton1.tag = 1
        mBinding.radioButton2.tag = 2
        mBinding.radioButton3.tag = 5
        mBinding.radioButton4.tag = 10
        mBinding.radioButton5.tag = 30
        mBinding.radioButton6.tag = 0
        mBinding.llCustomTime.tag = -1

    }
}
