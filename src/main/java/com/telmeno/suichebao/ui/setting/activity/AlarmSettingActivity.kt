/*
 * This screen shows and edits vehicle alarm thresholds: whether alarms are enabled, maximum speed,
 * water temperature, fatigue hours and engine rev. initData asks the view model to load the stored
 * values, which arrive as LiveData and are rendered with their units in initObservers. Each row
 * click opens an EditDialog pre-filled from the view model's current value, and a confirmed entry
 * goes back through the matching view model setter. Every toggle or row click sets RESULT_OK, so
 * the calling screen is told that settings may have changed. The field showEditDialog keeps at
 * most one edit dialog open at a time.
 */
package com.telmeno.suichebao.ui.setting.activity

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.lifecycle.Observer
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityAlarmSettingBinding
import com.telmeno.suichebao.ui.dialog.EditDialog
import com.telmeno.suichebao.ui.setting.viewmodel.AlarmSettingViewModel

class AlarmSettingActivity : BaseMvvmActivity<ActivityAlarmSettingBinding, AlarmSettingViewModel>() {

    /**
     * Holds the most recently shown edit dialog, so that each show method can dismiss it before
     * opening a new one.
     */
    private var showEditDialog: BaseDialog? = null

    override fun initData() {
        // The values are not returned here; they reach the UI through the LiveData observers
        // registered in initObservers.
        mViewModel.getData()
    }

    /**
     * Orientation comes from the "ORIENTATION" intent extra and falls back to portrait when the
     * extra is absent.
     */
    override fun useOrientation(): Int = intent.getIntExtra("ORIENTATION", SCREEN_ORIENTATION_PORTRAIT)

    override fun initObservers() {
        mViewModel.apply {
            alarmEnableLiveData.observe(this@AlarmSettingActivity) {
                mBinding.settingAlarmEnable.isChecked = it
            }
            maxSpeedLiveData.observe(this@AlarmSettingActivity, Observer {
                // The speed is truncated to an integer before the unit string is appended, so
                // 120.7 is shown as "120" plus the unit.
                mBinding.settingAlarmTvspeed.text =
                    "${it.toInt()}${getString(R.string.unit_setting_metric_Speed)}"
            })
            waterTemperaTureLiveData.observe(this@AlarmSettingActivity, Observer {
                mBinding.settingAlarmTvwater.text =
                    "${it.toInt()}\u00B0C"
            })
            tiredDrivingLiveData.observe(this@AlarmSettingActivity, Observer {
                // The value is printed as is, without the integer conversion used by the other
                // rows.
                mBinding.settingAlarmTvfatigue.text =
                    "${it}h"
            })
            revLiveData.observe(this@AlarmSettingActivity) {
                mBinding.tvAlarmSettingRev.text =
                    "${it.toInt()}${getString(R.string.home_rpm_unit)}"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        with(mBinding) {
            // isReset = false is passed with every user toggle of the switch.
            settingAlarmEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.setAlarmEnable(isChecked, isReset = false)
                setResult(Activity.RESULT_OK)
            }
            rlAlarmSettingRev.onClick {
                showSettingAlarmRevDialog()
                // The result is set when the dialog opens, before any value is confirmed, so a
                // cancelled edit still reports RESULT_OK.
                setResult(Activity.RESULT_OK)
            }
            settingAlarmRespeed.onClick {
                showSettingAlarmRespeedDialog()
                setResult(Activity.RESULT_OK)
            }

            settingAlarmRewater.onClick {
                showAlarmWaterTemperature()
                setResult(Activity.RESULT_OK)
            }

            settingAlarmRefatigue.onClick {
                showAlarmTiredDriving()
                setResult(Activity.RESULT_OK)
            }

        }
    }

    fun showAlarmTiredDriving() {
        // Closing the previous dialog first keeps two edit dialogs from stacking.
        showEditDialog?.let {
            it.dismiss()
            showEditDialog = null
        }
        showEditDialog = EditDialog.Builder(this@AlarmSettingActivity)
            .setTitle(getString(R.string.default_tips))
            .setCancel(getString(R.string.default_cancel))
            .setHintVisibility(true, getString(R.string.custom_time_int_hours))
            .setEditHintText(getString(R.string.custom_time))
            .setEditText(mViewModel.alarmTiredDriving.toString())
            .setonCancelListener {
                // Cancel only dismisses the dialog and changes no stored value.
                it?.dismiss()
            }
            .setonConfirmListener { s, dialog ->
                val hours = s?.toFloatOrNull()
                if (hours != null) {
                    mViewModel.setAlarmTiredDriving(hours)
                    dialog?.dismiss()
                } else {
                    showToast(R.string.custom_time)
                }
            }.show()
    }

    fun showAlarmWaterTemperature() {
        showEditDialog?.let {
            it.dismiss()
            showEditDialog = null
        }
        showEditDialog =
            EditDialog.Builder(this@AlarmSettingActivity)
                .customConfig {
                    // TYPE_CLASS_NUMBER allows digits only, with no sign or decimal point, and
                    // LengthFilter(7) caps the entry at seven characters such as "9999999". The
                    // confirm handler therefore parses a non-negative whole number.
                    it.inputType = InputType.TYPE_CLASS_NUMBER
                    it.filters = arrayOf(InputFilter.LengthFilter(7))
                }
                .setTitle(
                    getString(R.string.default_tips)
                )
                .setCancel(getString(R.string.default_cancel))
                .setHintVisibility(false)
                .setEditText(mViewModel.alarmWaterTemperature.toInt().toString())
                .setEditHintText(getString(R.string.input_custom_water_temperature))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener { s, dialog ->
                    if (s != null && s.isNotEmpty()) {
                        // The dialog closes only after a non-empty value has been passed to the
                        // view model.
                        mViewModel.setAlarmWaterTemperature(s.toFloat())
                        dialog?.dismiss()
                    } else {
                        showToast(R.string.input_custom_water_temperature)
                    }
                }.show()
    }

    fun showSettingAlarmRespeedDialog() {
        showEditDialog?.let {
            it.dismiss()
            showEditDialog = null
        }
        showEditDialog =
            EditDialog.Builder(this@AlarmSettingActivity)
                .customConfig {
                    // This uses the same digits-only, seven-character limit as the water
                    // temperature dialog.
                    it.inputType = InputType.TYPE_CLASS_NUMBER
                    it.filters = arrayOf(InputFilter.LengthFilter(7))
                }
                .setTitle(
                    getString(R.string.default_tips)
                )
                .setCancel(getString(R.string.default_cancel))
                .setEditHintText(getString(R.string.input_custom_speed))
                .setHintVisibility(false)
                .setEditText(mViewModel.alarmMaxSpeed.toInt().toString())
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener { s, dialog ->
                    if (s != null && s.isNotEmpty()) {
                        // The new speed is stored as a Float, even though the input can only hold
                        // whole digits.
                        mViewModel.setAlarmMaxSpeed(s.toFloat())
                        dialog?.dismiss()
                    } else {
                        showToast(R.string.input_custom_speed)
                    }
                }.show()
    }

    fun showSettingAlarmRevDialog() {
        showEditDialog?.let {
            it.dismiss()
            showEditDialog = null
        }
        showEditDialog =
            EditDialog.Builder(this@AlarmSettingActivity)
                .customConfig {
                    // This uses the same digits-only, seven-character limit as the other numeric
                    // dialogs.
                    it.inputType = InputType.TYPE_CLASS_NUMBER
                    it.filters = arrayOf(InputFilter.LengthFilter(7))
                }
                .setTitle(
                    getString(R.string.default_tips)
                )
                .setCancel(getString(R.string.default_cancel))
                .setEditHintText(getString(R.string.input_custom_rev))
                .setHintVisibility(false)
                .setEditText(mViewModel.alarmRev.toInt().toString())
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener { s, dialog ->
                    if (s != null && s.isNotEmpty()) {
                        // A confirmed rev value goes to setAlarmRev, and the display later updates
                        // through revLiveData.
                        mViewModel.setAlarmRev(s.toFloat())
                        dialog?.dismiss()
                    } else {
                        showToast(R.string.input_custom_rev)
                    }
                }.show()
    }
}
