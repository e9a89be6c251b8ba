/*
 * Room entity, also Parcelable, for one of the user's vehicles kept in vehicle_db: name, brand,
 * VIN, year, maker, model and engine data, the maker's and types' numbers, emission level, the
 * ECUs and systems found on it, the adapters bound to it, the PIDs it allows, how each field was
 * entered, and creation and update times. List and map fields are stored as JSON text.
 */
package com.telmeno.suichebao.db.vehicle.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telmeno.suichebao.db.converters.InputModeMapConverters
import com.telmeno.suichebao.db.converters.IntListConverters
import com.telmeno.suichebao.db.converters.LongListConverters
import com.telmeno.suichebao.db.converters.StringListConverters
import com.telmeno.suichebao.model.vehicle.InputMode
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "vehicle_db")
@TypeConverters(
    StringListConverters::class,
    LongListConverters::class,
    IntListConverters::class,
    InputModeMapConverters::class
)
data class VehicleL(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var name: String? = null,
    var brand: String? = null,
    var vin: String? = null,
    var year: String? = null,
    var maker: String? = null,
    var carType: String? = null,
    var engineCapacity: String? = null,
    var displacement: String? = null,
    var transType: String? = null,
    var driverType: String? = null,
    var fuelGrade: String? = null,
    var makeInt: Int? = null,
    var fastInit: String? = null,
    var carTypeInt: Int? = null,
    var fuelInt: Int? = null,
    var emissionStandard: String? = null,
    var level: String? = null,
    var carEcuIdAndSupSys: List<String>? = null,
    var deviceIds: List<Long>? = null,
    var allowPids: List<Int>? = null,
    var allowFreeze: List<Int>? = null,
    var inputMode: Map<String, InputMode>? = null,
    @ColumnInfo(defaultValue = "") var creationTime: String? = "",
    @ColumnInfo(defaultValue = "") var updateTime: String? = "",
    var carSystems: MutableList<String>? = null,
    var carMultiSystems: MutableList<String>? = null,
    var carLT3Systems: MutableList<String>? = null,
) : Parcelable
