/*
 * Builds the list of report categories shown for one vehicle. It queries the record store once for
 * each saved record type, and separately for China check reports. Only the types that returned
 * records are kept, each wrapped in a ReportCategoryBean with a localized title, an icon and its
 * records. The finished list is posted to liveData. The display order comes from the order of the
 * if-blocks below, not from the order of the queries, so callers observe liveData and then call
 * getCategories whenever the list must be rebuilt.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.record.manager.RecordSaveTypeEnum
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean.ReportCategory
import kotlinx.coroutines.launch

class ReportCategoryViewModel : BaseViewModel() {
    /**
     * Holds the latest category list. This class only ever posts a non-null list, which is empty
     * when the vehicle has no saved records of any supported type.
     */
    val liveData = MutableLiveData<List<ReportCategoryBean<List<Parcelable>>>>()

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared and nothing
     * is posted in that case. The queries run one after another inside the coroutine, not in
     * parallel.
     */
    fun getCategories(vehicleId: Long) {
        viewModelScope.launch {
            // Each CodeRecordDBM query filters on both the record's save type and the given
            // vehicle id, so records from other vehicles never appear in a category.
            val faultCodeLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.FaultCode.saveType,
                vehicleId
            )

            val specialAllCarScanLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.SpecialAllCarScan.saveType,
                vehicleId
            )

            val freezeFrameLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.FreezeFrame.saveType,
                vehicleId
            )

            // China check reports come from their own manager, keyed only by vehicle id and not by
            // a save type.
            val chinaCheckLs = ChinaCheckReportLDBM.findAllChinaCheckReportL(vehicleId)

            val batteryCheckLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.BatteryCheck.saveType,
                vehicleId
            )

            val throttleCheckLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.ThrottleCheck.saveType,
                vehicleId
            )
            val fuelOilCheckLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.FuelOilCheck.saveType,
                vehicleId
            )
            val airMassFlowCheckCheckLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.AirMassFlowCheck.saveType,
                vehicleId
            )
            val performanceTestLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.PerformanceTest.saveType,
                vehicleId
            )
            val startScheduleAnalysisLs = CodeRecordDBM.findSavaTypeVehicleId(
                RecordSaveTypeEnum.StartScheduleAnalysis.saveType,
                vehicleId
            )
            // A category is included only when its query returned at least one record; the lists
            // themselves are passed through unchanged.
            val hasFaultCode = faultCodeLs.isNotEmpty()
            val hasSpecialCarFaultCode = specialAllCarScanLs.isNotEmpty()
            val hasFreezeFrame = freezeFrameLs.isNotEmpty()
            val hasChinacheck = chinaCheckLs.isNotEmpty()
            val hasBatteryCheck = batteryCheckLs.isNotEmpty()
            val hasThrottleCheckCheck = throttleCheckLs.isNotEmpty()
            val hasFuelOilCheck = fuelOilCheckLs.isNotEmpty()
            val hasAirMassFlowCheck = airMassFlowCheckCheckLs.isNotEmpty()
            val hasPerformanceTest = performanceTestLs.isNotEmpty()
            val hasStartScheduleAnalysis = startScheduleAnalysisLs.isNotEmpty()
            // The list's final order is fault code, special all-car scan, freeze frame, throttle,
            // fuel oil, air mass flow, China check, battery, performance test, start schedule
            // analysis. For example, a vehicle with only battery and freeze frame records yields
            // [FreezeFrame, BatteryCheck].
            val reportList = arrayListOf<ReportCategoryBean<List<Parcelable>>>()
            // The title string is resolved when this runs, so it follows the app language at the
            // time getCategories is called, not when the list is later displayed.
            if (hasFaultCode) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.FaultCode,
                        R.string.report_category_fault_code.getStringFromResource(),
                        R.mipmap.icon_fault_scanning,
                        faultCodeLs as List<Parcelable>
                    )
                )
            }

            if (hasSpecialCarFaultCode) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.SpecialCarFaultCode,
                        R.string.wholevehicleinspectionreport.getStringFromResource(),
                        R.drawable.ic_ic_report_category_special_car_fault_code,
                        specialAllCarScanLs as List<Parcelable>
                    )
                )
            }

            if (hasFreezeFrame) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.FreezeFrame,
                        R.string.report_category_freeze_frame.getStringFromResource(),
                        R.drawable.ic_report_category_freeze_frame,
                        freezeFrameLs as List<Parcelable>
                    )
                )
            }

            if (hasThrottleCheckCheck) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.ThrottleCheck,
                        R.string.report_throttle_carbon_check.getStringFromResource(),
                        R.drawable.icon_report_category_throttle,
                        throttleCheckLs as List<Parcelable>
                    )
                )
            }

            if (hasFuelOilCheck) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.FuelOilCheck,
                        R.string.report_fuel_oil_check.getStringFromResource(),
                        R.drawable.icon_report_category_fuel_oil,
                        fuelOilCheckLs as List<Parcelable>
                    )
                )
            }

            if (hasAirMassFlowCheck) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.AirMassFlowCheck,
                        R.string.report_air_mass_flow_check.getStringFromResource(),
                        R.drawable.icon_report_category_airmass_flow,
                        airMassFlowCheckCheckLs as List<Parcelable>
                    )
                )
            }

            // China check is queried fourth but appended after the air mass flow entry, which is
            // why it appears later in the list.
            if (hasChinacheck) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.ChinaCheck,
                        R.string.annual_pre_inspection_report.getStringFromResource(),
                        R.drawable.icon_china_check,
                        chinaCheckLs as List<Parcelable>
                    )
                )
            }

            if (hasBatteryCheck) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.BatteryCheck,
                        R.string.report_battery_check.getStringFromResource(),
                        R.drawable.icon_battery_check,
                        batteryCheckLs as List<Parcelable>
                    )
                )
            }

            if (hasPerformanceTest) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.PerformanceTest,
                        R.string.report_performance_test.getStringFromResource(),
                        R.drawable.icon_performance_test,
                        performanceTestLs as List<Parcelable>
                    )
                )
            }

            if (hasStartScheduleAnalysis) {
                reportList.add(
                    ReportCategoryBean(
                        ReportCategory.StartScheduleAnalysis,
                        R.string.schedule_analyse_report.getStringFromResource(),
                        R.drawable.icon_schedule_analysistype,
                        startScheduleAnalysisLs as List<Parcelable>
                    )
                )
            }

            // postValue hands the list to the main thread. If getCategories runs twice before that
            // delivery, observers may only receive the last list.
            liveData.postValue(reportList)
        }
    }
}
