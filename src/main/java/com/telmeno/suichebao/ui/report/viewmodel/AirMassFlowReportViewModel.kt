/*
 * Loads a saved diagnostic record by id through CodeRecordDBM on viewModelScope and publishes
 * either its air mass flow check result or a report header through LiveData. It can also delete
 * the record. The header combines record fields with the linked vehicle's name and VIN from
 * VehicleDBM. Values arrive through postValue, and nothing is posted when the record or its result
 * is missing.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class AirMassFlowReportViewModel : BaseViewModel() {
    private val resultLiveData: MutableLiveData<AirMassFlowCheckResultBean> = MutableLiveData()
    private val headLiveData: MutableLiveData<ReportHeadBean<String>> = MutableLiveData()


    fun deleteReport(id: String) {
        viewModelScope.launch {
            // Deletes rows whose "id" column matches; the outcome is only logged, not reported to
            // observers.
            val result = CodeRecordDBM.deleteByParams(
                "id",
                id
            )
            LogUtil.i("删除报告，结果：${result}")
        }
    }

    fun getBatResult(id: String) {
        viewModelScope.launch {
            // toLong throws NumberFormatException for an id that is not numeric.
            CodeRecordDBM.find(id.toLong())?.let {
                it.airMassFlowCheckResult?.let { bean ->
                    resultLiveData.postValue(bean)
                }
            }
        }
    }

    fun getHeadData(id: String) {
        // Empty-string defaults let the header still be posted when the maker or vehicle is
        // absent.
        var vehicleModel = ""
        var vehicleVin = ""
        var maker = ""
        viewModelScope.launch {
            CodeRecordDBM.find(id.toLong())?.let {
                if (!it.maker.isNullOrEmpty()) {
                    maker = it.maker!!
                }
                it.vehicleLId?.apply {
                    val vehicleL = VehicleDBM.find(this.toLong())
                    vehicleL?.let { vehicle ->
                        if (!vehicle.name.isNullOrEmpty()) {
                            vehicleModel = vehicle.name!!
                        }
                        if (!vehicle.vin.isNullOrEmpty()) {
                            vehicleVin = vehicle.vin!!
                        }
                    }
                }
                // Creation time is the main text, vehicle name and VIN fill the left and right,
                // and maker and device name fill the sub row.
                val headBean = ReportHeadBean<String>(
                    time = it.creationTime?:"",
                    vehicleName = vehicleModel,
                    vin = vehicleVin,
                    make = maker,
                    deviceName = it.deviceName?:"",
                    null,
                    null,
                )
                headLiveData.postValue(headBean)
            }
        }
    }

    /**
     * Observers receive the bean posted by getBatResult.
     */
    fun getResultLiveData(): MutableLiveData<AirMassFlowCheckResultBean>{
        return resultLiveData
    }

    /**
     * Observers receive the header built by getHeadData.
     */
    fun getHeadLiveData(): MutableLiveData<ReportHeadBean<String>> {
        return headLiveData
    }


}
