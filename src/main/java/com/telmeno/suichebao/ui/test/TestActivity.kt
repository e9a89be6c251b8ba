/*
 * A debug screen that lets a tester change persisted settings (home PID loop reading, device name
 * prefix type, network environment) and try out dialogs, the download details page and the
 * fault-code list page. initData reads the stored values from AppInfoManager into the radio groups
 * and checkbox. The listeners set in initClick act only when the view is pressed, so setting
 * isChecked in code never writes a setting back or restarts the app. Any change to a persisted
 * setting ends in relaunchApp, which finishes every activity, starts a fresh task and exits the
 * process. The download button passes launcher, whose callback logs the DownloadInfo returned.
 */
package com.telmeno.suichebao.ui.test

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.click
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.databinding.ActivityTestBinding
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.devices.DevicePrefixEnum
import com.telmeno.suichebao.ui.dialog.ListSelectDialog
import com.telmeno.suichebao.ui.dialog.LoadingAnimDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.activity.DownloadDetailsActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarFaultCodeListActivity

class TestActivity : BaseDataBindActivity<ActivityTestBinding>() {
    private var testDialog: BaseDialog? = null
    /**
     * One lazily created builder is reused across aaaButton clicks, so each click changes the type
     * of the same builder instead of making a new one.
     */
    private val builder: MessageDialog.BuilderStyle by lazy {
        MessageDialog.BuilderStyle(this)
    }

    // 注册 ActivityResultLauncher
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Results with any other code are ignored; data and the extra may still be null,
                // in which case downloadInfo is null and only that is logged.
                val data = result.data
                // 使用新的方式获取 DownloadInfo
                val downloadInfo: DownloadInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the typed getParcelableExtra overload; older versions
                    // fall back to the deprecated untyped one and infer the type from the declared
                    // variable.
                    data?.getParcelableExtra("result_download", DownloadInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra("result_download")
                }
                LogUtil.d("收到返回数据: $downloadInfo", tag = TAG)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Sleeps 500 ms on the calling thread, which is the UI thread when reached from the listeners
     * below. If the package has no launch intent, nothing is restarted.
     */
    fun relaunchApp() {
        SystemClock.sleep(500)
        val restartIntent = packageManager.getLaunchIntentForPackage(packageName)
        restartIntent?.let {
            // makeRestartActivityTask builds an intent that clears the task and starts the
            // launcher activity as its new root.
            val mainIntent = Intent.makeRestartActivityTask(it.component)
            // The new task is started inside the finishAllActivity callback, and the process exits
            // with status 0 immediately afterwards.
            ActivityManager.finishAllActivity {
                startActivity(mainIntent)
                Runtime.getRuntime().exit(0)
            }
        }
    }

    override fun initClick() {
        // isPressed separates a real tap from the isChecked assignment in initData, which fires
        // this listener too.
        mBinding.homeLoopReadPidCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            // 如果属于本地人工操作，才进入到该方法内
            if (buttonView.isPressed) {
                AppInfoManager.setHomeLoopRead(isChecked)
                relaunchApp()
            }
        }

        mBinding.prefixSetRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)!!
            // 如果属于本地人工操作，才进入到该方法内
            if (radioButton.isPressed) {
                // An id outside the five known buttons stores nothing but still falls through to
                // relaunchApp.
                if (checkedId == R.id.rb_with_scb_prefix) {
                    AppInfoManager.setSpWithPrefixType(DevicePrefixEnum.SCB_WITH_PREFIX)
                } else if (checkedId == R.id.rb_no_scb_prefix) {
                    AppInfoManager.setSpWithPrefixType(DevicePrefixEnum.SCB_NO_PREFIX)
                } else if (checkedId == R.id.rb_with_prefix) {
                    AppInfoManager.setSpWithPrefixType(DevicePrefixEnum.TELMENO_WITH_PREFIX)
                } else if (checkedId == R.id.rb_no_prefix) {
                    AppInfoManager.setSpWithPrefixType(DevicePrefixEnum.TELMENO_NO_PREFIX)
                } else if (checkedId == R.id.rb_with_scb_zb_prefix) {
                    AppInfoManager.setSpWithPrefixType(DevicePrefixEnum.SCB_ZB_WITH_PREFIX)
                }
                relaunchApp()
            }
        }
        mBinding.netEnvRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)!!
            // 如果属于本地人工操作，才进入到该方法内
            if (radioButton.isPressed) {
                // Environment codes: external test is 0, intranet is 1, anything else (the formal
                // button) is 2. initData maps them back the same way, with every value other than
                // 0 or 1 checking the formal radio.
                val netEnvType = when {
                    checkedId == R.id.rb_external_network_test_env -> 0
                    checkedId == R.id.rb_intranet_env -> 1
                    else -> 2
                }
                AppInfoManager.setUrlType(netEnvType)
                relaunchApp()
            }
        }
        // The stored flag is shown before the listener is attached, so this assignment does not
        // write back. The flag is kept only in DebugConfig, with no restart.
        mBinding.firmwareUpgradeCheckBox.isChecked = DebugConfig.isFirmwareUpgrade
        mBinding.firmwareUpgradeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugConfig.isFirmwareUpgrade = isChecked
        }

        mBinding.downloadButton.onClick {
            // With no Bluetooth device, devicesName is empty, and that empty name is used for the
            // model and type lookups.
            val devicesName = DevicesManager.getBluetoothDevices()?.devicesName ?: ""
            val downloadRuntimeParam = DownloadRuntimeParam.simpleCarModelDownload(
                devicesName = devicesName,
                vehicleModel = CommonManager.findDeviceNameVehicleModel(devicesName),
                language = SdkInfoKtx.appHttpLanguage,
                sourceVehicle = CommonManager.findDeviceNameType(devicesName),
                deviceSn = DevicesManager.getSn()
            )
            // Passing launcher sends the page's result to the callback registered above.
            DownloadDetailsActivity.toDownloadDetailsPage(
                context = this@TestActivity,
                downloadRuntimeParam = downloadRuntimeParam,
                launcher = launcher
            )
        }
        // Both the confirm and the custom listener only dismiss; each is given a nullable dialog.
        mBinding.errorDialogButton.click {
            MessageDialog.BuilderStyle(
                activity = this,
                dialogType = MessageDialog.DialogType.ERROR_TYPE
            )
                .setMessage("错误错误错误错误错误错误")
                .setonConfirmListener {
                    it?.dismiss()
                }
                .setOnCustomListener {
                    it?.dismiss()
                }
                .show()
        }
        mBinding.warnDialogButton.click {
            MessageDialog.BuilderStyle(
                activity = this,
                dialogType = MessageDialog.DialogType.WARN_TYPE
            )
                .setMessage("警告警告警告警告")
                .setonConfirmListener {
                    it?.dismiss()
                }
                .show()
        }
        // The progress dialog's maximum is 100, and cancelling only dismisses it.
        mBinding.loadProgressDialogButton.click {
            MessageDialog.BuilderStyle(
                activity = this,
                dialogType = MessageDialog.DialogType.LOAD_PROGRESS_TYPE
            )
                .setMaxProgressValue(100)
                .setonCancelListener {
                    it?.dismiss()
                }
                .show()
        }
        mBinding.loadingAnimButton.click {
            LoadingAnimDialog.Builder(this)
                .show()
        }
        // Both LiveData observers are attached to this activity before startCountdown runs. Their
        // bodies are empty, so the ticks and the finish event are observed but not used.
        mBinding.passwordButton.click {
            MessageDialog.BuilderStyle(
                activity = this,
                dialogType = MessageDialog.DialogType.COUNT_DOWN_ANIM_TYPE
            )
                .setMessage("测试测试测试测试")
                .setSingleBt(true)
                .also { obj ->
                    obj.countdownLiveData.observe(this) {
                    }
                    obj.countdownFinishLiveData.observe(this) {
                    }
                }.startCountdown()
                .show()
        }
        // These three locals are captured by the click lambda, so they persist between clicks as
        // closure state.
        val typeList = MessageDialog.DialogType.entries.toMutableList()
        var typeListIndex = 0
        var singleBtFlag = true
        // Example with N types: clicks 1 to N go through types 0 to N-1 with singleBtFlag true.
        // Click N+1 sees index == N, resets it to 0 and flips to false, and so on.
        mBinding.aaaButton.click {
            // 每轮遍历完所有类型后切换单/双按钮模式
            if (typeListIndex == typeList.size) {
                typeListIndex = 0
                singleBtFlag = !singleBtFlag
            }
            // When testDialog is set and updateDialogType returns non-null, the index still
            // advances but show is not called again.
            if (testDialog != null) {
                if (builder.setSingleBt(singleBtFlag).updateDialogType(type = typeList[typeListIndex]) != null) {
                    typeListIndex++
                    return@click
                }
            }
            // Each pass sets the button mode and then the type on the shared builder before show.
            builder.setSingleBt(singleBtFlag).updateDialogType(type = typeList[typeListIndex]).show()
            typeListIndex++
        }
        mBinding.selectUserButton.click {
            // Each item is identified only by its text; setOnSelectItemListener toasts
            // whatever value is selected.
            val list = mutableListOf(
                SelectItemBean<Any>(content = "查看所有"),
                SelectItemBean<Any>(content = "用户选择"),
            )
            ListSelectDialog.Builder(this)
                .setOnCancelListener {}
                .setOnSelectItemListener {
                    showToast("选择数据：${it}")
                }
                .setData(list)
                .show()
        }
        mBinding.testActivityButton.click {
            // With a null code list the page is not opened.
            SpecialCarFaultCodeListActivity.toSpecialCarFaultCodeListPage(
                context = this@TestActivity,
                data = null,
                subBrand = ""
            )
        }
    }

    override fun initObservers() {
    }

    override fun initData() {
        // Lists the URLs currently set in AppConfig, one per line, so the active network
        // environment can be checked on screen.
        val s = "接口环境地址：URL=${AppConfig.URL}\nFEEDBACKURL=${AppConfig.FEEDBACKURL}\nUPLOAD=${AppConfig.UPLOAD}\nVIDEO=${AppConfig.VIDEO}\nFEEDBACKFILEURL= ${AppConfig.FEEDBACKFILEURL}\nSTS_SERVER_URL=${AppConfig.STS_SERVER_URL}"
        mBinding.httpText.text = s
        // Checking a radio here fires the group listener, but it is not pressed, so no setting is
        // saved and no restart happens.
        when (AppInfoManager.getSpWithPrefixType()) {
            DevicePrefixEnum.SCB_WITH_PREFIX -> {
                mBinding.withScbPrefixRadio.isChecked = true
            }
            DevicePrefixEnum.SCB_NO_PREFIX -> mBinding.noScbPrefixRadio.isChecked = true
            DevicePrefixEnum.TELMENO_WITH_PREFIX -> mBinding.withPrefixRadio.isChecked = true
            DevicePrefixEnum.TELMENO_NO_PREFIX -> mBinding.noPrefixRadio.isChecked = true
            DevicePrefixEnum.SCB_ZB_WITH_PREFIX -> mBinding.withScbZbPrefixRadio.isChecked = true
        }
        when (AppInfoManager.getUrlType()) {
            0 -> {
                mBinding.externalNetworkTestEnvRadio.isChecked = true
            }
            1 -> {
                mBinding.intranetEnvRadio.isChecked = true
            }
            else -> {
                mBinding.formalEnvRadio.isChecked = true
            }
        }
        // Uses the same isPressed guard, so restoring the stored value does not trigger
        // relaunchApp.
        mBinding.homeLoopReadPidCheckBox.isChecked = AppInfoManager.isHomeLoopRead()
    }

}
