/*
 * Runs a live acceleration test from OBD vehicle-speed readings. sentCommand requests PID 18 while
 * a car is connected. Replies come back through onResponseCallback as command 307, are parsed from
 * JSON into a DataStreamBean, and the speed is fed to startAccelerTest. A reading of exactly 0
 * arms the test by creating the record and starting the notice alarms, and the timer starts at the
 * first positive speed. A reading above 100 stops polling, saves the record and posts it. The
 * record, mStartTime and the helper are the state shared across these calls.
 */
package com.telmeno.suichebao.ui.performance.viewmodel

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.alarm.AlarmHelper
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class PerformanceTestViewModel : BaseDeviceViewModel() {

    val tipLivData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val timerLivData: MutableLiveData<String> by lazy {
        MutableLiveData<String>("00:00:00")
    }

    val curSpeedLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData<Float>()
    }

    val accelerationLiveData: MutableLiveData<PerformanceRecordBean> by lazy {
        MutableLiveData<PerformanceRecordBean>()
    }

    private var mPerformanceRecordBean: PerformanceRecordBean? = null

    private var mStartTime: Long = 0L
    private var isFinished: Boolean = false

    private var alarmHelper: AlarmHelper? = null

    //格式化时间
    private fun formatTime(millis: Long): String {
        // Hours are not wrapped, so 3725000 ms gives "01:02:05" and 90000000 ms gives "25:00:00".
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
    //获取车速
    override fun sentCommand() {

        // Nothing is sent while no car is connected, so no readings arrive and the test cannot
        // progress.
        if (isConnectCar()) {
            TelmenoSDK.getTelmenoSdk(this)
                .sendObdReadMultiplePidValue(1, arrayListOf(18)) //Pid 18 获取车速
        }
    }

    private fun readMultiplePidValue(data: String?) {
        // A null reply leaves the bean null, so the reply is only logged and otherwise ignored.
        val dataStreamBean:DataStreamBean? = data?.let {
            gson(true).fromJson(data, object : TypeToken<DataStreamBean>() {}.type)
        }
        LogUtil.d("readMultiplePidValue----${data}")
        // A reply is processed when its status is 0 or when TelmenoOBDParse reports the status as
        // not supported. Status 9 is only logged, and every other status is dropped.
        if (dataStreamBean != null && (dataStreamBean.status == 0 || TelmenoOBDParse.isNotSupport(
                TelmenoSDK.getTelmenoSdk(this),
                dataStreamBean.status
            ))
        ) {

            if (dataStreamBean.event == 0) {
                LogUtil.d("readMultiplePidValue----单条数据--->${dataStreamBean.toJson()}")
                // Copies the pid into the value object before the speed text is handed on.
                dataStreamBean.value?.pid = dataStreamBean.pid
                startAccelerTest(dataStreamBean.pid, dataStreamBean.value?.value)

            } else if (dataStreamBean.event == 1) {
                LogUtil.d("readMultiplePidValue----多条数据--->${dataStreamBean.toJson()}")
                // An empty multi-value reply means the device has stopped answering. Polling is
                // cancelled, and null is posted to accelerationLiveData only after the
                // cancellation completes.
                if (dataStreamBean.values?.isEmpty() == true){
                    //没有数据回复了，直接停止发送指令
                    cancelSendingAndWait {
                        accelerationLiveData.postValue(null)
                    }

                }
            }
        } else if (dataStreamBean != null && dataStreamBean.status == 9) {
            LogUtil.d("取消了指令，数据流不做处理")
        }
    }

    private fun startAccelerTest(pid: Int, date: String?) {
        // Empty or null text becomes -1 and is still posted as the current speed. Text that is not
        // numeric makes toFloat throw a NumberFormatException.
        val carMph: Float = if (TextUtils.isEmpty(date)) {
            -1f
        } else {
            date!!.toFloat()
        }
        curSpeedLiveData.postValue(carMph)
        if (pid != 18) return
        // Until the test is armed, every reading clears mStartTime. Only an exact 0 arms the test;
        // any other value, including -1, posts the tip to slow down to 0.
        if (!isStartTest()) {
            mStartTime = 0L
            if (carMph == 0f) {
                mPerformanceRecordBean = PerformanceRecordBean()
                alarmHelper?.startPerformanceNoticeAlarms()
            } else {
                tipLivData.postValue(getStringFromResource(R.string.pt_reduce_speed_0))
            }
            return
        }
        // The start time is taken from the first positive speed after arming. Readings of 0 or -1
        // before that point return early at the next check.
        if (carMph > 0 && mStartTime == 0L) {
            mStartTime = System.currentTimeMillis()
        }
        if (mStartTime == 0L) return

        timerLivData.postValue(formatTime(System.currentTimeMillis() - mStartTime))
        tipLivData.postValue(getStringFromResource(R.string.pt_in_testing))
        // Once timing has started, every reading is passed to the record, whether or not it is
        // positive.
        mPerformanceRecordBean?.updateSpeedAndGetTime(carMph)

        // The test finishes only when the speed is strictly above 100, so 100.0 does not finish
        // it. The listener is removed and sending cancelled first so that no later reading is
        // processed, and the record is saved before it is posted.
        if (carMph > 100) {
            isFinished = true
            removeTelmenoListener()
            cancelSending()
            mPerformanceRecordBean?.let {
                CodeRecordDBM.saveAccelerationCalculatorRecord(it)
            }
            accelerationLiveData.postValue(mPerformanceRecordBean)
        }
    }

    fun createAlarmHelper(mActivity: AppCompatActivity, alarmListener: AlarmListener): AlarmHelper {
        alarmHelper = AlarmHelper(mActivity, alarmListener)
        return alarmHelper!!
    }

    /**
     * The test counts as armed as soon as a record exists, even if the timer has not started yet.
     */
    fun isStartTest(): Boolean {
        return mPerformanceRecordBean != null
    }

    override fun onCleared() {
        super.onCleared()
        alarmHelper?.onStopAlarm()
    }

    /**
     * Only command 307 is handled, and the method returns null for every command.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            307 -> {
                readMultiplePidValue(msg)
            }
        }

        return null
    }
}
