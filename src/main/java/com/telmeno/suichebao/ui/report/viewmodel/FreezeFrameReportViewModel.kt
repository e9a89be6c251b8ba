/*
 * Loads one code record by its numeric string id and publishes report data for a freeze-frame
 * report: a header built from the record and its linked vehicle, and a list of freeze-frame
 * entries. Each call runs in viewModelScope and delivers results through postValue, while deletion
 * only logs its outcome.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.report.model.ReportFreezeFrameBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class FreezeFrameReportViewModel : BaseViewModel(){
    val headLiveData :MutableLiveData<ReportHeadBean<String>> = MutableLiveData()
    val freezeFrameLiveData :MutableLiveData<List<ReportFreezeFrameBean<String>>> = MutableLiveData()

    fun deleteReport(id:String){
        viewModelScope.launch {
            // Deletes rows whose id column, named from the CodeRecord id property, matches the
            // given string.
            val result = CodeRecordDBM.deleteByParams(CodeRecord::id.name,id)
            LogUtil.i("删除报告，结果：$result")
        }
    }

    fun getHeadData(id:String){
        viewModelScope.launch {
            // The id must parse as a Long. If no record matches, nothing is posted, so
            // headLiveData keeps its earlier value.
            val record = CodeRecordDBM.find(id.toLong()) ?: return@launch

            var vehicleName = ""
            var vin = ""
            val maker = record.maker ?: ""
            // Vehicle name and VIN stay empty when the record has no vehicle id or no vehicle
            // matches it.
            record.vehicleLId?.let {
                val vehicle = VehicleDBM.find(it.toLong())
                if (vehicle != null) {
                    vehicleName = vehicle.name ?: ""
                    vin = vehicle.vin ?: ""
                }
            }
            // Null text fields become empty strings. The header leaves the begin and end times
            // null.
            val bean = ReportHeadBean<String>(
                time = record.creationTime ?: "",
                vehicleName = vehicleName,
                vin = vin,
                make = maker,
                deviceName = record.deviceName ?: "",
                beginTime = null,
                endTime = null
            )
            headLiveData.postValue(bean)
        }
    }

    fun getFreezeFrames(id:String){
        viewModelScope.launch {
            // Unlike getHeadData, a missing record or null freeze-frame result still posts an
            // empty list.
            val record = CodeRecordDBM.find(id.toLong())
            val freezeFrames = record?.freezeFrameResult
            val data = mutableListOf<ReportFreezeFrameBean<String>>()
            freezeFrames?.forEach {
                data.add(
                    ReportFreezeFrameBean(
                    name = it.name ?: "",
                    value = it.value ?: "",
                    unit = it.unit ?: ""
                ))
            }
            freezeFrameLiveData.postValue(data)
        }
    }
}
