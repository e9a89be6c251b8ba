/*
 * Runs the firmware upgrade screen for a connected device. It handles SDK replies by command code,
 * keeps the last parsed firmware info and a not-ready flag, and publishes versions, progress,
 * loading state and the result through LiveData that the screen observes. A successful 103 reply
 * asks the screen to query firmware info, and the 400 reply is parsed and checked against the
 * Bluetooth-name table by checkUpgrade. firmwareUpgrade then sends the package, and its 401
 * replies drive the progress bar and the final status. Every SDK call is wrapped as unCmdLock,
 * then the call, then tryCmdLock.
 */
package com.telmeno.suichebao.ui.mydevice.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.BeanGetFirmwareInfo
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.telmeno.getFirmwareInfo
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.upgradeFirmware
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.ext.compareVersion
import com.telmeno.suichebao.model.devices.FirmwareUpgradeModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FirmwareUpgradeViewModel : BaseDeviceViewModel() {

    /**
     * Makes sure only the first 103 reply after sentCommand is acted on. Later 103 replies are
     * only logged until sentCommand resets this flag.
     */
    private var isInIt: Boolean = false

    /**
     * 此变量表示 查询是否拿到固件版本等信息
     * */
    var beanGetFirmwareInfo: BeanGetFirmwareInfo? = null

    /**
     * 固件信息未成功获取（或设备未连接成功）时为true，此时升级指令延迟下发
     * */
    private var isFirmInforManceNotSuccess: Boolean = false

    /**
     * Bluetooth name used as the table key whenever a 400 reply or a finished 401 reply runs
     * checkUpgrade, so it must be set before those replies arrive.
     */
    var devicesName: String = ""

    /**
     * True tells the observer that initialisation succeeded and firmware info should now be
     * queried, and false means the 103 reply failed. This class never calls getFirmwareInfo by
     * itself.
     */
    val getFirmwareInfoLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 是否显示加载框
     * null或者false不显示加载框 true显示加载框
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 当前版本
     * */
    val currentVersionLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * 最新版本号
     * */
    val newVersionLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * 是否需要更新
     * */
    val versionStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 最新版本说明
     * */
    val newVersionContentLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * 更新进度条
     * */
    val progressBarLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 固件更新的状态
     * */
    val updateStatusLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * The firmware info is not returned here. It arrives later as a 400 reply in
     * onResponseCallback, which stores it and runs checkUpgrade.
     */
    fun getFirmwareInfo() {
        val telmeno = TelmenoSDK.getTelmenoSdk(this).unCmdLock()!!
        telmeno.getFirmwareInfo()
        telmeno.tryCmdLock()
    }

    /**
     * @param isDebug 此参数主要为测试模式，如果为true可以测试弹窗
     * */
    fun checkUpgrade(btName: String?, isDebug: Boolean = DebugConfig.isFirmwareUpgrade) {
        //如果本地找不到对应的映射，则不进行任何操作
        val firmwareUpgradeModel = scbVersionUpgradeMap[btName] ?: return
        //获取当前已经存在的版本号
        val value = beanGetFirmwareInfo
        // If no firmware info has been parsed yet, the only thing published is the hidden loading
        // state at the end.
        if (value != null) {
            val currentVersion = value.version
            // A null version is shown as the table's latest version. An empty version is shown as
            // it is, and both lead to the update prompt below.
            currentVersionLiveData.postValue(currentVersion ?: firmwareUpgradeModel.latestVersion)
            if (currentVersion != null && currentVersion.isNotEmpty()) {
                //比较最新版本与本地的版本,如果小于最新版本则需要提示更新
                if (!isDebug && compareVersion(
                        currentVersion,
                        firmwareUpgradeModel.latestVersion
                    ) != -1
                ) {
                    //如果没有新版本，则不提示更新
                    versionStateLiveData.postValue(false)
                } else {
                    // Also reached whenever isDebug is true, so the prompt appears even when the
                    // device is already current.
                    newVersionLiveData.postValue(firmwareUpgradeModel.latestVersion)
                    newVersionContentLiveData.postValue(getStringFromResource(R.string.fixedknownbugs))
                    versionStateLiveData.postValue(true)
                }
            } else {
                // A missing or empty version is treated as outdated, so the upgrade is always
                // offered.
                newVersionLiveData.postValue(firmwareUpgradeModel.latestVersion)
                newVersionContentLiveData.postValue(getStringFromResource(R.string.fixedknownbugs))
                versionStateLiveData.postValue(true)

            }

        }
        //取消显示加载
        loadingLiveData.postValue(false)
    }

    override fun disconnect(msg: String?) {
        super.disconnect(msg)
        // Stops any pending sends and hides the loading dialog, so the screen is not left blocked
        // after the link drops.
        globalCancelSending()
        loadingLiveData.postValue(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the SDK command lock when the owner is destroyed, as onCleared does, so the
        // lock is not left held after the screen goes away.
        unCmdLock()
    }

    override fun onCleared() {
        super.onCleared()
        unCmdLock()
    }

    fun unCmdLock() {
        TelmenoSDK.getTelmenoSdk(this).unCmdLock()
    }

    /**
     * Replies with a null msg are ignored, and the method always returns null whatever the
     * command.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        if (msg != null) {
            when (cmd) {
                103 -> {
                    if (!isInIt) {
                        isInIt = true
                        val isSuccessful =
                            TelmenoOBDParse.isSuccessful(TelmenoSDK.getTelmenoSdk(this), msg)
                        if (isSuccessful) {
                            //初始化返回成功
                            loadingLiveData.postValue(true)
                            //去查询固件版本信息
                            getFirmwareInfoLiveData.postValue(true)
                        } else {
                            //初始化不成功
                            getFirmwareInfoLiveData.postValue(false)
                            loadingLiveData.postValue(false)
                        }
                    } else {
                        LogUtil.i("103指令被执行！", tag = getTAG())
                    }
                }
                //查询固件信息
                400 -> {
                    // Replaces any earlier firmware info. A null result or an empty version sets
                    // isFirmInforManceNotSuccess, which makes a later firmwareUpgrade wait 25
                    // seconds before sending.
                    beanGetFirmwareInfo =
                        gson(true).fromJson(
                            msg,
                            object : TypeToken<BeanGetFirmwareInfo>() {}.type
                        )
                    //如果返回的数据中beanGetFirmwareInfo=null，代表固件版本等数据还没有拿到
                    beanGetFirmwareInfo?.let {
                        if (it.version.isEmpty()) {
                            isFirmInforManceNotSuccess = true
                        } else {
                            isFirmInforManceNotSuccess = false
                        }
                    } ?: let {
                        //为空说明解析不出来
                        isFirmInforManceNotSuccess = true
                    }
                    // The version check runs straight away with the stored devicesName, and it
                    // also hides the loading dialog.
                    checkUpgrade(devicesName)

                }
                //固件更新
                401 -> {
                    val firmwareUpgradeStatus =
                        gson(true).fromJson<CommonBean>(msg, object : TypeToken<CommonBean>() {}.type)
                    // Status 1 or 2 posts false at once. Any other status is split by event. With
                    // event 1, progress below 100 posts false, and 100 or more starts the success
                    // sequence. Any other event only moves the progress bar.
                    when (firmwareUpgradeStatus.status) {
                        1 -> {
                            updateStatusLiveData.postValue(false)
                        }
                        2 -> {
                            updateStatusLiveData.postValue(false)
                        }
                        else -> {
                            if (firmwareUpgradeStatus.event == 1) {
                                if (firmwareUpgradeStatus.progress < 100) {
                                    updateStatusLiveData.postValue(false)
                                } else {
                                    // Fills the bar, waits 2 seconds so the full bar can be seen,
                                    // then switches to the main thread. There it sets the stored
                                    // version to the latest version in the table entry for
                                    // devicesName and reruns checkUpgrade
                                    // with isDebug false, so the version compare decides the
                                    // prompt state before success is posted.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        withContext(Dispatchers.Main) {
                                            progressBarLiveData.postValue(100)
                                        }
                                        delay(2000)
                                        withContext(Dispatchers.Main) {
                                            beanGetFirmwareInfo?.apply {
                                                //更新完毕后伪造一下版本信息以便显示最新版本
                                                version = scbVersionUpgradeMap[this@FirmwareUpgradeViewModel.devicesName]?.latestVersion
                                                    ?: SCB_02_LATEST_VERSION
                                            }
                                            checkUpgrade(devicesName, false)
                                            //成功
                                            updateStatusLiveData.postValue(true)
                                        }
                                    }
                                }
                            } else {

                                // Progress is capped for display. For example, a reported 130
                                // shows as 100, while 45 shows as 45.
                                if (firmwareUpgradeStatus.progress > 100) {
                                    progressBarLiveData.postValue(100)
                                } else {
                                    progressBarLiveData.postValue(firmwareUpgradeStatus.progress)
                                }
                            }
                        }
                    }
                }
            }
        }

        return null
    }


    /**
     * 断开设备连接
     * */
    fun disconnectDevice() {
        // Same lock pattern as getFirmwareInfo: the lock is released only for the length of this
        // one SDK call.
        val telmeno = TelmenoSDK.getTelmenoSdk(this).unCmdLock()!!
        telmeno.disconnectDevice()
        telmeno.tryCmdLock()
    }

    /**
     *  取消操作发送的指令
     * */
    fun globalCancelSending() {
        // Also called from disconnect and sentCommand, so every cancel goes through this same
        // unlock and relock pair.
        val telmeno = TelmenoSDK.getTelmenoSdk(this).unCmdLock()!!
        telmeno.globalCancelSending()
        telmeno.tryCmdLock()
    }


    /**
     * 点击开始升级按钮
     * 升级包参数
     * {"type":0,"version":"01.89.005","path":升级包}
     * */
    fun firmwareUpgrade(btName: String?) {
        // A device that is not connected is treated like missing firmware info, so the send below
        // is delayed.
        if (!DevicesManager.isConnectSucceed()) {
            isFirmInforManceNotSuccess = true
        }
        btName?.let {
            val paramsJson = JSONObject()
            // A null btName, or a name with no table entry, sends nothing and gives no feedback.
            val scbVersionUpgradeMa = scbVersionUpgradeMap.get(btName)
            if (scbVersionUpgradeMa != null) {
                paramsJson.put("type", 0)
                paramsJson.put("version", "01.89.005")
                // The package path comes from the firmware entry for this Bluetooth name in
                // scbVersionUpgradeMap.
                paramsJson.put("path", scbVersionUpgradeMa.firmware)
                viewModelScope.launch(Dispatchers.IO) {
                    // The wait runs on the IO dispatcher so the main thread is not blocked. The
                    // SDK call then runs on Main.
                    if (isFirmInforManceNotSuccess) {
                        delay(25000)
                    }
                    withContext(Dispatchers.Main) {
                        val telmeno = TelmenoSDK.getTelmenoSdk(this@FirmwareUpgradeViewModel).unCmdLock()!!
                        telmeno.upgradeFirmware(paramsJson)
                        telmeno.tryCmdLock()
                    }
                }

            }
        }
    }


    override fun sentCommand() {
        // Clears isInIt so the next 103 reply is handled again, and cancels any sends still in
        // flight.
        isInIt = false
        globalCancelSending()
    }

    companion object {
        /**
         * Also written into the stored firmware info after a successful upgrade, so the screen
         * shows it as the current version.
         */
        private const val SCB_02_LATEST_VERSION: String = "01.89.009"
        private const val SCB_3210_PRO_LATEST_VERSION: String = "01.01.000"

        /**
         * 蓝牙名字对应升级包
         */
        val scbVersionUpgradeMap: Map<String, FirmwareUpgradeModel> by lazy {
            // Several Bluetooth names share the same two packages. A name that is not listed
            // returns null, which both checkUpgrade and firmwareUpgrade treat as nothing to do.
            mutableMapOf<String, FirmwareUpgradeModel>().apply {
                this[AppConfig.BTNAMEJUDGE_SCBO02] =
                    FirmwareUpgradeModel(SCB_02_LATEST_VERSION, "McuCode3210009")
                this[AppConfig.BTNAMEJUDGE_3110] =
                    FirmwareUpgradeModel(SCB_02_LATEST_VERSION, "McuCode3210009")
                this[AppConfig.BTNAMEJUDGE_3210] =
                    FirmwareUpgradeModel(SCB_02_LATEST_VERSION, "McuCode3210009")
                this[AppConfig.BTNAMEJUDGE_5000] =
                    FirmwareUpgradeModel(SCB_3210_PRO_LATEST_VERSION, "McuCode3210Pro-V1.01.000")
                this[AppConfig.BTNAMEJUDGE_SCBVW] =
                    FirmwareUpgradeModel(SCB_3210_PRO_LATEST_VERSION, "McuCode3210Pro-V1.01.000")
                this[AppConfig.BTNAMEJUDGE_SCBBMW] =
                    FirmwareUpgradeModel(SCB_3210_PRO_LATEST_VERSION, "McuCode3210Pro-V1.01.000")
                this[AppConfig.BTNAMEJUDGE_SCBHONDA] =
                    FirmwareUpgradeModel(SCB_3210_PRO_LATEST_VERSION, "McuCode3210Pro-V1.01.000")
                this[AppConfig.BTNAMEJUDGE_SCBTOYOTA] =
                    FirmwareUpgradeModel(SCB_3210_PRO_LATEST_VERSION, "McuCode3210Pro-V1.01.000")

            }
        }


    }


}
