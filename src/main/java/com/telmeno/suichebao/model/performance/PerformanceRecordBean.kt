/*
 * Tracks an acceleration run from successive speed samples, timed with the wall clock. Each
 * updateSpeedAndGetTime call adds the gap since the previous sample to timeElapsed and adds
 * trapezoid-rule distance. It also stamps any speed stage the sample reaches for the first time.
 * lastSpeed, lastTime and the stage maps carry over between calls, so one instance covers a single
 * run.
 */
package com.telmeno.suichebao.model.performance

import android.os.Parcelable
import com.telmeno.baselibrary.log.LogUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class PerformanceRecordBean(
    var ecuId: String? = null,

    var timeElapsed: Long = 0,
    var totalDistance: Float = 0f,

    var lastSpeed: Float = 0f,
    var lastTime: Long = 0,

    var speedStages: Map<Int, String> = mapOf(
        20 to "stage20",
        40 to "stage40",
        60 to "stage60",
        80 to "stage80",
        100 to "stage100"
    ),

    var stageEndTimes: MutableMap<String, Long?> = mutableMapOf(),
    var stageDurations: MutableMap<String, Long> = mutableMapOf()
) : Parcelable {
    /**
     * 计算时间间隔
     */
    private fun calculateDeltaTime(currentTime: Long): Long {
        // The first sample has no predecessor, so it gives a zero interval.
        if (lastTime == 0L) {
            lastTime = currentTime
        }
        return currentTime - lastTime
    }

    /**
     * 计算距离，梯形法则
     */
    private fun calculateDistance(currentSpeed: Float, deltaTime: Long): Float {
        val avgSpeed = (lastSpeed + currentSpeed) / 2f // 平均速度
        // Example: lastSpeed 20, currentSpeed 40 and deltaTime 500 give 30 × 500 / 1000 = 15.
        return avgSpeed * deltaTime / 1000f            // 根据时间间隔换算成距离
    }

    /**
     * 更新加速阶段信息
     */
    private fun updateAccelerationInfo(currentSpeed: Float) {
        for ((speedThreshold, stageName) in speedStages) {
            // Each stage is stamped only once. A jump from 10 to 45 at 3000 ms gives stage20 a
            // duration of 3000 and stage40 a duration of 0, because iteration follows insertion
            // order.
            if (currentSpeed >= speedThreshold && stageEndTimes[stageName] == null) {
                stageEndTimes[stageName] = timeElapsed
                stageDurations[stageName] =
                    timeElapsed - (stageEndTimes[speedStages[speedThreshold - 20]] ?: 0L)
                LogUtil.d("$stageName 开始: $timeElapsed, 耗时: ${stageDurations[stageName]}")
            }
        }
    }

    /**
     * 更新速度数据，返回累计时间和距离
     */
    fun updateSpeedAndGetTime(currentSpeed: Float): Pair<Long, Float> {
        val currentTime = System.currentTimeMillis()

        val deltaTime = calculateDeltaTime(currentTime)
        val distance = calculateDistance(currentSpeed, deltaTime)

        // Elapsed time advances before the stage check, so stage times include this sample.
        // lastSpeed changes only after the distance calculation has used it.
        timeElapsed += deltaTime
        updateAccelerationInfo(currentSpeed)

        lastSpeed = currentSpeed
        lastTime = currentTime
        totalDistance += distance

        return Pair(timeElapsed, totalDistance)
    }
}
