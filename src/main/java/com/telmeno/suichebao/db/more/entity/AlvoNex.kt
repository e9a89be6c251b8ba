/*
 * Room entity for one entry of the more-functions menu kept in more_functions_db: its name, icon,
 * type and sort position, with creation and update times.
 */
package com.telmeno.suichebao.db.more.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "more_functions_db")
data class AlvoNex(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(defaultValue = "") val menuName: String? = "",
    @ColumnInfo(defaultValue = "0") val menuIcon: Int = 0,
    @ColumnInfo(defaultValue = "0") val menuType: Int = 0,
    @ColumnInfo(defaultValue = "0") val menuSort: Int = 0,
    @ColumnInfo(defaultValue = "") var creationTime: String? = "",
    @ColumnInfo(defaultValue = "") var updateTime: String? = "",
)
