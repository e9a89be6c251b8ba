/*
 * Builds the data for a fault-code report screen from one stored code record, found by its numeric
 * id. Each public method starts its own coroutine on viewModelScope, so work stops when the
 * ViewModel is cleared. Each method loads the record again and shares no state with the others.
 * Each method delivers its result only by posting to one of the LiveData fields, which the screen
 * observes. The id must parse as a Long; otherwise toLong throws inside the coroutine.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ui.report.model.ReportFaultCodeBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import com.telmeno.suichebao.ui.report.model.ReportSystemBean
import kotlinx.coroutines.launch

class FaultCodeReportViewModel : BaseViewModel() {

    /**
     * Current codes come first, then pending codes, each group kept in stored order. The list is
     * posted even when empty.
     */
    val faultCodeLiveData = MutableLiveData<List<ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>>>()

    val headLiveData = MutableLiveData<ReportHeadBean<String>>()

    val systemLiveData = MutableLiveData<ReportSystemBean<String>>()

    /**
     * Holds the advice text for the most severe level found among all current and pending codes.
     * With no codes it holds the no-fault text.
     */
    val adviceLiveData = MutableLiveData<String>()

    /**
     * 删除报告
     */
    fun deleteReport(id: String) {
        viewModelScope.launch {
            // Deletes by matching the id property's name against the given id string. The result
            // is only logged and nothing is posted, so observers are not told about the deletion.
            val delResult = CodeRecordDBM.deleteByParams(CodeRecord::id.name, id)
            LogUtil.i("删除报告，结果：$delResult")
        }
    }

    /**
     * 故障码页展示数据
     */
    fun getFaultCodes(id: String) {
        viewModelScope.launch {
            // A missing record skips both loops, so an empty list and the no-fault advice are
            // still posted.
            val codeRecord: CodeRecord? = CodeRecordDBM.find(id.toLong())

            // Severity is ranked in reverse of data.level: level 1 gives maxLevel 3 and level 3
            // gives maxLevel 1. Advice only ever moves up. For levels 3, 1, 2 in that order, 3
            // sets rank 1 with level-3 advice. Then 1 raises it to rank 3 with level-1 advice.
            // Then 2 changes nothing, because 3 < 2 is false.
            var maxLevel = 0
            var advice = getStringFromResource(R.string.report_no_fault_code)
            var faultLevelImg = R.drawable.fault_level_normal
            val showData = ArrayList<ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>>()

            codeRecord?.detailsResult?.currentData?.run {
                for (data in this) {
                    // Any level outside 1 to 3 is shown as Level3 but leaves maxLevel and the
                    // advice unchanged.
                    var faultlevel = ReportFaultCodeBean.Level.Level3
                    when (data.level) {
                        1 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level1
                            if (maxLevel < 3) {
                                maxLevel = 3
                                faultLevelImg = R.drawable.fault_level_1
                                advice = getStringFromResource(R.string.report_advice_level1)
                            }
                        }
                        2 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level2
                            if (maxLevel < 2) {
                                maxLevel = 2
                                faultLevelImg = R.drawable.fault_level_2
                                advice = getStringFromResource(R.string.report_advice_level2)
                            }
                        }
                        3 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level3
                            if (maxLevel < 1) {
                                maxLevel = 1
                                faultLevelImg = R.drawable.fault_level_3
                                advice = getStringFromResource(R.string.report_advice_level3)
                            }
                        }
                    }
                    showData.add(
                        ReportFaultCodeBean(
                            code = data.code ?: "",
                            level = faultlevel,
                            define = data.define ?: "",
                            data = data
                        )
                    )
                }
            }

            // Pending codes share maxLevel with current codes. A severe pending code can therefore
            // raise the advice above what the current codes set, but never lower it.
            codeRecord?.detailsResult?.pendingData?.run {
                for (data in this) {
                    var faultlevel = ReportFaultCodeBean.Level.Level3
                    when (data.level) {
                        1 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level1
                            if (maxLevel < 3) {
                                maxLevel = 3
                                advice = getStringFromResource(R.string.report_advice_level1)
                            }
                        }
                        2 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level2
                            if (maxLevel < 2) {
                                maxLevel = 2
                                advice = getStringFromResource(R.string.report_advice_level2)
                            }
                        }
                        3 -> {
                            faultlevel = ReportFaultCodeBean.Level.Level3
                            if (maxLevel < 1) {
                                maxLevel = 1
                                advice = getStringFromResource(R.string.report_advice_level3)
                            }
                        }
                    }
                    showData.add(
                        ReportFaultCodeBean(
                            code = data.code ?: "",
                            level = faultlevel,
                            define = data.define ?: "",
                            data = data
                        )
                    )
                }
            }
            // postValue is used, so the values are delivered on the main thread whatever thread
            // this runs on. Observers of either field may see one update before the other.
            adviceLiveData.postValue(advice)
            faultCodeLiveData.postValue(showData)
        }
    }

    /**
     * header 展示数据
     */
    fun getHeadData(id: String) {
        viewModelScope.launch {

            // When no record exists nothing is posted, and the header keeps its previous value.
            val codeRecord: CodeRecord = CodeRecordDBM.find(id.toLong()) ?: return@launch

            var name = ""
            var vin = ""

            val make = codeRecord.maker ?: ""

            // The vehicle link is optional. If the id is missing or no vehicle is found, the model
            // name and VIN stay empty strings. A vehicle id that does not parse as a Long throws
            // here.
            codeRecord.vehicleLId?.run {
                val vehicleL: VehicleL? = VehicleDBM.find(this.toLong())
                if (vehicleL != null) {
                    name = vehicleL.name ?: ""
                    vin = vehicleL.vin ?: ""
                }
            }

            // The last two constructor arguments are passed by position as null.
            val bean = ReportHeadBean<String>(
                time = codeRecord.creationTime ?: "",
                vehicleName = name,
                vin = vin,
                make = make,
                deviceName = codeRecord.deviceName ?: "",
                null,
                null
            )

            headLiveData.postValue(bean)
        }
    }

    /**
     * system 展示数据
     */
    fun getSystemData(id: String) {
        viewModelScope.launch {

            // A missing record skips the whole block at the if below, so nothing is posted.
            val codeRecord: CodeRecord? = CodeRecordDBM.find(id.toLong())

            // Every system defaults to true. A system that has no entry in systemResult, or whose
            // name does not match, is reported as true.
            var sysStart = true
            var sysFire = true
            var sysInlet = true
            var sysVehicle = true
            var sysNetwork = true
            var sysCooling = true
            var sysDraindown = true

            if (codeRecord != null) {
                codeRecord.systemResult?.run {
                    // Entries are matched by comparing data.system with these resource strings, so
                    // the stored name must equal the string for the current locale. If a system
                    // appears twice, the later entry wins. Entries with any other name are
                    // ignored.
                    val faultStart = getStringFromResource(R.string.fault_start_system)
                    val faultFire = getStringFromResource(R.string.fault_ignition_system)
                    val faultInlet = getStringFromResource(R.string.fault_air_intake_system)
                    val faultVehicle = getStringFromResource(R.string.fault_dynamical_system)
                    val faultNetwork = getStringFromResource(R.string.fault_network_system)
                    val faultCooling = getStringFromResource(R.string.fault_cooling_system)
                    val faultDraindown = getStringFromResource(R.string.fault_draindown_system)

                    for (data in this) {
                        when (data.system) {
                            faultStart -> sysStart = data.status
                            faultFire -> sysFire = data.status
                            faultInlet -> sysInlet = data.status
                            faultVehicle -> sysVehicle = data.status
                            faultNetwork -> sysNetwork = data.status
                            faultCooling -> sysCooling = data.status
                            faultDraindown -> sysDraindown = data.status
                        }
                    }
                }

                var date = ""
                codeRecord.creationTime?.run {
                    // creationTime must match the full date-time pattern. Only the date part is
                    // kept. If the text does not parse, date falls back to an empty string.
                    val time = TimeUtils.parseDateTime(this, "yyyy-MM-dd HH:mm:ss")
                    date = time?.run {
                        TimeUtils.formatDateTime(this, "yyyy-MM-dd")
                    } ?: ""
                }

                val bean = ReportSystemBean<String>(
                    date = date,
                    startingSystem = sysStart,
                    ignitionSystem = sysFire,
                    intakeSystem = sysInlet,
                    powerSystem = sysVehicle,
                    networkSystem = sysNetwork,
                    coolingSystem = sysCooling,
                    emissionSystem = sysDraindown
                )

                systemLiveData.postValue(bean)
            }
        }
    }
}
