/*
 * Looks up a saved check record by id on the view model's coroutine scope and posts its fuel
 * system result to reportLiveData for observers.
 */
package com.telmeno.suichebao.ui.parttest.fueloil.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import kotlinx.coroutines.launch

class FuelOilCheckResultViewModel : BaseViewModel() {

    val reportLiveData = MutableLiveData<FuelSystemCheckResultBean?>()

    fun dealCharData(recordId: Long) {
        viewModelScope.launch {
            // If no record matches recordId, the safe call gives null and run still executes, so
            // null is posted and observers must handle it.
            CodeRecordDBM.find(recordId)?.fuelSystemCheckResult.run {
                reportLiveData.postValue(this)
            }
        }
    }
}
