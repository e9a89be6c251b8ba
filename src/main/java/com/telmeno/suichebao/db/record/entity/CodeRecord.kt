/*
 * Defines the Room table row for one saved diagnostic record, holding scan results for a vehicle
 * and device along with timestamps. Nested result beans and lists are stored in single columns
 * through the listed type converters. The class is also Parcelable, so a record can be passed
 * whole between Android components. The companion factory fills in defaults, so callers only pass
 * the results they actually have and leave id at 0 for Room to assign.
 */
package com.telmeno.suichebao.db.record.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telmeno.suichebao.db.converters.StringAirMassFlowCheckResultConverters
import com.telmeno.suichebao.db.converters.StringAllReadCodesDefineConverters
import com.telmeno.suichebao.db.converters.StringBatteryResultConverters
import com.telmeno.suichebao.db.converters.StringCheckSystemConverters
import com.telmeno.suichebao.db.converters.StringFuelSystemCheckResultConverters
import com.telmeno.suichebao.db.converters.StringListConverters
import com.telmeno.suichebao.db.converters.StringListPidConverters
import com.telmeno.suichebao.db.converters.StringPerformanceRecordBeanConverters
import com.telmeno.suichebao.db.converters.StringReadCodesDefineConverters
import com.telmeno.suichebao.db.converters.StringSpecialCarCommonBeanConverters
import com.telmeno.suichebao.db.converters.StringThrottleCheckResultConverters
import com.telmeno.suichebao.db.converters.StringTripLRecordBeanConverters
import com.telmeno.suichebao.model.diagnosis.AllReadCodesDefineBean
import com.telmeno.suichebao.model.diagnosis.CheckSystemStatusBean
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.model.partfunc.BatteryResultBean
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.telmeno.suichebao.model.pid.PidBean
import com.telmeno.suichebao.model.schedule.TripL
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "code_record_db")
@TypeConverters(
    StringCheckSystemConverters::class,
    StringReadCodesDefineConverters::class,
    StringListConverters::class,
    StringAllReadCodesDefineConverters::class,
    StringListPidConverters::class,
    StringBatteryResultConverters::class,
    StringThrottleCheckResultConverters::class,
    StringAirMassFlowCheckResultConverters::class,
    StringFuelSystemCheckResultConverters::class,
    StringPerformanceRecordBeanConverters::class,
    StringTripLRecordBeanConverters::class,
    StringSpecialCarCommonBeanConverters::class
)
data class CodeRecord(
    @PrimaryKey(autoGenerate = true) val id: Long,
    var savaType: Int?,
    var vehicleLId: Long?,
    var deviceId: Long?,
    var deviceName: String?,
    var msg: String?,
    var time: Long?,
    var ecus: List<String>?,
    var systemResult: List<CheckSystemStatusBean.Data>?,
    var detailsResult: AllReadCodesDefineBean?,
    var freezeFrameResult: List<PidBean>?,
    var batteryResult: BatteryResultBean? = null,
    var throttleCheckResult: ThrottleCheckResultBean? = null,
    var fuelSystemCheckResult: FuelSystemCheckResultBean? = null,
    var airMassFlowCheckResult: AirMassFlowCheckResultBean? = null,
    var performanceResult: PerformanceRecordBean? = null,
    var tripLResult: TripL? = null,
    var allCarScanBean: SpecialCarCommonBean.DataBean? = null,
    var maker: String?,
    @ColumnInfo(defaultValue = "") var creationTime: String?,
    @ColumnInfo(defaultValue = "") var updateTime: String?
) : Parcelable {

    // The factory is the way to build a record without naming every constructor argument.
    companion object {

        /**
         * The parameters here follow a different order from the constructor, with
         * freezeFrameResult before detailsResult and the time fields before the part results.
         * Positional callers must follow this list. For example, createCodeRecord(savaType = 2,
         * msg = "ok") yields id 0, time 0 and every result field null. savaType is non-null here
         * even though the property is nullable.
         */
        fun createCodeRecord(
            id: Long = 0,
            savaType: Int = 0,
            vehicleLId: Long? = null,
            deviceId: Long? = null,
            deviceName: String? = null,
            msg: String? = null,
            time: Long? = 0,
            ecus: List<String>? = null,
            systemResult: List<CheckSystemStatusBean.Data>? = null,
            freezeFrameResult: List<PidBean>? = null,
            detailsResult: AllReadCodesDefineBean? = null,
            maker: String? = null,
            creationTime: String? = "",
            updateTime: String? = "",
            batteryResult: BatteryResultBean? = null,
            throttleCheckResult: ThrottleCheckResultBean? = null,
            fuelSystemCheckResult: FuelSystemCheckResultBean? = null,
            airMassFlowCheckResult: AirMassFlowCheckResultBean? = null,
            performanceResult: PerformanceRecordBean? = null,
            tripLResult: TripL? = null,
            allCarScanBean: SpecialCarCommonBean.DataBean? = null
        ): CodeRecord {
            // Arguments are passed by position in constructor order. Several neighbours share a
            // type, such as vehicleLId and deviceId, so a swap would still compile. Any new
            // constructor field without a default must be added both here and to the parameter
            // list.
            return CodeRecord(
                id,
                savaType,
                vehicleLId,
                deviceId,
                deviceName,
                msg,
                time,
                ecus,
                systemResult,
                detailsResult,
                freezeFrameResult,
                batteryResult,
                throttleCheckResult,
                fuelSystemCheckResult,
                airMassFlowCheckResult,
                performanceResult,
                tripLResult,
                allCarScanBean,
                maker,
                creationTime,
                updateTime
            )
        }
    }
}
