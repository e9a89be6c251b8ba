/*
 * Runs a battery test through the device SDK, where each command's answer comes back through
 * onResponseCallback, keyed by command number. sentCommand resets state and reads one voltage
 * under PREPARE. startupProcessDetection requests the voltage chart (405). If the chart's peak
 * stays under 13.2 V, a 10-tick countdown starts and voltages are read in a loop under CALIBRATE
 * (404). Readings that rise enough are appended to the stored chart, which is stretched in time,
 * saved to the record database and posted to batteryChartLiveData. mCurState decides how each 404
 * answer is handled, and the countdown fields decide when calibration ends.
 */
package com.telmeno.suichebao.ui.parttest.battery.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.countDownCoroutines
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.dal.BatteryChartBean
import com.telmeno.dal.BatteryValueBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.exitBatQuit
import com.telmeno.suichebao.telmeno.extBatCheck
import com.telmeno.suichebao.telmeno.extBatChart
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.battery.BatTestStateEnum
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.EventBusMessage
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Loading text and tips reach the UI through showStateLiveData and tipLiveData.
 */
class BatteryStartCheckViewModel : BaseDeviceViewModel() {
    companion object {
        /**
         * A calibration reading is kept only if it is more than this many volts above the last
         * kept value.
         */
        const val LAST_FLUCTUATION = 0.2F

        const val LOOP_READ_BAT_LIMIT_10 = 10

        const val TIP_TYPE_CHECK = 0
        const val TIP_TYPE_EXIT = 1

    }

    /**
     * Zero means 13.2 V has not been reached yet in this countdown; onFinish and resetData put it
     * back to zero.
     */
    private var mCheckTimeOverVol = 0//电压达到13.2V时的倒计时值

    /**
     * Chart parsed from the 405 answer; dealBatChartResult changes it in place before it is saved
     * and posted.
     */
    private var mOriginalChartData: BatteryChartBean.Chart? = null

    val curEleLiveData = MutableLiveData<Double>()
    val batteryChartLiveData = MutableLiveData<BatteryChartBean.Chart>()
    /**
     * First: whether the waiting indicator is shown; second: its text, or null.
     */
    val showStateLiveData =
        MutableLiveData<Pair<Boolean, String?>>()

    /**
     * 通知结果(启动提示和点击退出)
     */
    val tipLiveData = MutableLiveData<Pair<Int, String?>>()//结果提示语
    /**
     * Set before each command is sent, so the matching 404 answer is handled by the right branch
     * of dealCurBatData.
     */
    private var mCurState: BatTestStateEnum = BatTestStateEnum.INIT
    /**
     * Latest countdown tick value; zero after the countdown finishes or after resetData.
     */
    private var mCurCheckTime = 0

    /**
     * 进入数据流读取电池电量信息
     */
    var isEnterChartCmd = false
    var mCountDownCheckJob: Job? = null

    init {
        LogUtil.i(message = "读取电压值===>${mCurState.desc}")
    }

    /**
     * 取消倒计时
     */
    private fun closeCountDownCheckJob() {
        LogUtil.i(message = "取消持续读取倒计时")
        // The job is cancelled and dropped only while it is still active.
        mCountDownCheckJob?.let {
            if (isStartCountDownCheckJob()) {
                it.cancel()
                mCountDownCheckJob = null
            }
        }
    }

    /**
     * 保存电池图表结果
     */
    private fun dealBatChartResult() {
        // Later loop replies no longer reach the calibration branch once results are handled.
        mCurState = BatTestStateEnum.INIT
        // The maximum is taken before any points are appended, from the calibration list only.
        val staticMaxVol = mCalibrateVolData.maxOrNull()
        val newTotalTime =
            (mOriginalChartData?.totalTime ?: 0L) * 1.2
        if (mCalibrateVolData.isNotEmpty()) {
            // Example: last point at 1000, totalTime 1000 and three kept readings give newTotalTime
            // 1200 and a spacing of 66, so the points are placed between the old end of the chart
            // and the new total.
            // dealCharData stores a chart only when its data is non-empty, so last() has an
            // element here.
            val lastTime = mOriginalChartData?.data?.last()?.time ?: 0L
            val newSpace = ((newTotalTime - lastTime) / mCalibrateVolData.size).toLong()
            for (index in mCalibrateVolData.indices) {
                val curTime = newSpace * (index + 1) + lastTime
                mOriginalChartData?.run {
                    data?.add(BatteryChartBean.Chart.Data().apply {
                        time = curTime
                        voltage = mCalibrateVolData[index]
                    })
                }
            }
            staticMaxVol?.let { newMaxVol ->
                LogUtil.i("熄火电压：${mOriginalChartData?.flameoutVoltage} 【未调整】最大电压：${mOriginalChartData?.maxVoltage}")
                val curMaxVol = mOriginalChartData?.maxVoltage ?: 0.0
                val curFlameoutVol = mOriginalChartData?.flameoutVoltage ?: 0.0
                // The peak is raised only above both the old peak and the flameout voltage.
                // Otherwise the peak is lifted to the flameout voltage if it was below it.
                if (newMaxVol > curMaxVol && newMaxVol > curFlameoutVol) {
                    mOriginalChartData?.maxVoltage = newMaxVol
                    LogUtil.i(message = "【调整后】最大电压：${mOriginalChartData?.maxVoltage}")
                } else if (curMaxVol < curFlameoutVol) {
                    mOriginalChartData?.maxVoltage = curFlameoutVol
                    LogUtil.i("电池图表返回的熄火电压大于最大电压")
                }
            }
            mOriginalChartData?.totalTime = newTotalTime.toLong()
        }
        // The disconnect event, the save and the chart post all run inside this callback, after
        // the loop reading is cancelled.
        this.cancelSendingAndWaitAndDelay {
            LogUtil.i(message = "取消读取实时电压cancelSendingAndWaitAndDelay")
            setShowStateLiveData(false)
            LogUtil.i(message = "取消指令后，发送DISCONNECT_VEHICE_BUS事件")
            LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus").post(EventBusMessage(true))
            mOriginalChartData?.let {
                CodeRecordDBM.saveBatteryRecord(it)
            }
            batteryChartLiveData.postValue(mOriginalChartData)
        }
    }

    /**
     *  正在校准的电压数据
     */
    private val mCalibrateVolData: ArrayList<Double> by lazy {
        ArrayList()
    }

    /**
     * 处理电池校准的数据
     */
    @Synchronized
    private fun dealCurBatData(data: String?) {
        // Bad JSON gives a null bean rather than an exception.
        val bean: BatteryValueBean? = try {
            data?.run {
                gson(true).fromJson(
                    this,
                    object : TypeToken<BatteryValueBean>() {}.type

                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        when (mCurState) {
            BatTestStateEnum.CALIBRATE -> {
                bean?.run {
                    if (status == 0) {
                        val curVoltage = voltage
                        if (isStartCountDownCheckJob()) {
                            // The chart's own peak seeds the list, so the first live reading is
                            // compared against it.
                            if (mCalibrateVolData.isEmpty()) {
                                mCalibrateVolData.add(
                                    mOriginalChartData?.maxVoltage ?: 0.0
                                )
                            }
                            // Measured from the last kept value, so a slow climb of 0.1 V per
                            // reading is never kept.
                            val goSpace = curVoltage - mCalibrateVolData.last()
                            if (curVoltage >= 13.2f && mCheckTimeOverVol == 0) {
                                LogUtil.i(message = "当电压大于或等于13.2V后再读3秒开始")
                                mCheckTimeOverVol = mCurCheckTime
                            }
                            // Example: last kept 12.6, reading 12.9 gives 0.3, which is kept; a
                            // reading of 12.7 gives 0.1, which is dropped.
                            if (goSpace > LAST_FLUCTUATION) {
                                mCalibrateVolData.add(curVoltage)
                            }
                            // The difference is positive only after the tick has moved below the
                            // recorded value. For example, if 13.2 V was reached at tick 8, this
                            // ends calibration once a reading arrives at tick 4 or lower.
                            if (mCheckTimeOverVol - mCurCheckTime > 3) {
                                LogUtil.i(message = "当电压大于或等于13.2V后再读3秒结束")
                                closeCountDownCheckJob()
                                dealBatChartResult()
                            }
                        } else {
                            //这里加一个中断后重发
                            if (mCurCheckTime == 0) {
                                // The countdown's onFinish set the tick to zero, so the countdown
                                // ran out and the data gathered so far is saved.
                                LogUtil.i(
                                    message = "10s倒计时结束,保存数据"
                                )
                                dealBatChartResult()
                            } else {
                                LogUtil.i(
                                    message = "发送中断，重新发送"
                                )
                                // The countdown was stopped before reaching zero, so the loop read
                                // is sent again under CALIBRATE.
                                readBatValue(true, BatTestStateEnum.CALIBRATE)
                            }
                        }
                    }
                }

            }

            // A single read: the voltage goes to curEleLiveData, or a retry tip is posted when
            // parsing or status fails.
            BatTestStateEnum.PREPARE -> {
                setShowStateLiveData(false)
                if (bean != null && bean.status == 0) {
                    setCurEle(bean.voltage)
                } else {
                    LogUtil.i(message = "${BatTestStateEnum.PREPARE}读取当前电压失败了")
                    tipLiveData.postValue(
                        TIP_TYPE_CHECK to getStringFromResource(R.string.bat_tip_check_fail_retry)
                    )
                }
            }

            else -> {//READ_CHART 获取电压图表的类型在REsponse中处理
                setShowStateLiveData(false)
            }
        }
    }

    /**
     * 判断倒计时是否在运行
     */
    private fun isStartCountDownCheckJob(): Boolean {
        // False when no job exists, or when it has finished or been cancelled.
        return mCountDownCheckJob?.isActive == true
    }


    private fun resetData() {
        // Clears everything a previous test left, so the next calibration starts from an empty
        // list and a zero countdown.
        mOriginalChartData = null
        mCalibrateVolData.clear()
        mCheckTimeOverVol = 0
        mCurCheckTime = 0
    }

    /**
     * 当前的数据
     */
    private fun setCurEle(ele: Double) {
        curEleLiveData.postValue(ele)
    }

    /**
     * 先处理电池图表数据，然后开始读取电压数据
     *
     */
    @Synchronized
    fun dealCharData(data: String?) {

        // Parse failures fall through to the timeout tip below.
        val bean: BatteryChartBean? = try {
            data?.run {
                gson(true).fromJson(
                    this,
                    object : TypeToken<BatteryChartBean>() {}.type

                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }

        var isSuccess = false

        if (bean != null && bean.status == 0) {
            bean.chart?.let { chart ->
                if (chart.data?.isNotEmpty() == true) {
                    isSuccess = true
                    LogUtil.i(message = "获取到电池图表数据：${bean.toJson()}")
                    mOriginalChartData = chart
                    val curMaxVol = chart.maxVoltage
                    // At or above 13.2 V the chart is final as received; below it, calibration
                    // readings may extend it.
                    if (curMaxVol < 13.2f) {
                        LogUtil.i(message = "最大电压小于13.2V：$curMaxVol 开始倒计时10s")
                        //开启一个10s倒计时
                        startCountDownCheckJob(10)
                        //开始持续读取电压
                        readBatValue(true, BatTestStateEnum.CALIBRATE)
                    } else {
                        LogUtil.i(message = "取消指令后，发送DISCONNECT_VEHICE_BUS事件")
                        LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus").post(EventBusMessage(true))
                        CodeRecordDBM.saveBatteryRecord(chart)
                        batteryChartLiveData.postValue(chart)
                    }
                }
            }
        }
        // A missing bean, a non-zero status, a null chart or empty chart data all end here.
        if (!isSuccess) {
            LogUtil.i(message = "读取电压图表超时了")
            tipLiveData.postValue(
                TIP_TYPE_CHECK to getStringFromResource(R.string.bat_tip_check_timeout)
            )
        }
    }

    /**
     * 退出电池检测
     */

    fun exitBatQuit() {
        setShowStateLiveData(true, getStringFromResource(R.string.exiting_please_wait))

        // This one-argument call resolves to the imported top-level function, not this member, so
        // it does not recurse.
        TelmenoSDK.getTelmenoSdk(this).exitBatQuit()
    }

    /**
     * lifecycle 声明周期监听
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the countdown, so its callbacks no longer change this view model after the owner
        // is destroyed.
        closeCountDownCheckJob()
    }

    /**
     * Interface Response 接口数据回调
     */
    override fun onResponseCallback(cmd: Int, data: String?): String? {
        // 404 carries voltage readings, 405 the chart and 406 the exit result; any other command
        // returns null without handling.
        when (cmd) {
            404 -> {
                dealCurBatData(data)
            }

            405 -> {
                dealCharData(data)
            }

            406 -> {
                // Status 0 posts an exit tip with no text; anything else, including a null body,
                // posts the failure text.
                val bean: BatteryValueBean? = data?.run {
                    gson(true).fromJson(
                        this,
                        object : TypeToken<BatteryValueBean>() {}.type
                    )
                }
                setShowStateLiveData(false)
                if (bean?.status == 0) {
                    tipLiveData.postValue(TIP_TYPE_EXIT to null)
                } else {
                    tipLiveData.postValue(
                        TIP_TYPE_EXIT to getStringFromResource(R.string.bat_failed_exit_battery_detection)
                    )
                }
            }

            else -> {//默认情况直接透传，不做处理，
                return null
            }
        }
        return null//默认直接返回null
    }

    /**
     * 读取数据
     */
    fun readBatValue(isLoop: Boolean, state: BatTestStateEnum) {
        // The state is changed even when no device is connected and nothing is sent.
        mCurState = state
        LogUtil.i(message = "读取电压值===>${mCurState.desc}")

        if (DevicesManager.isNotConnected()) {
            TipsToast.showTips(getStringFromResource(R.string.tip_please_connect_device))
        } else {
            setShowStateLiveData(true, getStringFromResource(R.string.detecting_please_wait))
            // Any command in progress is cancelled before extBatCheck is sent, with isLoop
            // choosing continuous reads.
            cancelSendingAndWaitAndDelay {
                TelmenoSDK.getTelmenoSdk(this@BatteryStartCheckViewModel).extBatCheck(isLoop)
            }
        }
    }


    /**
     * 主动发送检测指令
     */
    override fun sentCommand() {
        // resetData runs only when a device is connected, so a refused start keeps the old chart
        // and countdown.
        if (isConnectDevice()) {
            resetData()
            readBatValue(false, BatTestStateEnum.PREPARE)
        }
    }

    /**
     * 设置显示状态
     */
    fun setShowStateLiveData(isShow: Boolean, content: String? = null) {
        // postValue makes this callable from any thread.
        showStateLiveData.postValue(isShow to content)
    }

    /**
     * 开启倒计时
     */
    fun startCountDownCheckJob(totalTime: Int) {
        // Any running countdown is cancelled first, so only one job updates mCurCheckTime.
        closeCountDownCheckJob()
        // onFinish zeroes both tick fields; dealCurBatData reads a zero tick with no active job as
        // the countdown having run out.
        mCountDownCheckJob = (totalTime).countDownCoroutines(
            CoroutineScope(Dispatchers.Main),
            onTick = {
                mCurCheckTime = it
            },
            onStart = {

            },
            onFinish = {
                mCurCheckTime = 0
                mCheckTimeOverVol = 0
                closeCountDownCheckJob()
            })
    }

    /**
     * 点击开始自检按钮，点击开始进入电池图表
     */
    fun startupProcessDetection() {
        isEnterChartCmd = true
        // The chart answer comes back as 405 and is handled by dealCharData.
        mCurState = BatTestStateEnum.READ_CHART
        TelmenoSDK.getTelmenoSdk(this).extBatChart()
    }
}
