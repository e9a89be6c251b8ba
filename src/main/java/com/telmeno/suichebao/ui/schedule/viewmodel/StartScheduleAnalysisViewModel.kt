/*
 * Runs one driving session from live OBD readings and turns them into the figures shown while
 * driving and the trip record saved at the end. startJourney clears the statistics, stamps the
 * start time and starts polling. The first poll in this ViewModel's lifetime probes pids 18, 17,
 * 6, 140 and 141, records which ones the vehicle reports as unsupported, then switches to a
 * narrowed list. Each 307 response is parsed into a DataStreamBean and routed to the speed, rpm or
 * water-temperature handler; these update shared counters under one class-wide lock and post
 * results to LiveData. Each non-null 103 response re-sends the request while the journey runs, and
 * endJourney or a disconnect stops polling and writes one TripL record.
 */
package com.telmeno.suichebao.ui.schedule.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.alarm.AlarmHelper
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.common.alarm.AlarmsEnumType
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.ext.getDurTime
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.schedule.TripL
import com.telmeno.suichebao.utils.DecimalFormatMyUseNoDouHao
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.stream.Collectors

class StartScheduleAnalysisViewModel : BaseDeviceViewModel() {

    /**
     * Posted true from disconnect, after the trip record has been saved.
     */
    val connectDisconnectLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    /**
     * Only ever posted true, by showEndScheduleAnalysisDialog; nothing here posts false.
     */
    val showEndScheduleAnalysisDialogLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val sumTimeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val mileageLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Mirrors isStartJourney: true after startJourney, false after endJourney.
     */
    val startEndClickLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    /**
     * Receives raw rpm readings; set to -1f during probing when pid 17 is reported unsupported.
     */
    val revLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the scaled speed divided back by 0.28; set to -1f during probing when pid 18 is
     * reported unsupported.
     */
    val speedLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the raw temperature reading; set to -1f only when 6, 140 and 141 are all
     * unsupported.
     */
    val temperatureProgressLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData()
    }
    val temperatureLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }


    val maxRevLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData()
    }
    val maxSpeedLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData()
    }
    val averageSpeedLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val overSpeedNumberLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val numberSuddenStopsLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val maxTemperatureLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val minTemperatureLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val startTimeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val idleTimeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val speedAlarmLivData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val waterTemperatureAlarmLivData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val revAlarmLivData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * The "0" pattern gives whole numbers for max and min temperature; "0.0" gives one decimal for
     * distance and current temperature.
     */
    private val decimalFormat by lazy { DecimalFormatMyUseNoDouHao("0") }
    private val decimalFormatOnePoint by lazy { DecimalFormatMyUseNoDouHao("0.0") }
    private val unitSettingMetricTemperature by lazy { getStringFromResource(R.string.unit_setting_metric_Temperature) }
    private val homekm by lazy { getStringFromResource(R.string.home_km) }
    private val unitSettingMetricSpeed by lazy { getStringFromResource(R.string.unit_setting_metric_Speed) }
    /**
     * Rounds to whole numbers for average speed and the over-speed and braking counts.
     */
    private val numberFormat by lazy { NumberFormat.getInstance().apply { maximumFractionDigits = 0 } }

    /**
     * Set by createAlarmHelper; while it is null, alarm calls are skipped and the over-speed
     * threshold counts as 0.
     */
    var alarmHelper: AlarmHelper? = null

    /**
     * Counts speed samples this journey, including -100 ones; the rpm and temperature handlers
     * treat a count below 2 as the start of a journey.
     */
    private var speedCount = 0

    /**
     * Running sum of scaled speed times elapsed seconds; it is divided by 1000 before display.
     */
    private var distance: Float = 0f

    /**
     * Last formatted distance, written into the trip record.
     */
    private var distanceValue = "0"

    private var overSpeedCount = 0

    private var maxSpeed: Float = 0f

    private var averageSpeed: Float = 0f

    /**
     * Scaled speed of the previous valid sample, used to measure deceleration.
     */
    private var speedTemp: Float = 0f

    private var maxWaterTem: Float = 0f

    private var maxRpm: Float = 0f

    private var minWaterTem: Float = 0f

    /**
     * Stays true while readings remain at or above the threshold, so each crossing counts once.
     */
    private var isOverSpeed = false

    /**
     * isBreak marks a deceleration below the limit that is still being timed; breakTime holds when
     * it began; breakCount counts those lasting over 2000 ms.
     */
    private var isBreak = false
    private var breakCount = 0
    private var breakTime: Long = 0

    private var startTime: Long = 0

    /**
     * Elapsed milliseconds since startTime, updated by the rpm handler; it is not a clock time.
     */
    private var endTime: Long = 0

    /**
     * Clock time of the previous speed sample; each new sample measures its interval from here.
     */
    private var timeTemp: Long = 0

    /**
     * Accumulated milliseconds spent at zero scaled speed.
     */
    private var ldelTime: Long = 0

    /**
     * True only until the first probe finishes; only init sets it, so later journeys on the same
     * ViewModel reuse the narrowed pid list and notSupportPids.
     */
    private var isCheck = true

    init {
        isCheck = true
        // Counters are reset and zero placeholders posted so the screen shows values before any
        // journey starts.
        restData()
        initData()
    }

    private fun initData() {
        sumTimeLiveData.postValue("00:00:00")
        mileageLiveData.postValue("0${homekm}")
        revLiveData.postValue(0.0f)
        speedLiveData.postValue(0.0f)
        temperatureProgressLiveData.postValue(0.0f)
        temperatureLiveData.postValue("0${unitSettingMetricTemperature}")
        maxRevLiveData.postValue(0.0f)
        maxSpeedLiveData.postValue(0.0f)
        averageSpeedLiveData.postValue("0${unitSettingMetricSpeed}")
        overSpeedNumberLiveData.postValue("0")
        numberSuddenStopsLiveData.postValue("0")
        maxTemperatureLiveData.postValue("0${unitSettingMetricTemperature}")
        minTemperatureLiveData.postValue("0${unitSettingMetricTemperature}")
        startTimeLiveData.postValue("0")
        idleTimeLiveData.postValue("0")
    }

    /**
     * Resets counters only; the LiveData values are left to initData.
     */
    private fun restData() {
        speedCount = 0
        distance = 0f
        distanceValue = "0"
        overSpeedCount = 0
        maxSpeed = 0f
        averageSpeed = 0f
        speedTemp = 0f
        maxWaterTem = 0f
        maxRpm = 0f
        minWaterTem = 0f
        startTime = 0
        endTime = 0
        timeTemp = 0
        breakTime = 0
        ldelTime = 0
        isOverSpeed = false
        isBreak = false
        breakCount = 0
    }

    /**
     * Gates resending on 103 responses and the trip save; set by startJourney, cleared by
     * endJourney and disconnect.
     */
    private var isStartJourney = false
    fun isStartJourney(): Boolean {
        return isStartJourney
    }

    /**
     * Pids requested by the current send; rebuilt on every call.
     */
    private val pidList by lazy { mutableListOf<Int>() }

    /**
     * Probe pids not yet answered; probing ends when this empties.
     */
    private val pidSenseList by lazy { mutableListOf<Int>() }

    /**
     * Pids the vehicle reported unsupported while probing; never cleared, so they carry over to
     * later journeys.
     */
    private val notSupportPids by lazy { mutableListOf<Int>() }

    /**
     * isStartPid lets 103 responses resend once sentCommand ran with a connected car; isPidEmpty
     * makes the next 103 response skip one resend after an empty narrowed list.
     */
    private var isStartPid = false
    private var isPidEmpty = false

    /**
     * Does nothing without a connected car, leaving isStartPid false so 103 responses will not
     * resend.
     */
    override fun sentCommand() {
        if (isConnectCar()) {
            isStartPid = true
            addTelmenoListener()
            sendObdReadMultiplePidValue()
        }
    }

    /**
     * Saves before clearing isStartJourney, because savaJourneyRecord returns early once the flag
     * is false; for the same reason a disconnect after endJourney saves nothing more.
     */
    override fun disconnect(msg: String?) {
        super.disconnect(msg)
        savaJourneyRecord()
        isStartJourney = false
        connectDisconnectLiveData.postValue(true)
    }

    /**
     * Drops the listener that sentCommand added.
     */
    override fun onCleared() {
        super.onCleared()
        removeTelmenoListener()
    }

    /**
     * Delegates to the top-level function of the same name with this ViewModel's SDK instance.
     */
    fun globalCancelSending() {
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    /**
     * Probing sends all five pids with mode 0; afterwards it sends 18, 17 and the first supported
     * temperature source among 6, 140 and 141, with mode 1.
     */
    private fun sendObdReadMultiplePidValue() {
        pidList.clear()
        if (isCheck) {
            pidList.addAll(mutableListOf(18, 17, 6, 140, 141))
            pidSenseList.clear()
            pidSenseList.addAll(pidList)
            TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(0,
                pidList
            )
        } else {
            pidList.add(18)
            pidList.add(17)
            // With notSupportPids {6, 140} this adds 141, giving [18, 17, 141]; with {6} it adds
            // 140; with all three unsupported no temperature pid is added.
            if (notSupportPids.contains(6)) {
                if (!notSupportPids.contains(140)) {
                    pidList.add(140)
                } else if (!notSupportPids.contains(141)) {
                    pidList.add(141)
                }
            } else {
                pidList.add(6)
            }
            // Also drops 18 or 17 when the probe found them unsupported.
            for (notSupportPid in notSupportPids) {
                pidList.remove(notSupportPid)
            }
            if (pidList.isNotEmpty()) {
                TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(1,
                    pidList
                )
            } else {
                // When every pid is unsupported, polling stops and the flag makes the next 103
                // response skip its resend once.
                isPidEmpty = true
                LogUtil.i("pid 数据为null", tag = TAG)
                globalCancelSending()
            }
        }
    }

    /**
     * Returns null on every path.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            // Each answered request triggers the next one, so polling loops only while both a
            // journey and polling are active.
            103 -> {
                if (msg != null) {
                    if (isStartJourney && isStartPid) {
                        if (!isPidEmpty) sendObdReadMultiplePidValue()
                        isPidEmpty = false
                    }
                }
            }

            307 -> {
                if (msg != null) {
                    val dataStream =
                        gson(true).fromJson<DataStreamBean>(
                            msg,
                            object : TypeToken<DataStreamBean>() {}.type
                        )
                    val status = dataStream.status
                    // Probe phase: each response only records support, and no statistics are
                    // updated.
                    if (isCheck) {
                        // Removed whether supported or not, so the probe finishes only after all
                        // five pids have answered.
                        pidSenseList.remove(dataStream.pid)
                        if (TelmenoOBDParse.isNotSupport(
                                TelmenoSDK.getTelmenoSdk(this),
                                status
                            )
                        ) {
                            if (!notSupportPids.contains(dataStream.pid)) {
                                notSupportPids.add(dataStream.pid)
                            }
                            when (dataStream.pid) {
                                17 -> revLiveData.value = -1f
                                18 -> speedLiveData.value = -1f
                                // The temperature dial is marked unsupported only once no source
                                // is left.
                                6, 140, 141 -> {
                                    if (notSupportPids.contains(6) && notSupportPids.contains(
                                            140
                                        ) && notSupportPids.contains(141)
                                    ) {
                                        temperatureProgressLiveData.value = -1f
                                    }
                                }
                            }
                        }
                        // The second send uses the narrowed list built from notSupportPids.
                        if (pidSenseList.isEmpty()) {
                            isCheck = false
                            sendObdReadMultiplePidValue()
                        }
                    } else {
                        // Only responses whose status passes TelmenoOBDParse.isStatus reach the
                        // handlers.
                        if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), status)) {
                            when (dataStream.event) {
                                // Event 0 carries one reading; a missing value object or value
                                // string ends handling with null.
                                0 -> {
                                    val dataValue = dataStream.value ?: return null
                                    val pid = dataStream.pid
                                    val value = dataValue.value ?: return null
                                    val dataValueFloat = value.toFloat()
                                    when (pid) {
                                        18 -> {
                                            vehicleSpeedUpdate(dataValueFloat)
                                        }
                                        17 -> {
                                            vehicleRpmUpdata(dataValueFloat)
                                        }
                                        6 -> {
                                            vehicleWaterTmpUpdata(dataValueFloat)
                                        }
                                    }
                                    // Pids 140 or 141 arriving here reach no handler, but this
                                    // call still runs the fatigue check with their value.
                                    startSpeedAndWaterTemperatureAlarms(pid, value)
                                }
                                // Event 1 carries several readings; only 140 or 141 entries are
                                // used, and only when no pid 6 entry is present, to derive water
                                // temperature.
                                1 -> {
                                    val valueList = mutableListOf<DataStreamBean.Value>()
                                    val values = dataStream.values
                                    if (values != null) {
                                        valueList.addAll(values)
                                    }
                                    if (valueList.isEmpty()) return null
                                    if (valueList.stream().noneMatch {
                                            it.pid == 6
                                        }) {
                                        val filterList =
                                            valueList.stream()
                                                .filter { it.pid == 140 || it.pid == 141 }
                                                .collect(Collectors.toList())
                                        if (filterList.isNotEmpty()) {
                                            for (item in filterList) {
                                                valueList.remove(item)
                                            }
                                            // With 140 supported, the first 140 entry is parsed as
                                            // a double and truncated, so "87.6" gives 87; with
                                            // both 140 and 141 unsupported it stays 0.
                                            var dataValue = 0
                                            if (!notSupportPids.contains(6) || !notSupportPids.contains(
                                                    140
                                                ) || !notSupportPids.contains(141)
                                            ) {
                                                if (!notSupportPids.contains(140)) {
                                                    dataValue = filterList.stream()
                                                        .filter { it.pid == 140 }
                                                        .mapToInt { it.value?.toDouble()?.toInt() ?: 0 }
                                                        .findFirst().orElse(0)
                                                } else if (!notSupportPids.contains(141)) {
                                                    dataValue = filterList.stream()
                                                        .filter { it.pid == 141 }
                                                        .mapToInt { it.value?.toDouble()?.toInt() ?: 0 }
                                                        .findFirst().orElse(0)
                                                }
                                            }
                                            vehicleWaterTmpUpdata(dataValue.toFloat())
                                            startSpeedAndWaterTemperatureAlarms(
                                                6,
                                                dataValue.toString()
                                            )
                                        }
                                    }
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
     * Must be called before readings arrive for alarms to fire and for the speed handler to read
     * overSpeedAlarm.
     */
    fun createAlarmHelper(mActivity: AppCompatActivity, alarmListener: AlarmListener): AlarmHelper {
        alarmHelper = AlarmHelper(mActivity, alarmListener)
        return alarmHelper!!
    }

    /**
     * Maps the pid to an alarm type; whatever the pid, every call also runs the fatigue check with
     * the same value.
     */
    private fun startSpeedAndWaterTemperatureAlarms(pid: Int, dataValue: String) {
        when (pid) {
            18 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(
                    AlarmsEnumType.SPEED_TYPE,
                    dataValue
                )
            }
            17 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(
                    AlarmsEnumType.REV_TYPE,
                    dataValue
                )
            }
            6 -> {
                alarmHelper?.startSpeedAndWaterTemperatureAlarms(
                    AlarmsEnumType.WATERTEMPERATURE_TYPE,
                    dataValue
                )
            }
        }
        alarmHelper?.startSpeedAndWaterTemperatureAlarms(
            AlarmsEnumType.FATIGUEJUDGMENT_TYPE,
            dataValue
        )
    }

    /**
     * Counters are reset before startTime is stamped, and sentCommand runs last so the first
     * responses see fresh state.
     */
    fun startJourney() {
        restData()
        initData()
        isStartJourney = true
        startTime = System.currentTimeMillis()
        val startTimeStr =
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(startTime))
        startEndClickLiveData.postValue(isStartJourney)
        startTimeLiveData.postValue(startTimeStr)
        sentCommand()
    }

    /**
     * Cancels sending first so no new samples change the statistics being saved.
     */
    fun endJourney() {
        globalCancelSending()
        savaJourneyRecord()
        isStartJourney = false
        startEndClickLiveData.postValue(isStartJourney)
    }

    fun showEndScheduleAnalysisDialog() {
        showEndScheduleAnalysisDialogLiveData.postValue(true)
    }

    /**
     * Synchronized on this instance because endJourney and disconnect can both call it.
     */
    @Synchronized
    private fun savaJourneyRecord() {
        if (!isStartJourney) return
        isStartJourney = false
        val maxRpmValue = DecimalFormatMyUseNoDouHao("0").format(maxRpm)
        val date = System.currentTimeMillis()
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault(Locale.Category.FORMAT))
        val time = simpleDateFormat.format(Date(date))
        val maxSpeed = this.maxSpeedLiveData.value
        val maxSpeedValue =
            if (maxSpeed == null) "" else "$maxSpeed${
                getStringFromResource(R.string.unit_setting_metric_Speed)
            }"
        val averageSpeed = this.averageSpeedLiveData.value ?: ""

        val maxTemperature = this.maxTemperatureLiveData.value ?: ""
        val minTemperature = this.minTemperatureLiveData.value ?: ""
        // startTime + endTime gives the clock time of the last rpm sample, since endTime is
        // elapsed time; max speed, average and temperatures come from the last LiveData values.
        val tripL = TripL(
            startTime,
            startTime + endTime,
            distanceValue,
            maxSpeedValue,
            averageSpeed,
            overSpeedCount.toString(),
            true,
            breakCount.toString(),
            maxTemperature,
            maxRpmValue,
            minTemperature,
            ldelTime,
            time
        )
        CodeRecordDBM.saveTripLRecord(tripL)
    }

    /**
     * Locks on the class object, the same lock the rpm and temperature handlers use, so the
     * counters they share change under one lock.
     */
    private fun vehicleSpeedUpdate(dataValue: Float) {
        synchronized(StartScheduleAnalysisViewModel::class.java) {
            val overSpeedValue: Float = this.alarmHelper?.overSpeedAlarm ?: 0f
            val speedCount = this.speedCount + 1
            this.speedCount = speedCount
            var speedValue = dataValue
            // The first sample seeds the average, maximum and previous speed instead of averaging.
            if (speedCount == 1) {
                if (speedValue != -100f) {
                    speedValue *= 0.28F
                    averageSpeed = speedValue
                    maxSpeed = speedValue
                    maxSpeedLiveData.postValue((speedValue / 0.28).toFloat())
                    speedTemp = speedValue
                    // Example: scaled speed 5 received 4 s after start gives a distance of 20.
                    distance = averageSpeed * ((System.currentTimeMillis() - startTime) / 1000F)
                    // Compares the raw reading, not the scaled one, against the alarm threshold.
                    if (dataValue >= overSpeedValue) {
                        overSpeedCount++
                        isOverSpeed = true
                    }
                    if (speedValue == 0f) {
                        // If the first sample is zero, all time since start counts as idle.
                        ldelTime = System.currentTimeMillis() - startTime
                    }
                }
            } else {
                if (speedValue != -100f) {
                    speedValue *= 0.28F
                    // Running mean: average 10 over 2 samples and a third of 16 gives (10 × 2 +
                    // 16) / 3 = 12.
                    averageSpeed = (averageSpeed * (speedCount - 1) + speedValue) / speedCount
                    // Uses the current speed over the gap since the previous sample.
                    distance += ((System.currentTimeMillis() - this.timeTemp) / 1000F) * speedValue
                    if (speedValue > maxSpeed) {
                        maxSpeed = speedValue
                        maxSpeedLiveData.postValue((speedValue / 0.28).toFloat())
                    }
                    // Counts rising edges only: threshold 100 and readings 105, 110, 95, 101 give
                    // a count of 2.
                    if (!isOverSpeed) {
                        if (dataValue >= overSpeedValue) {
                            overSpeedCount++
                            isOverSpeed = true
                        }
                    } else {
                        if (dataValue < overSpeedValue) isOverSpeed = false
                    }

                    if (!isBreak) {
                        // Deceleration in scaled speed per second; a drop from 20 to 15 over 1 s
                        // is -5, below -2.78, so timing starts.
                        if (((speedValue - speedTemp) / ((System.currentTimeMillis() - timeTemp) / 1000F)) < -2.78) {
                            breakTime = System.currentTimeMillis()
                            isBreak = true
                        }
                    } else {
                        if (((speedValue - speedTemp) / ((System.currentTimeMillis() - timeTemp) / 1000F)) < -2.78) {
                            // Counts one braking only when a later sample still decelerates that
                            // fast more than 2000 ms after the first; any gentler sample cancels
                            // the timing.
                            if (System.currentTimeMillis() - breakTime > 2000) {
                                isBreak = false
                                breakCount++
                                breakTime = 0
                            }
                        } else {
                            isBreak = false
                            breakTime = 0
                        }
                    }
                    if (speedValue == 0f) {
                        // Adds the gap since the previous sample to idle time.
                        ldelTime = ldelTime + System.currentTimeMillis() - timeTemp
                    }
                    speedTemp = speedValue
                }
            }
            // Updated even for -100 samples, so the next interval starts here.
            timeTemp = System.currentTimeMillis()
            // Example: a distance of 1234 formats as "1.2".
            val distanceValue1 = decimalFormatOnePoint.format((distance / 1000))
            this.distanceValue = distanceValue1
            mileageLiveData.postValue("${distanceValue1}${homekm}")
            idleTimeLiveData.postValue(com.telmeno.suichebao.ext.getDurTime(ldelTime))
            speedLiveData.postValue(speedValue / 0.28f)
            val averageSpeedValue =
                numberFormat.format(averageSpeed / 0.28) + unitSettingMetricSpeed
            averageSpeedLiveData.postValue(averageSpeedValue)
            val overSpeedNumberValue: String = numberFormat.format(overSpeedCount)
            overSpeedNumberLiveData.postValue(overSpeedNumberValue)
            val numberSuddenStopsValue = numberFormat.format(breakCount)
            numberSuddenStopsLiveData.postValue(numberSuddenStopsValue)
        }
    }

    /**
     * Uses the same class lock as the speed and rpm handlers.
     */
    private fun vehicleWaterTmpUpdata(dataValue: Float) {
        synchronized(StartScheduleAnalysisViewModel::class.java) {
            val waterTemperatureAlarm = this.alarmHelper?.overEtcAlarm
            val enableAlarm = this.alarmHelper?.enableAlarm
            // Until the second speed sample, max and min follow the latest reading, so the
            // extremes are tracked only from then on; this depends on speed samples arriving.
            if (this.speedCount < 2) {
                maxWaterTem = dataValue
                minWaterTem = dataValue
            } else {
                if (dataValue > maxWaterTem) {
                    maxWaterTem = dataValue
                }
                if (dataValue < minWaterTem) {
                    minWaterTem = dataValue
                }
            }
            this.maxTemperatureLiveData.postValue("${decimalFormat.format(maxWaterTem)}${unitSettingMetricTemperature}")
            this.minTemperatureLiveData.postValue("${decimalFormat.format(minWaterTem)}${unitSettingMetricTemperature}")
            val temperatureProgressValue = dataValue
            // The raw reading drives the progress dial unchanged.
            this.temperatureProgressLiveData.postValue(temperatureProgressValue)
            val temperatureValue =
                decimalFormatOnePoint.format(dataValue) + unitSettingMetricTemperature
            this.temperatureLiveData.postValue(temperatureValue)
        }
    }

    /**
     * Also drives the trip clock: endTime and sumTime change only when an rpm sample arrives, and
     * mileage is re-posted from the current distance.
     */
    private fun vehicleRpmUpdata(dataValue: Float) {
        synchronized(StartScheduleAnalysisViewModel::class.java) {
            if (this.speedCount < 2) {
                maxRpm = dataValue
            } else {
                if (dataValue > maxRpm) {
                    maxRpm = dataValue
                }
            }
            this.maxRevLiveData.postValue(maxRpm)
            this.revLiveData.postValue(dataValue)
            // Elapsed time since start, later added to startTime for the trip end.
            this.endTime = System.currentTimeMillis() - startTime
            this.sumTimeLiveData.postValue(getDurTime(endTime))
            val distanceValue1 = decimalFormatOnePoint.format((distance / 1000))
            this.distanceValue = distanceValue1
            this.mileageLiveData.postValue("${distanceValue}${homekm}")
        }
    }

}
