/*
 * Loads one saved record by id for a schedule analysis report. It posts a header bean to
 * headLiveData and the trip result to resultLiveData. deleteReport removes the record by id.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.schedule.TripL
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class ReportScheduleViewModel : BaseViewModel() {
    /**
     * Created lazily on first access; observers and getData share the same instance.
     */
    val headLiveData by lazy {
        MutableLiveData<ReportHeadBean<String>>()
    }

    val resultLiveData by lazy {
        MutableLiveData<TripL>()
    }

    /**
     * Deletes rows whose "id" column matches; the returned count is only logged.
     */
    fun deleteReport(id: String) {
        viewModelScope.launch {
            val line = CodeRecordDBM.deleteByParams("id", id)
            LogUtil.i("删除报告，结果：$line")
        }
    }

    /**
     * id must parse as a Long, or toLong throws inside the coroutine. A missing record posts null
     * to both LiveData. Vehicle name and VIN fall back to "" when vehicleLId is null or no vehicle
     * is found.
     */
    fun getData(id: String) {
        viewModelScope.launch {
            val record = CodeRecordDBM.find(id.toLong())
            if (record == null) {
                headLiveData.postValue(null)
                resultLiveData.postValue(null)
                return@launch
            }
            var vehicleName = ""
            var vin = ""
            val maker = record.maker ?: ""
            val vehicleLId = record.vehicleLId
            if (vehicleLId != null) {
                val vehicleL = VehicleDBM.find(vehicleLId.toLong())
                if (vehicleL != null) {
                    vehicleName = vehicleL.name ?: ""
                    vin = vehicleL.vin ?: ""
                }
            }

            val headBean = ReportHeadBean<String>(
                record.creationTime ?: "",
                vehicleName,
                vin,
                maker,
                record.deviceName ?: "",
                null,
                null
            )
            headLiveData.postValue(headBean)
            resultLiveData.postValue(record.tripLResult)
        }
    }
}
