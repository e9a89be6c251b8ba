/*
 * Turns incoming vehicle readings into spoken alarms and boolean callbacks. A caller feeds typed
 * string values to startSpeedAndWaterTemperatureAlarms, which reports threshold crossings to the
 * optional AlarmListener. When alarms are enabled, it also runs a per-type check that queues an
 * audio resource id in taskMap. startTask plays the oldest queued id only while the player is
 * idle, and each audio listener's completion callback removes its task and starts the next one, so
 * prompts play one at a time in queue order. restAlarm loads the thresholds, the fatigue deadline
 * and the flags from AppInfoManager at construction and on every reset or stop.
 */
package com.telmeno.suichebao.common.alarm

import android.media.MediaPlayer
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ext.str2Float

/**
 * description ：报警帮助类
 */
class AlarmHelper(
    private val mActivity: AppCompatActivity,
    private val alarmListener: AlarmListener? = null
) {
    /**
     * Pending prompts keyed by audio resource id; the linked map keeps insertion order, so
     * startTask always picks the oldest, and one id can be queued at most once.
     */
    private val taskMap by lazy { linkedMapOf<Int, Task>() }
    private val audioPlayer by lazy { AudioPlayer(mActivity) }

    private val unitHelper by lazy { UnitHelper() }
    /**
     * Master switch for voice prompts only; restAlarm overwrites it from the stored settings,
     * while listener callbacks are sent regardless.
     */
    var enableAlarm = true
    /**
     * Edge flags: a prompt fires only when a threshold is first crossed upward, and the flag
     * re-arms once the value falls below the threshold again.
     */
    private var isOverSpeed = false
    private var isOverECT = false
    private var isOverRev = false
    /**
     * Shared by the speed prompt and the performance notices; currentTask is whichever of them
     * last started playing.
     */
    private val speedVoiceListener = object : OnAudioPlayerListener() {
        override fun onPrepared(mp: MediaPlayer) {
        }

        override fun OnErrorListener(mp: MediaPlayer, what: Int, extra: Int) {
            currentTask?.let { remove(it.source) }
        }

        // Dequeues the finished prompt and starts the next queued one; the error callback only
        // dequeues.
        override fun onCompletion(mp: MediaPlayer) {
            currentTask?.let { remove(it.source) }
            startTask()
        }
    }

    /**
     * Thresholds in display units after restAlarm's UnitHelper conversion; readings are compared
     * with >=, so a reading equal to the threshold alarms.
     */
    var overSpeedAlarm = 0f
    var overEtcAlarm = 0f
    var revAlarm = 0f

    private val etcVideoListener = object : OnAudioPlayerListener() {
        override fun onCompletion(mp: MediaPlayer) {
            currentTask?.let { remove(it.source) }
            startTask()
        }

        override fun OnErrorListener(mp: MediaPlayer, what: Int, extra: Int) {
            currentTask?.let { remove(it.source) }
        }

        override fun onPrepared(mp: MediaPlayer) {
        }
    }

    private val revListener = object : OnAudioPlayerListener() {
        override fun onPrepared(mp: MediaPlayer) {
        }

        override fun OnErrorListener(mp: MediaPlayer, what: Int, extra: Int) {
            currentTask?.let { remove(it.source) }
        }

        override fun onCompletion(mp: MediaPlayer) {
            currentTask?.let { remove(it.source) }
            startTask()
        }
    }

    /**
     * Loads settings once at construction; the enableAlarm assignment above is then replaced by
     * the stored value.
     */
    init {
        enableAlarm = true
        restAlarm()
    }


    /**
     * Queues the coolant prompt and stamps waterAlarmTime even when the prompt is already queued,
     * which restarts the repeat interval.
     */
    private fun playEtcVideo() {
        waterAlarmTime = System.currentTimeMillis()
        val videoId = AudioResource.temperatureAudio
        if (!taskMap.containsKey(videoId)) {
            val task = newTask(videoId) {
                audioPlayer.play(it.source, etcVideoListener)
            }
            if (addTask(task)) {
                etcVideoListener.currentTask = task
            }
            startTask()
        }
    }

    /**
     * Set by onStopAlarm; while true, startTask plays nothing and the fatigue check returns early,
     * until restAlarm clears it.
     */
    private var isPalyFinish = false

    /**
     * Minutes between repeated coolant prompts, and extra minutes added to each fatigue snooze;
     * restAlarm sets them to 15 and 20.
     */
    private var waterDurTime = 0f
    private var tiredSecondTime = 0f

    /**
     * Wall-clock deadline in milliseconds after which the fatigue prompt plays; 0 until restAlarm
     * finds a positive driving duration.
     */
    private var tiredTime = 0L
    private var triedDrivingTime = 0f

    /**
     * Clears the queue and all edge flags, then reloads thresholds, so every alarm can fire again
     * on its next crossing.
     */
    private fun restAlarm() {
        taskMap.clear()
        isOverSpeed = false
        isOverRev = false
        waterAlarmTime = 0
        tiredTime = 0
        isOverECT = false
        waterDurTime = 15f
        tiredSecondTime = 20f
        isPalyFinish = false
        AppInfoManager.apply {
            this@AlarmHelper.enableAlarm = enableAlarm
            this@AlarmHelper.overSpeedAlarm = alarmMaxSpeed
            this@AlarmHelper.overSpeedAlarm =
                unitHelper.transitionUnit(UnitHelper.UnitEnumType.SPEED_TYPE, this@AlarmHelper.overSpeedAlarm).toFloat()
            triedDrivingTime = alarmTiredDriving
            if (triedDrivingTime > 0) {
                // Hours to milliseconds: with 2 hours configured, the deadline is now plus
                // 7,200,000 ms.
                tiredTime = (System.currentTimeMillis() + triedDrivingTime * (60 * 60 * 1000.0)).toLong()         //疲劳驾驶时长
            }
            this@AlarmHelper.overEtcAlarm = alarmWaterTemperature
            this@AlarmHelper.overEtcAlarm = unitHelper.transitionUnit(
                UnitHelper.UnitEnumType.TEMPERATURE_TYPE,
                this@AlarmHelper.overEtcAlarm
            ).toFloat()
            this@AlarmHelper.revAlarm = revAlarm
            this@AlarmHelper.revAlarm = unitHelper.transitionUnit(UnitHelper.UnitEnumType.REV_TYPE, this@AlarmHelper.revAlarm)
                .toFloat()
        }
    }

    private fun speedVoiceAlarm(data: Float) {
        // Re-arm when speed drops below the limit, then alarm on a new crossing; with a limit of
        // 120, readings 125 and 130 queue one prompt, and 110 then 121 queue a second.
        if (isOverSpeed && data < overSpeedAlarm) {
            isOverSpeed = false
        }
        if (!isOverSpeed && data >= overSpeedAlarm) {
            isOverSpeed = true
            val videoId = AudioResource.speedAudio
            if (!taskMap.containsKey(videoId)) {
                val task = newTask(videoId) {
                    speedVoiceListener.currentTask = it
                    audioPlayer.play(it.source, speedVoiceListener)
                }
                addTask(task)
                startTask()
            }
        }
    }

    /**
     * Time of the last coolant prompt, or of the last drop below the threshold.
     */
    private var waterAlarmTime: Long = 0
    /**
     * Unlike speed and rev, coolant keeps alarming while it stays hot: the prompt repeats once
     * more than waterDurTime minutes (15 gives 900,000 ms) have passed since the last one.
     */
    private fun waterTemperatureVoiceAlarm(data: Float) {
        if (isOverECT) {
            if (data < overEtcAlarm) {
                isOverECT = false
                waterAlarmTime = System.currentTimeMillis()
            }
            if (data >= overEtcAlarm) {
                if (System.currentTimeMillis() - waterAlarmTime > waterDurTime * 60 * 1000) {
                    playEtcVideo()
                }
            }
        }
        // First crossing raises the flag and plays at once, without waiting for the interval.
        if (!isOverECT && data >= overEtcAlarm) {
            isOverECT = true
            playEtcVideo()
        }
    }

    private fun revAlarm(data: Float) {
        if (isOverRev && data < revAlarm) {
            isOverRev = false
        }
        if (!isOverRev && data >= revAlarm) {
            isOverRev = true
            val videoId = AudioResource.revAudio
            if (!taskMap.containsKey(videoId)) {
                val task = newTask(videoId) {
                    audioPlayer.play(it.source, revListener)
                }
                if (addTask(task)) {
                    revListener.currentTask = task
                }
                startTask()
            }
        }
    }

    /**
     * 开始所有报警
     */
    fun startSpeedAndWaterTemperatureAlarms(alarmsEnumType: AlarmsEnumType?, value: String?) {
        // Null or empty input is ignored; otherwise the value is converted with str2Float, given
        // 0f as its fallback.
        if (TextUtils.isEmpty(value)) {
            return
        }
        val msg_value = value?.str2Float(0f) ?: 0f
        when (alarmsEnumType) {
            AlarmsEnumType.SPEED_TYPE -> {
                //车速
                alarmListener?.onSpeedAlarm(msg_value >= overSpeedAlarm)
                if (enableAlarm) {
                    speedVoiceAlarm(msg_value)
                }
            }

            AlarmsEnumType.WATERTEMPERATURE_TYPE -> {
                //冷却液
                alarmListener?.onWaterTemperatureAlarm(msg_value >= overEtcAlarm)
                if (enableAlarm) {
                    waterTemperatureVoiceAlarm(msg_value)
                }
            }

            AlarmsEnumType.REV_TYPE -> {
                //转速
                alarmListener?.onRevAlarm(msg_value >= revAlarm)
                if (enableAlarm) {
                    revAlarm(msg_value)
                }
            }

            // Fatigue uses no reading of its own, but value must still be non-empty to get past
            // the check above.
            AlarmsEnumType.FATIGUEJUDGMENT_TYPE -> {
                //疲劳驾驶
                if (enableAlarm) {
                    fatigueDrivingAlarm()
                }
            }

            else -> {}
        }
    }

    /**
     * 疲劳驾驶
     */
    private fun fatigueDrivingAlarm() {
        // No fatigue prompt after onStopAlarm until a reset.
        if (isPalyFinish) {
            return
        }
        // Checked on each fatigue call; the deadline moves forward only when the prompt finishes
        // playing, so repeated calls while it is queued are skipped by containsKey.
        if (triedDrivingTime > 0 && System.currentTimeMillis() > tiredTime) {
            val videoId = AudioResource.fatigueDrivingAudio
            if (!taskMap.containsKey(videoId)) {
                val task = newTask(videoId) {
                    audioPlayer.play(it.source, triedDrivingListener)
                }
                if (addTask(task)) {
                    triedDrivingListener.currentTask = task
                }
                startTask()

            }
        }
    }

    /**
     * 停止所有报警
     */
    fun onStopAlarm() {
        // restAlarm runs first and clears the queue, then the player is stopped and released; any
        // exception is only printed.
        try {
            restAlarm()
            audioPlayer.stop()
            audioPlayer.release()
            // Blocks startTask from playing anything queued later.
            isPalyFinish = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置所有报警
     */
    fun reinitialization() {
        // Reloads settings and tells the listener every alarm is off, without touching the player.
        restAlarm()
        alarmListener?.onSpeedAlarm(false)
        alarmListener?.onWaterTemperatureAlarm(false)
        alarmListener?.onRevAlarm(false)
    }

    private val triedDrivingListener = object : OnAudioPlayerListener() {
        override fun onPrepared(mp: MediaPlayer) {
        }

        override fun OnErrorListener(mp: MediaPlayer, what: Int, extra: Int) {

            currentTask?.let { remove(it.source) }
        }

        override fun onCompletion(mp: MediaPlayer) {
            // Snoozes the fatigue alarm by the driving duration plus tiredSecondTime minutes: with
            // 2 hours and 20, tiredTime grows by 7,200,000 + 1,200,000 = 8,400,000 ms. An error
            // does not move the deadline.
            tiredTime += (triedDrivingTime * (60 * 60 * 1000)).toLong() + (tiredSecondTime * 1000 * 60).toLong()
            currentTask?.let { remove(it.source) }
            startTask()
        }
    }

    /**
     * 性能监测视频
     */
    fun startPerformanceNoticeAlarms(isStart: Boolean = true) {
        // Marks speed as already over, so the speed prompt stays silent until a reading drops
        // below the limit; the notice reuses speedVoiceListener to chain the next prompt.
        isOverSpeed = true
        val videoId = if (isStart) AudioResource.performanceBeginNotice
        else AudioResource.performanceEndNotice
        if (!taskMap.containsKey(videoId)) {
            val task = newTask(videoId) {
                speedVoiceListener.currentTask = it
                audioPlayer.play(it.source, speedVoiceListener)
            }
            addTask(task)
            startTask()
        }
    }

    /**
     * Plays only the head of the queue, and only while the player is idle; the task stays queued
     * until its listener's completion or error callback removes it.
     */
    @Synchronized
    fun startTask() {
        if (taskMap.isNotEmpty()) {
            val playStatus = audioPlayer.isPlaying
            if (!playStatus) {
                val entrySet = taskMap.iterator()
                val next = entrySet.next()
                if (!isPalyFinish) {
                    with(next) {
                        value?.let { it.onTask.invoke(it) }
                    }
                }
            }
        }
    }

    @Synchronized
    fun newTask(source: Int, task: (task: Task) -> Unit): Task {
        return Task(source, task)
    }

    @Synchronized
    fun addTask(task: Task): Boolean {
        // Returns false for an id already queued, leaving the existing task and its listener
        // binding in place.
        if (!taskMap.containsKey(task.source)) {
            taskMap[task.source] = task
            return true
        }
        return false
    }

    @Synchronized
    fun remove(key: Int) {
        if (taskMap.isNotEmpty()) {
            taskMap.remove(key)
        }
    }

}
