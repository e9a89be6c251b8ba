/*
 * Backs the home screen with observable data and with the rule for whether a tap on the device
 * area may open the operation screen. Alarm thresholds are read from AppInfoManager and later
 * compared against live RPM values to pick a gradient. Car-head image ids are collected once into
 * LiveData when the model is built. A video poster list is fetched lazily through the repository.
 * isClickConnectSucceed checks permissions first, then the current device message's connection
 * state, and reports every refusal through the callbacks passed in.
 */
package com.telmeno.suichebao.ui.main.homepage.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.getResourceIdByName
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.model.VideoBean
import com.telmeno.suichebao.ui.main.repository.VideoRepository
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity

class HomeViewModel : BaseViewModel() {

    /**
     * Filled only by changeCarFrameData, which posts a fresh list each time rather than changing
     * the old one.
     */
    val carFramesLivData = MutableLiveData<List<Int>>()//车头图的数据，外部可以观察

    //重置报警数值
    fun restAlarm() {
        // Copies the stored thresholds over the defaults declared below, so calling this again
        // after settings change refreshes the gradient switch point.
        AppInfoManager.apply {
            mRevAlarm =
                revAlarm.toFloat()//设置发动机转速阈值，用于显示阴影
            mAlarmWater =
                alarmWaterTemperature.toFloat()//设置水温值，用于显示阴影
            mAlarmMaxSpeed =
                alarmMaxSpeed.toFloat()  //设置车速值，用于显示阴影
        }
    }

    //修改车型
    fun changeCarFrameData(type: Int) {
        val application = MyAppHelper.application
        val list = ArrayList<Int>()
        if (type == 0) {
            // Looks for drawables icon_car_frame_1 to icon_car_frame_241; any missing name yields
            // id 0 and is skipped, so if icon_car_frame_5 is missing the list holds 240 ids in
            // name order.
            for (i in 1 until 242) {
                getResourceIdByName(
                    application,
                    "icon_car_frame_$i",
                    "drawable"
                ).apply {
                    if (this != 0)
                        list.add(this)
                }
            }
            // postValue lets this run off the main thread; a type other than 0 posts nothing and
            // leaves the old list in place.
            carFramesLivData.postValue(list)
        }
    }

    private val videoRepository: VideoRepository by lazy { VideoRepository() }//视频仓库

    /**
     * The init block below must come after these initializers, because Kotlin runs them in source
     * order; otherwise these defaults would overwrite the values restAlarm loads.
     */
    var mRevAlarm = 3500f//阴影开始的位置 单位转每分钟
    var mAlarmWater = 110f  //水箱阈值
    var mAlarmMaxSpeed = 120f      //最大车速阈值

    /**
     * Runs once per view model instance, so observers of carFramesLivData get a list without
     * calling anything themselves.
     */
    init {
        restAlarm()//设置报警值
        changeCarFrameData(0)//初始化车头图
    }

    /**
     * 正常阴影渐变颜色
     */
    private val mRpmGradientColors by lazy {
        intArrayOf(
            ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_start_color
            ), ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_middle_color
            ), ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_end_color
            )
        )
    }

    /**
     * 超过阈值的阴影渐变颜色
     */
    private val mRpmOverRangeGradientColors by lazy {
        intArrayOf(
            ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_start_color2
            ), ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_middle_color2
            ), ContextCompat.getColor(
                MyAppHelper.application,
                R.color.speed_circleprogress_end_color2
            )
        )
    }

    fun getRpmGradientColorsByValue(value: Float): IntArray {
        // Inclusive at the threshold: with mRevAlarm 3500, a value of 3500 gets the over-range
        // colors and 3499.9 gets the normal ones. Both arrays are built lazily on first use and
        // the same instance is returned each time.
        return if (value >= mRevAlarm) {
            mRpmOverRangeGradientColors
        } else {
            mRpmGradientColors
        }
    }
    /**
     * 获取所有隋车宝视频海报图
     * @return LiveData<List<VideoBean>> 视频海报图映射数据
     */
    fun getSuiCheBaoVideoList(): LiveData<List<VideoBean>> = liveData {
        // The liveData block starts only when the result is observed; a failure is just logged
        // with its code and message, persisted through isSave.
        val response = safeApiCall(
            errorHandler = { code, errorMsg ->
                LogUtil.i("code= $code errorMsg= $errorMsg", tag = TAG, isSave = true)
            }
        ) {
            videoRepository.getSuiCheBaoVideoList()
        }
        // Nothing is emitted for a null response, so observers then receive no value at all rather
        // than an empty list.
        response?.let { emit(it) }
    }
    /**
     * 点击连接设备时判断是否可以进入操作界面
     * @param connectDevicesManager ConnectDevicesManager
     * @param isBattery Boolean 是否点击的是电瓶图片
     * @param showRequestPermissionDialogCallback Function1<[@kotlin.ParameterName] PermissionState, Unit> 权限回掉
     * @param showLocationBasedServiceCallback Function0<Unit> 显示打开定位服务的回掉
     * @param showToastCallback Function1<[@kotlin.ParameterName] String, Unit> 显示吐司的回掉
     * @return Boolean true允许跳转进入设备操作界面，false不允许跳转
     */
    fun isClickConnectSucceed(
        connectDevicesManager: ConnectDevicesManager,
        isBattery: Boolean = false,
        showRequestPermissionDialogCallback: (PermissionState) -> Unit,
        showLocationBasedServiceCallback: () -> Unit,
        showToastCallback: (String) -> Unit
    ): Boolean {
        //判断权限是否允许
        if (!connectDevicesManager.isPermitAllDevicesPermission()) {
            // A denied state that matches none of these four branches falls through to the device
            // checks below.
            connectDevicesManager.getPermissionState().let {
                if (it == PermissionState.NO_LOCATION_PERMISSION) {//没有位置权限
                    showRequestPermissionDialogCallback(
                        PermissionState.OPEN_LOCATION_PERMISSION
                    )
                    return false
                } else if (it == PermissionState.NO_BLUETOOTH_PERMISSION) {//没有蓝牙权限
                    showRequestPermissionDialogCallback(
                        PermissionState.REQUEST_BLUETOOTH_PERMISSION
                    )
                    return false
                } else if (it == PermissionState.NO_LOCATION_SERVICE) {//没有位置服务
                    showLocationBasedServiceCallback()
                    return false
                } else if (it == PermissionState.NO_OPEN_BLUETOOTH) {//没有打开蓝牙
                    connectDevicesManager.openBluetoothService()
                    return false
                }
            }
        }
        // With no device message yet, the user is asked to connect manually and navigation is
        // refused.
        val deviceMessage =
            DevicesManager.deviceMessage ?: run {
                showToastCallback(DevicesParams.manualConnectionHint)
                return false
            }
        deviceMessage.run {
            // Navigation is allowed in only three cases: NO_CAR_SUCCESS_STATE when the battery was
            // tapped, a weak Bluetooth signal, and PERMIT_ALL. Every other state shows a toast and
            // returns false.
            when (state) {
                BluetoothConnectState.WAITING_CONNECT_STATE,
                BluetoothConnectState.JOG_CONNECTING_STATE,
                BluetoothConnectState.CONNECTING_STATE,
                BluetoothConnectState.PLEASE_PAIR_FIRST_STATE,//引导配对状态
                BluetoothConnectState.NO_DEVICE_DETECTED_STATE,
                BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE -> {
                    showToastCallback(DevicesParams.manualConnectionHint)
                    return false
                }

                // The device is linked but car data is not ready yet, so the user is told device
                // information is still being read.
                BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE,//设备连接成功
                BluetoothConnectState.GET_CAR_INFO_SUCCESS_STATE,
                BluetoothConnectState.NO_CAR_INFO_SUCCESS_STATE//没有获取到车数据
                -> {
                    showToastCallback(DevicesParams.btGetDeviceInfo)
                    return false
                }

                BluetoothConnectState.START_CONNECT_CAR_STATE,
                BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE,
                BluetoothConnectState.UNIDENTIFIED_VIN_STATE,
                BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE -> {
                    showToastCallback(DevicesParams.textStartConnectCar)
                    return false  //还在连接车中
                }

                BluetoothConnectState.NO_CAR_SUCCESS_STATE -> {
                    if (isBattery) return true//点击的是电瓶,跳转到仪表盘显示电流数据
                    // The message comes from the device's voltage reading; with no reading,
                    // voltageBean?.let yields null and the generic hint is used instead.
                    var showMessage =
                        voltageBean?.let {
                            if (DevicesManager.isVoltageCarStart(it)) {
                                getStringFromResource(R.string.show_car_not_message)
                            } else if (ActivityManager.top() is AlvoNexActivity) {
                                getStringFromResource(R.string.show_car_not_starting2)
                            } else {
                                getStringFromResource(R.string.show_car_not_starting)
                            }
                        }

                    if (showMessage == null) {
                        showMessage = DevicesParams.manualConnectionHint
                    }
                    showToastCallback(showMessage)
                    return false
                }

                BluetoothConnectState.DISCONNECT_STATE -> {//设备已断开连接
                    showToastCallback(DevicesParams.homeDisconnected)
                    return false
                }

                // These states return true without checking isBattery, so both the battery picture
                // and the device picture can navigate.
                BluetoothConnectState.BT_WEAK_SIGNAL_STATE,//蓝牙信号弱 可以正常点击
                BluetoothConnectState.PERMIT_ALL -> {//权限全框,可以点击
                    return true
                }
            }
        }
    }

}
