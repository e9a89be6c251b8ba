/*
 * Loads one stored diagnostic record by its id and publishes LiveData for a report screen: battery
 * results and chart points from the record's chart, and header fields from the record and its
 * linked vehicle. Each loader launches its own coroutine in viewModelScope and queries separately,
 * so there is no shared state. Nothing is posted when a lookup finds nothing.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.common.battery.BatteryManager
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.report.model.ReportBatteryBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class BatteryReportViewModel : BaseViewModel() {

    val batResultLiveData = MutableLiveData<ReportBatteryBean>()

    val headLiveData = MutableLiveData<ReportHeadBean<String>>()

    val chartEntriesLiveData = MutableLiveData<ArrayList<BatteryChartBean.Chart.Data>>()

    /**
     * Removes the record whose id column matches; the result is only logged, so callers get no
     * success or failure signal.
     */
    fun deleteReport(id: String) {
        viewModelScope.launch {
            val result = CodeRecordDBM.deleteByParams("id", id)
            LogUtil.i("删除报告，结果：$result")
        }
    }

    fun getBatResult(id: String) {
        viewModelScope.launch {
            // The id must parse as a Long, or toLong throws inside the coroutine.
            CodeRecordDBM.find(id.toLong())?.run {
                // Both LiveData are derived from the same chart, so they are updated together or
                // not at all.
                batteryResult?.chart?.let {
                    LogUtil.i("获取到电池图表数据：${it.toJson()}")
                    batResultLiveData.postValue(BatteryManager.dealBatteryData(it, 1))
                    chartEntriesLiveData.postValue(BatteryManager.expandElements(it))
                }
            }
        }
    }


    fun getHeadData(id: String) {
        viewModelScope.launch {
            CodeRecordDBM.find(id.toLong())?.run {
                // Name and VIN stay empty unless the record has a vehicleLId and that vehicle is
                // found.
                var vehicleName = ""
                var vin = ""
                val maker = this.maker ?: ""
                vehicleLId?.let {
                    VehicleDBM.find(it.toLong())?.run {
                        vehicleName = this.name ?: ""
                        vin = this.vin ?: ""
                    }
                }
                // Null record fields become empty strings, and the last two header arguments are
                // always null here.
                headLiveData.postValue(
                    ReportHeadBean<String>(
                        this.creationTime ?: "",
                        vehicleName,
                        vin,
                        maker,
                        this.deviceName ?: "",
                        null,
                        null
                    )
                )
            }
        }
    }

}
