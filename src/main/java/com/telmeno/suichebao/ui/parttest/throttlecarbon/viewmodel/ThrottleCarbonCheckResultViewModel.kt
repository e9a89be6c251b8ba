/*
 * Loads a saved code record by id on viewModelScope and posts its throttleCheckResult to
 * reportLiveData. postValue lets the coroutine deliver from any thread, and a missing record posts
 * null.
 */
package com.telmeno.suichebao.ui.parttest.throttlecarbon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import kotlinx.coroutines.launch

class ThrottleCarbonCheckResultViewModel : BaseViewModel() {
    val reportLiveData = MutableLiveData<ThrottleCheckResultBean?>()

    fun dealCharData(recordId: Long) {
        viewModelScope.launch {
            val codeRecord= CodeRecordDBM.find(recordId)
            reportLiveData.postValue(
                 codeRecord?.throttleCheckResult
            )
        }
    }
}
