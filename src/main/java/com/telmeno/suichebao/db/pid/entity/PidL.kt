/*
 * Room entity for one PID definition kept in pid_db: the PID number, its long and short names,
 * its unit, its value range and the creation and update times.
 */
package com.telmeno.suichebao.db.pid.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pid_db")
data class PidL(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val pid: Int? = null,
    @ColumnInfo(defaultValue = "") var longName: String? = "",
    @ColumnInfo(defaultValue = "") var shortName: String? = "",
    @ColumnInfo(defaultValue = "") var units: String? = "",
    @ColumnInfo(defaultValue = "0") val max: Int = 0,
    @ColumnInfo(defaultValue = "0") val min: Int = 0,
    @ColumnInfo(defaultValue = "") var creationTime: String? = "",
    @ColumnInfo(defaultValue = "") var updateTime: String? = "",
)
