/*
 * Looks up one stored check record by id in a coroutine and publishes its air-flow result through
 * LiveData for the result page.
 */
package com.telmeno.suichebao.ui.parttest.airmassflow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean

import kotlinx.coroutines.launch

class AirMassFlowCheckResultViewModel : BaseViewModel() {

    /**
     * 检测结果展示所用到的数据类
     */
    val reportLiveData = MutableLiveData<AirMassFlowCheckResultBean>()


    /**
     * The posted value is null when the record or its air-flow result is missing, and the result
     * page then leaves its views unchanged.
     */
    fun dealCharData(recordId: Long) {
        viewModelScope.launch {
            val charDataResponse = CodeRecordDBM.find(recordId)
            reportLiveData.postValue(charDataResponse?.airMassFlowCheckResult)
        }
    }


}
