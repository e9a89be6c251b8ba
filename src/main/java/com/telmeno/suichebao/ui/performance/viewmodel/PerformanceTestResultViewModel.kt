/*
 * Turns a finished acceleration record into display text for the result screen: a rating, the
 * total time to the final speed stage, and a table with one row per speed stage, all posted
 * through LiveData. It also holds the AlarmHelper that the screen creates, starts its notice
 * alarms when asked, and stops them when the ViewModel is cleared.
 */
package com.telmeno.suichebao.ui.performance.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.alarm.AlarmHelper
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.model.performance.AccelerationResultItemBean
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import java.math.BigDecimal
import java.math.RoundingMode

class PerformanceTestResultViewModel : BaseViewModel() {

    val showStatusLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>("")
    }

    val elapsedTimeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val accelerationResultLiveData: MutableLiveData<List<AccelerationResultItemBean>> by lazy {
        MutableLiveData()
    }

    private var alarmHelper: AlarmHelper? = null

    //格式化时间
    private fun formatTime(milliseconds: Long): String {
        // Converts milliseconds to seconds with one decimal, rounding half up, so 9850 becomes
        // "9.9" and 9849 becomes "9.8".
        val bd = BigDecimal(milliseconds).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
        return bd.toString()
    }

    /**
     * Each call replaces the stored helper, so only the most recent one is stopped in onCleared or
     * used by startPerformanceNoticeAlarms.
     */
    fun createAlarmHelper(mActivity: AppCompatActivity, alarmListener: AlarmListener): AlarmHelper {
        alarmHelper = AlarmHelper(mActivity, alarmListener)
        return alarmHelper!!
    }

    /**
     * A null record posts nothing at all. A non-null record must have a non-empty speedStages,
     * because last() throws on an empty collection.
     */
    fun dealPerformanceRecordData(performanceRecordBean: PerformanceRecordBean?) {


        //经过阈值时间和速度段时间
        performanceRecordBean?.let { record ->
            //状态显示
            var status = ""
            // Times up to 10 s rate as outstanding and up to 12 s as good. Anything slower posts
            // an empty status; for example, 11500 ms is 11.5 s and rates as good.
            if (record.timeElapsed / 1000f <= 10f) {
                status = getStringFromResource(R.string.performance_car_outstanding)
            } else if (record.timeElapsed / 1000f <= 12f) {
                status = getStringFromResource(R.string.performance_car_good_condition)
            }
            showStatusLiveData.postValue(status)
            //加速结果
            val accelerationResultList =
                mutableListOf<AccelerationResultItemBean>()
            // The first row is the table header, so the stage rows start at index 1.
            accelerationResultList.add(
                AccelerationResultItemBean(
                    getStringFromResource(R.string.home_speed),
                    getStringFromResource(R.string.bat_time),
                    getStringFromResource(R.string.accumulated_time)
                )
            )
            // The values of speedStages are the keys into stageEndTimes and stageDurations. The
            // last value in iteration order marks the final stage, and a missing entry is shown as
            // "0.0".
            val maxTimeStage =
                record.speedStages.values.last()//最后一个速度段
            elapsedTimeLiveData.postValue(getStringFromResource(R.string.performance_total_time) + formatTime(
                record.stageEndTimes[maxTimeStage] ?: 0L
            ) + getStringFromResource(R.string.report_second))//获取到当前总的时间

            // Each row labels the range from the previous key up to this key, starting from 0. For
            // example, keys 60 and 100 give the rows "0-60" and "60-100", each followed by the
            // speed unit text.
            var lastSpeed: Int = 0
            record.speedStages.forEach { (key, value) ->
                val formattedEndTime = formatTime(record.stageEndTimes[value] ?: 0L)
                val formattedStageDuration = formatTime(record.stageDurations[value] ?: 0L)
                accelerationResultList.add(
                    AccelerationResultItemBean(
                        "$lastSpeed-$key" + getStringFromResource(R.string.unit_setting_metric_Speed),
                        formattedStageDuration + getStringFromResource(R.string.report_second),
                        formattedEndTime + getStringFromResource(R.string.report_second)
                    )
                )
                lastSpeed = key
            }
            accelerationResultLiveData.postValue(accelerationResultList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        alarmHelper?.onStopAlarm()
    }

    /**
     * Passes false, whereas the test screen calls the helper's overload with no argument.
     */
    fun startPerformanceNoticeAlarms(){
        alarmHelper?.startPerformanceNoticeAlarms(false)
    }
}
