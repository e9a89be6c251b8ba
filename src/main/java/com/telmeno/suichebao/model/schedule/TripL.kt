/*
 * Parcelable summary of one trip: start, end and idle times as Longs, and the other values as
 * preformatted nullable strings.
 */
package com.telmeno.suichebao.model.schedule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so TripL() builds a valid empty trip.
 */
@Parcelize
data class TripL constructor(
    val startTime: Long =0, //行程开始时间
    val endTime: Long =0, //行程结束时间
    val distance: String ? =null, //行程距离
    val maxSpeed: String? =null, //最大车速km/h
    val averageSpeed: String? =null, //平均车速km/h
    val overSpeedCount: String? =null, //超速次数
    val isShowOverSpeedCount: Boolean= true, //是否显示超速次数
    val breakCount: String? =null, //急刹次数
    val maxWater : String ? =null, //最高水温
    val maxRpm : String ? =null, //最高转速
    val minWater : String ? =null, //最低水温
    val ldelTime: Long =0, //怠速时间
    val time : String ?=null, //驾驶时间
    val ecuId : String? =null,
):Parcelable
