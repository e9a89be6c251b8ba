/*
 * Loads a stored code record by id and publishes its fuel system check result and a report header
 * through LiveData, or deletes the record. Each method starts its own coroutine in viewModelScope,
 * so the calls are independent, stop when the view model is cleared, and deliver their results
 * later through postValue.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class FuelOilReportViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<FuelSystemCheckResultBean>()
    val headLiveData = MutableLiveData<ReportHeadBean<String>>()
    fun deleteReport(id: String) {
        viewModelScope.launch {
            val result = CodeRecordDBM.deleteByParams("id", id)
            // The delete result is only logged, not exposed to observers.
            LogUtil.i("删除报告，结果：$result")
        }
    }

    fun getBatResult(id: String) {
        viewModelScope.launch {
            // A non-numeric id makes toLong throw inside the coroutine.
            val codeRecord = CodeRecordDBM.find(id.toLong())
            val fuelSystemCheckResult = codeRecord?.fuelSystemCheckResult
            // If the record or its result is missing, nothing is posted, so observers keep any
            // earlier value.
            if (fuelSystemCheckResult != null) {
                resultLiveData.postValue(fuelSystemCheckResult)
            }
        }
    }

    fun getHeadData(id: String) {
        viewModelScope.launch {
            val codeRecord = CodeRecordDBM.find(id.toLong()) ?: return@launch
            var carName = ""
            var vin = ""
            val maker = codeRecord.maker ?: ""
            // carName and vin stay empty when the record has no vehicle id or no matching vehicle
            // exists.
            codeRecord.vehicleLId?.let { vehicleId ->
                VehicleDBM.find(vehicleId.toLong())?.let { vehicle ->
                    carName = vehicle.name ?: ""
                    vin = vehicle.vin ?: ""
                }
            }
            // Absent record fields become empty strings; the last two arguments are always null
            // here.
            val headBean = ReportHeadBean<String>(
                codeRecord.creationTime ?: "",
                carName,
                vin,
                maker,
                codeRecord.deviceName ?: "",
                null,
                null
            )
            headLiveData.postValue(headBean)
        }
    }
}
