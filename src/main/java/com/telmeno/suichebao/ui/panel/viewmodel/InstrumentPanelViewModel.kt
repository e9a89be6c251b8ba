/*
 * Runs a two-phase PID polling loop over the Telmeno SDK and publishes the decoded readings as
 * LiveData for an instrument panel. `sentCommand` starts it when a car is connected. The first
 * request, made while `isCheck` is true, probes all ten PIDs; each cmd 307 reply removes its PID
 * from `pidSenseList` and records unsupported PIDs in `notSupportPids`. Once every probed PID has
 * answered, the probe phase ends and `sendObdReadMultiplePidValue` builds a list for each panel
 * position that skips unsupported PIDs. Later 307 replies update the gauges and feed
 * `alarmHelper`, and cmd 103 triggers the next request.
 */
package com.telmeno.suichebao.ui.panel.viewmodel

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.alarm.AlarmHelper
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.common.alarm.AlarmsEnumType
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.stream.Collectors

class InstrumentPanelViewModel : BaseDeviceViewModel() {
    /**
     * Set through `seConnectDisconnect`; while it is true, `onResponseCallback` drops every
     * message.
     */
    private var isDisconnect: Boolean = false

    /**
     * Becomes true only in `sentCommand`. It gates re-registering the listener in `onResume` and
     * the automatic re-send on cmd 103.
     */
    var isStartPid: Boolean = false

    val hideShowingLivData by lazy { MutableLiveData<Int>() }

    val connectDisconnectLivData by lazy {
        MutableLiveData<Boolean>()
    }

    val waterTemperatureAlarmLivData by lazy {
        MutableLiveData<Boolean>()
    }

    val speedAlarmLivData by lazy {
        MutableLiveData<Boolean>()
    }

    val revAlarmLivData by lazy {
        MutableLiveData<Boolean>()
    }

    val speedPidLivData by lazy {
        MutableLiveData<Int>()
    }

    val revPidLivData by lazy {
        MutableLiveData<Int>()
    }

    val waterPidLivData by lazy {
        MutableLiveData<Int>()
    }

    val fuelPressurePidLivData by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Receives 65 or 90 when the probe phase ends, whichever `getLeftPid` picks. It is not set
     * when both of those PIDs are unsupported.
     */
    val leftPidLivData by lazy {
        MutableLiveData<Int>()
    }
    /**
     * Holds values truncated to two decimals, or -1.0 once 21, 137 and 138 are all unsupported.
     */
    val airMassFlowPidLivData by lazy {
        MutableLiveData<Double>()
    }

    /**
     * Rebuilt from scratch on every send, so it only ever holds the list for the latest request.
     */
    private val pidList by lazy {
        mutableListOf<Int>()
    }

    /**
     * Filled during the probe phase without duplicates and kept across sends, so every later
     * request list drops these PIDs.
     */
    private val notSupportPids by lazy {
        mutableListOf<Int>()
    }

    /**
     * Remembers the last requested position, so the send after probing and each send on cmd 103
     * reuse it.
     */
    private var currentPosition: Int = 0

    val loadingLivData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * True means the probe phase. `onCreate` resets it, so the next send probes every PID again.
     */
    private var isCheck: Boolean = true

    /**
     * Holds the probed PIDs still awaiting a reply; when it becomes empty, the probe phase ends.
     */
    private val pidSenseList by lazy {
        mutableListOf<Int>()
    }
    var alarmHelper: AlarmHelper? = null

    override fun onCleared() {
        super.onCleared()
        removeTelmenoListener()
    }

    /**
     * Re-registers the SDK listener only after `sentCommand` has started polling.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (isStartPid) {
            addTelmenoListener()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        isCheck = true
    }

    /**
     * Always returns null. Null messages and all messages received while disconnected are ignored.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        if (isDisconnect) return null
        if (msg != null) {
            obdReadMultiplePidValue(cmd, msg)
        }
        return null
    }

    /**
     * 返回车辆信息读取
     */
    private fun obdReadMultiplePidValue(cmd: Int, msg: String) {
        // Only cmd 307 with a non-empty body is parsed as a `DataStreamBean`. The trailing else-if
        // handles cmd 103.
        if (307 == cmd && TextUtils.isEmpty(msg).not()) {
            val dataStreamBean = gson(true)
                .fromJson<DataStreamBean>(msg, object :
                    TypeToken<DataStreamBean>() {}.type)
            val status = dataStreamBean.status
            if (isCheck) {
                // Every probe reply, supported or not, removes its PID. A repeated reply is
                // harmless, because removing an absent element does nothing.
                pidSenseList.remove(dataStreamBean.pid)
                when {
                    TelmenoOBDParse.isNotSupport(
                        TelmenoSDK.getTelmenoSdk(this), status
                    ) -> {
                        if (notSupportPids.contains(dataStreamBean.pid).not()) {
                            notSupportPids.add(dataStreamBean.pid)
                        }
                        // -1 marks a gauge as unsupported. Grouped PIDs are alternates, so the
                        // gauge is marked only when all of them fail. For example, with 6 and 140
                        // unsupported but 141 supported, no -1 is posted to `waterPidLivData`.
                        when (dataStreamBean.pid) {
                            17 -> {
                                revPidLivData.value = -1
                            }
                            18 -> {
                                speedPidLivData.value = -1
                            }
                            6, 140, 141 -> {
                                if (notSupportPids.contains(6) && notSupportPids.contains(140)
                                    && notSupportPids.contains(141)
                                ) {
                                    waterPidLivData.value = -1
                                }
                            }
                            21, 137, 138 -> {
                                if (notSupportPids.contains(21) && notSupportPids.contains(137)
                                    && notSupportPids.contains(138)
                                ) {
                                    airMassFlowPidLivData.value = -1.0
                                }
                            }
                            // `isLeftSupportPid` is true only when both 65 and 90 are unsupported,
                            // so fuel pressure gets -1 only then.
                            65, 90 -> {
                                if (isLeftSupportPid()) {
                                    fuelPressurePidLivData.value = -1
                                }
                            }
                        }
                    }
                }
                // The phase ends only after all ten probed PIDs have answered. Loading is then
                // hidden, the chosen left PID is published, and the first real request is sent for
                // `currentPosition`.
                if (pidSenseList.isEmpty()) {
                    isCheck = false
                    loadingLivData.value = isCheck
                    if (isLeftSupportPid().not()) {
                        leftPidLivData.value = getLeftPid()
                    }
                    sendObdReadMultiplePidValue(currentPosition)
                }
            } else {
                // In the polling phase, only replies whose status passes `isStatus` update the
                // gauges.
                if (TelmenoOBDParse.isStatus(
                        TelmenoSDK.getTelmenoSdk(this),
                        dataStreamBean.status
                    )
                ) {
                    // Event 0 carries a single value; event 1 carries a list in `values`.
                    when (dataStreamBean.event) {
                        0 -> {
                            // A reply without a value object or value string is dropped before any
                            // LiveData update or alarm check.
                            val value = dataStreamBean.value ?: return
                            val pid = dataStreamBean.pid
                            val data = value.value ?: return
                            val doubleValue = data.toDouble()
                            // Single 140/141 readings are ignored here: no gauge update and no
                            // alarm. Water temperature comes only from pid 6 on this path.
                            if (pid == 140 || pid == 141) {
                               return
                            }
                            when (pid) {
                                17 -> {
                                    revPidLivData.value = doubleValue.toInt()
                                }
                                18 -> {
                                    speedPidLivData.value = doubleValue.toInt()
                                }
                                6 -> {
                                    waterPidLivData.value = doubleValue.toInt()
                                }
                                65, 90 -> {
                                    fuelPressurePidLivData.value = doubleValue.toInt()
                                }
                                // If 21 is supported, only pid 21 updates the gauge. Otherwise, if
                                // both 137 and 138 are supported, 138 is skipped so only 137 does.
                                // Otherwise any arriving pid updates it. The value passes through
                                // `doubleValue.toString()` and is truncated toward zero, e.g.
                                // 12.3456 becomes 12.34 and -3.456 becomes -3.45.
                                21, 137, 138 -> {
                                    val bigDecimal =
                                        BigDecimal(doubleValue.toString()).setScale(
                                            2, RoundingMode.DOWN
                                        ).toDouble()
                                    if (notSupportPids.contains(21).not()) {
                                        if (pid == 21) {
                                            airMassFlowPidLivData.value = bigDecimal
                                        }
                                    } else if (notSupportPids.contains(137).not() && notSupportPids.contains(
                                            138
                                        ).not()
                                    ) {
                                        if (pid != 138) {
                                            airMassFlowPidLivData.value = bigDecimal
                                        }
                                    } else {
                                        airMassFlowPidLivData.value = bigDecimal
                                    }
                                }
                            }

                            // The raw string is passed on. Only 18, 6 and 17 lead to an alarm
                            // check.
                            startSpeedAndWaterTemperatureAlarms(pid, data)
                        }
                      1 -> {
                            val dataStreamValue = arrayListOf<DataStreamBean.Value>()
                            dataStreamBean.values?.apply {
                                dataStreamValue.addAll(this)
                            }
                            if (dataStreamValue.isEmpty()) {

                                return
                            }
                            // When the list has no pid 6 entry, its 140/141 entries are swapped
                            // for one synthetic pid 6 entry. That way the water gauge and the
                            // water alarm only ever see pid 6.
                            if (dataStreamValue.stream().noneMatch {
                                    it.pid == 6
                                }
                            ) {
                                val filterValue = dataStreamValue.stream().filter {
                                    it.pid == 140 || it.pid == 141
                                }.collect(Collectors.toList())
                                filterValue?.apply {
                                    if (isNotEmpty()) {
                                        filterValue.forEach { value ->
                                            dataStreamValue.remove(value)
                                        }
                                        var waterVal = 0
                                        // With 6, 140 and 141 all unsupported, `waterVal` stays 0.
                                        // Otherwise 140 is preferred if supported, then 141. For
                                        // example, with 6 unsupported, 140:"85.7" becomes 6:"85".
                                        if (notSupportPids.contains(6) && notSupportPids.contains(
                                                140
                                            ) && notSupportPids.contains(141)
                                        ) {
                                        } else {
                                            waterVal = if (notSupportPids.contains(140).not()) {
                                                // `findFirst().orElse(0)` yields 0 when the
                                                // preferred PID is absent from this reply. A null or
                                                // missing value also maps to 0 inside `mapToInt`.
                                                filterValue.stream().filter { value ->
                                                    value.pid == 140
                                                }.mapToInt { value ->
                                                    value.value?.toDouble()?.toInt() ?: 0
                                                }.findFirst().orElse(0)
                                            } else if (notSupportPids.contains(141).not()) {
                                                filterValue.stream().filter { value ->
                                                    value.pid == 141
                                                }.mapToInt { value ->
                                                    value.value?.toDouble()?.toInt() ?: 0
                                                }.findFirst().orElse(0)
                                            } else {
                                                0
                                            }
                                        }
                                        dataStreamValue.add(
                                            DataStreamBean.Value(
                                                value = waterVal.toString(), pid = 6
                                            )
                                        )
                                    }
                                }
                            }
                            // Entries with a null value are skipped. Whichever of 21, 137 or 138
                            // was requested drives air mass flow here.
                            dataStreamValue.forEach { value ->
                                value.value?.run {
                                    val doubleValue = toDouble()
                                    val pid = value.pid
                                    when (pid) {
                                        17 -> {
                                            revPidLivData.value = doubleValue.toInt()
                                        }
                                        18 -> {
                                            speedPidLivData.value = doubleValue.toInt()
                                        }
                                        6 -> {
                                            waterPidLivData.value = doubleValue.toInt()
                                        }
                                        21, 137, 138 -> {
                                            val bigDecimal =
                                                BigDecimal(doubleValue.toString()).setScale(
                                                    2, RoundingMode.DOWN
                                                ).toDouble()
                                            airMassFlowPidLivData.value = bigDecimal
                                        }
                                        65, 90 -> {
                                            fuelPressurePidLivData.value = doubleValue.toInt()
                                        }
                                    }
                                    // `this` is the value string from the enclosing `run`.
                                    startSpeedAndWaterTemperatureAlarms(pid, this)
                                }
                            }
                        }
                    }
                }
            }
        } else if (cmd == 103 && isStartPid) {
            // Each cmd 103 during polling requests the next batch. After a send that found an
            // empty list, one 103 is skipped and the flag is cleared, so the following 103
            // retries.
            if (isPidEmpty.not()) {
                sendObdReadMultiplePidValue(currentPosition)
            }
            isPidEmpty = false
        }
    }

    /**
     * 启动车速报警和水温报警
     */
    private fun startSpeedAndWaterTemperatureAlarms(pid: Int, data: String) {
        // Only speed (18), water (6) and rev (17) are checked. Nothing happens until
        // `createAlarmHelper` has been called.
        when (pid) {
            18 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(
                    AlarmsEnumType.SPEED_TYPE, data
                )
            }
            6 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.WATERTEMPERATURE_TYPE, data)
            }
            17 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.REV_TYPE, data)
            }
        }
    }

    /**
     * Replaces any earlier helper, so only the latest listener receives alarms.
     */
    fun createAlarmHelper(mActivity: AppCompatActivity, alarmListener: AlarmListener):AlarmHelper {
        val helper = AlarmHelper(mActivity, alarmListener)
        alarmHelper = helper
        return helper
    }

    fun setHideShowing(index: Int) {
        hideShowingLivData.value = index
    }

    /**
     * Updates the flag that gates response handling and mirrors it to observers.
     */
    fun seConnectDisconnect(isDisconnect: Boolean) {
        this.isDisconnect = isDisconnect
        connectDisconnectLivData.value = isDisconnect
    }

    /**
     * Without a connected car, nothing starts and `isStartPid` stays false. The listener is added
     * before the first send, so replies reach `onResponseCallback`.
     */
    override fun sentCommand() {
        if (isConnectCar()) {
            isStartPid = true
            addTelmenoListener()
            sendObdReadMultiplePidValue(currentPosition)
        }
    }

    private var isPidEmpty: Boolean = false

    /**
     * Synchronized because it clears and refills `pidList` and `pidSenseList`, which the response
     * path also reads.
     */
    @Synchronized
    fun sendObdReadMultiplePidValue(currentPosition: Int) {
        this.currentPosition = currentPosition
        pidList.clear()
        if (isCheck) {
            // The probe requests all ten PIDs with mode 0, and `pidSenseList` copies the list to
            // track outstanding replies.
            pidList.addAll(mutableListOf(18, 17, 21, 137, 138, 65, 90, 6, 140, 141))
            pidSenseList.clear()
            pidSenseList.addAll(pidList)
            TelmenoSDK.getTelmenoSdk(this@InstrumentPanelViewModel)
                .sendObdReadMultiplePidValue(0, pidList)
        } else {
            // Positions 0–3 request speed, rev, the first supported water PID and the left PID;
            // positions 1–3 also add the first supported air mass flow PID. Position 4 requests
            // only rev, position 5 only speed, and any other position gets an empty list. Example:
            // position 2 with 6 and 65 unsupported gives [18, 17, 140, 90, 21].
            when (currentPosition) {
                0, 1, 2, 3 -> {
                    pidList.add(18)
                    pidList.add(17)
                    if (notSupportPids.contains(6).not()) {
                        pidList.add(6)
                    } else if (notSupportPids.contains(140).not()) {
                        pidList.add(140)
                    } else if (notSupportPids.contains(141).not()) {
                        pidList.add(141)
                    }
                    val leftPid = getLeftPid()
                    if (leftPid != 0) {
                        pidList.add(leftPid)
                    }
                    if (currentPosition != 0) {
                        if (notSupportPids.contains(21).not()) {
                            pidList.add(21)
                        } else if (notSupportPids.contains(137).not()) {
                            pidList.add(137)
                        } else if (notSupportPids.contains(138).not()) {
                            pidList.add(138)
                        }
                    }
                }
                4 -> {
                    pidList.add(17)
                }
                5 -> {
                    pidList.add(18)
                }
            }
            // Removes unsupported PIDs that the branches add without checking, e.g. 18 and 17. If
            // 17 is unsupported, position 4 ends up empty.
            notSupportPids.forEach { notSupportPid ->
                pidList.remove(notSupportPid)
            }
            if (pidList.isNotEmpty()) {
                TelmenoSDK.getTelmenoSdk(this@InstrumentPanelViewModel)
                    .sendObdReadMultiplePidValue(1, pidList)
            } else {
                // With nothing to request, the flag makes the next cmd 103 skip re-sending, and
                // pending sends are cancelled.
                isPidEmpty = true
                LogUtil.i("pid 数据为null", tag = TAG)
                globalCancelSending()
            }
        }
    }

    /**
     * Detaches the listener first, so replies to the cancelled request are not processed.
     */
    fun cancelExecute() {
        removeTelmenoListener()
        TelmenoSDK.getTelmenoSdk(this@InstrumentPanelViewModel).globalCancelSending()
    }

    /**
     * 左侧PID(65、90)是否均不支持
     */
    private fun isLeftSupportPid(): Boolean {
        return notSupportPids.contains(65) && notSupportPids.contains(90)
    }

    /**
     * Returns 0 when both 65 and 90 are unsupported, 90 when only 65 is unsupported, and 65
     * otherwise. Callers treat 0 as "no left PID".
     */
    private fun getLeftPid(): Int {
        return when {
            isLeftSupportPid() -> {
                0
            }
            notSupportPids.contains(65) -> {
                90
            }
            else -> {
                65
            }
        }
    }

    fun globalCancelSending() {
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }
}
