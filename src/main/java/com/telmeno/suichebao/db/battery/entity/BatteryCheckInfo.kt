/*
 * Room entity, also Parcelable, for one saved battery check. It stores the battery's name, type,
 * standard and rated values, the measured resistance, electric quality and health degree, plus a
 * status and a save time.
 */
package com.telmeno.suichebao.db.battery.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * This table name must stay the same as the string given to BaseDao in BatteryCheckInfoDao.
 */
@Entity(tableName = "battery_check_info")
@Parcelize
data class BatteryCheckInfo(
    @PrimaryKey(autoGenerate = true) val id: Long? = null, // 主键自动生成
    @ColumnInfo(name = "bat_name") val batName: String?,
    val type: String?,
    val standard: String?,
    @ColumnInfo(name = "rated_voltage") val ratedVoltage: Double?,
    @ColumnInfo(name = "rated_current") val ratedCurrent: Double?,
    @ColumnInfo(name = "is_select") val isSelect: Boolean?,

    val resistance: Double?,
    @ColumnInfo(name = "electric_quality") val electricQuality: Double?,
    @ColumnInfo(name = "health_degree") val healthDegree: Double?,

    val status: Int,
    @ColumnInfo(name = "save_time") val saveTime: Long
) : Parcelable
