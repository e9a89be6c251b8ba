/*
 * Defines one stored diagnostic check report as a single Room table row that can also be passed
 * between Android components as a Parcelable. Plain fields map straight to columns, while nested
 * objects such as the device, trouble code beans, Mode 09 data and the code detail list are turned
 * into column values by the converters declared on the class.
 */
package com.telmeno.suichebao.db.record.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telmeno.dal.CommonBean
import com.telmeno.dal.Mode09Bean
import com.telmeno.dal.TroubleCodeAllBean
import com.telmeno.suichebao.db.converters.StringDevicesConverters
import com.telmeno.suichebao.db.converters.StringMode09Converters
import com.telmeno.suichebao.db.converters.StringReadCodesDefineConverters
import com.telmeno.suichebao.db.converters.StringSinceDTCsClearedConverters
import com.telmeno.suichebao.db.converters.StringTroubleCodeAllConverters
import com.telmeno.suichebao.db.converters.StringVehicleLConverters
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import kotlinx.parcelize.Parcelize

@Entity(tableName = "china_check_report_db")
@TypeConverters(
    StringVehicleLConverters::class,
    StringTroubleCodeAllConverters::class,
    StringDevicesConverters::class,
    StringMode09Converters::class,
    StringReadCodesDefineConverters::class,
    StringSinceDTCsClearedConverters::class
)
/**
 * Parcelize builds the parcel code from the constructor properties, so every property type, nested
 * beans included, must itself be parcelable.
 */
@Parcelize
data class ChinaCheckReportL(
    //主键
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val bluetoothDevices: BluetoothDevices?,
    //车型id
    val vehicleId: Long?,
    //区分制造商
    val maker: String?,
    //诊断综合判定
    val realResult: Int = 0,
    //vin支持
    val vinSupport: Int = 0,
    //vin号
    val vinNum: String?,
    //cidcvn支持
    val cidcvnSupport: Int = 0,
    //仅标定软件识别号
    val onlycvnSupport: Int = 0,
    val mode09Bean: Mode09Bean? = null,
    //故障灯状态
    val obdFaultIndicator: Int = 0,
    //故障码显示
    val obdCommonState: Int = 0,
    //熄火状态下为1，怠速为0
    val notStartCar: Int = 0,
    //读到故障码个数
    val codeNum: Int = 0,
    val imstateNum: Int = 0,
    //用于展示
    val imstateNumStr: String?,
    val milDistance: String,
    //总故障码
    val troubleCodeAllBean: TroubleCodeAllBean? = null,
    //故障码详细类
    val troubleCodeDetails: List<ReadCodesDefineKtxBean.Data>? = null,
    //故障码清除公共数据
    val sinceDTCsClearedBean: CommonBean.SinceDTCsClearedBean? = null,
    //保存处理方案的状态
    val dispositionState: Int = 0,
    @ColumnInfo(defaultValue = "")
    var creationTime: String? = null,
    @ColumnInfo(defaultValue = "")
    var updateTime: String? = null,
) : Parcelable
