/*
 * Builds the data for a performance report from one saved code record, looked up by its string id.
 * The header fields come from the record and its linked vehicle and are posted to headLiveData.
 * The stored performance result is passed to a lazily created PerformanceTestResultViewModel. Each
 * call runs in its own viewModelScope coroutine.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.performance.viewmodel.PerformanceTestResultViewModel
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class PerformanceReportViewModel : BaseViewModel() {
    /**
     * Created on first access, and getBatResult feeds results into this instance, so observers
     * must read them from here.
     */
    val mPerformanceResultViewModel: PerformanceTestResultViewModel by lazy {
        PerformanceTestResultViewModel()
    }


    val headLiveData = MutableLiveData<ReportHeadBean<String>>()

    fun getHeadData(id: String) {
        viewModelScope.launch {
            // id.toLong() throws if the id is not numeric, and a missing record posts nothing.
            val codeRecord = CodeRecordDBM.find(id.toLong()) as CodeRecord? ?: return@launch
            var carName = ""
            var vinNo: String = ""
            val factoryName = codeRecord.maker ?: ""
            val vehicleLId = codeRecord.vehicleLId
            // Without a linked or found vehicle, the name and VIN stay empty strings.
            if (vehicleLId != null) {
                val vehicle = VehicleDBM.find(vehicleLId.toLong()) as VehicleL?
                if (vehicle != null) {
                    carName = vehicle.name ?: ""
                    vinNo = vehicle.vin ?: ""
                }
            }
            headLiveData.postValue(
                ReportHeadBean(
                    codeRecord.creationTime ?: "",
                    carName,
                    vinNo,
                    factoryName,
                    codeRecord.deviceName ?: "",
                    null,
                    null
                )
            )
        }
    }


    fun getBatResult(id: String) {
        viewModelScope.launch {
            val codeRecord = CodeRecordDBM.find(id.toLong()) as CodeRecord?
            codeRecord?.performanceResult?.let {
                mPerformanceResultViewModel.dealPerformanceRecordData(it)
            }
        }
    }


    fun deleteReport(id: String) {
        viewModelScope.launch {
            // The delete matches the "id" column against the id string as given, and its result is
            // only logged.
            val result = CodeRecordDBM.deleteByParams("id", id)
            LogUtil.i("删除报告，结果：${result}")
        }
    }
}
