/*
 * Loads one saved record by its numeric id and hands two views of it to observers: the throttle
 * check result and the report header data. Each method runs its lookup in its own coroutine in
 * viewModelScope and publishes with postValue, so the methods can be called in any order. The
 * header is built from the record and the vehicle it links to. A non-numeric id makes toLong()
 * throw inside the coroutine.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.launch

class ThrottleCarbonReportViewModel  : BaseViewModel() {

    val resultLiveData = MutableLiveData<ThrottleCheckResultBean>()

    val headLiveData = MutableLiveData<ReportHeadBean<String>>()

    //获取节气门
    fun getBatResult(id: String) {
        viewModelScope.launch {
            val codeRecordL = CodeRecordDBM.find(id.toLong())

            // When the record or its throttle result is missing, nothing is posted and observers
            // keep any earlier value.
            codeRecordL?.throttleCheckResult?.let {
                resultLiveData.postValue(it)
            }
        }
    }


    fun getHeadData(id: String) {
        viewModelScope.launch {
            // A missing record posts no header at all, not an empty one.
            val recordDB = CodeRecordDBM.find(id.toLong()) ?: return@launch

            //设备
            val deviceName = recordDB.deviceName ?: ""

            //创建时间
            val createTime = recordDB.creationTime ?: ""

            var vehicleName = ""
            var vehicleVin = ""

            //厂商
            val maker = recordDB.maker ?: ""

            //车辆
            recordDB.vehicleLId?.toLong()?.let {
                VehicleDBM.find(it)?.let {
                    vehicleName = it.name ?: ""
                    vehicleVin = it.vin ?: ""
                }
            }


            // The last two header fields are always passed as null here.
            val headBean = ReportHeadBean<String>(
                createTime, vehicleName, vehicleVin, maker, deviceName, null, null
            )

            headLiveData.postValue(headBean)
        }
    }

    fun deleteReport(id: String) {
        viewModelScope.launch {
            // The Int returned by the delete is only logged; callers get no signal of success.
            val result: Int = CodeRecordDBM.deleteByParams("id", id)
            LogUtil.i("删除报告，结果：$result")
        }
    }
}
