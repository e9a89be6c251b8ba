/*
 * Reads a serialized diagnosis result from the intent and exposes its system list, total fault
 * count and show-result flag as LiveData. parseData must run first. Until then, setAdapterData and
 * setFaultDiagnosisNumber post nothing, and showViewUI posts false. The setters assign value
 * directly, so they must be called on the main thread.
 */
package com.telmeno.suichebao.ui.diagnosis.viewmodel

import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.model.CommonItemBean
import com.telmeno.suichebao.model.diagnosis.FaultDiagnosisResultBean
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean

class FaultDiagnosisResultViewModel : BaseViewModel() {

    val resultLiveData by lazy { MutableLiveData<MutableList<CommonItemBean>>() }
    val numberLiveData by lazy { MutableLiveData<Int>() }
    val showResultLiveData by lazy { MutableLiveData<Boolean>() }
    var mFaultDiagnosisResultBean: FaultDiagnosisResultBean? = null

    fun parseData(intent: Intent) {
        mFaultDiagnosisResultBean =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("diagnosis_result_key", FaultDiagnosisResultBean::class.java)
            } else {
                intent.getSerializableExtra("diagnosis_result_key") as? FaultDiagnosisResultBean
            }
    }


    fun setAdapterData() {
        mFaultDiagnosisResultBean?.run {
            resultLiveData.value = systemList
        }
    }

    /**
     * The count is the number of current codes plus the number of pending codes. For example, 2
     * current and 3 pending post 5. A null result posts 0.
     */
    fun setFaultDiagnosisNumber() {
        mFaultDiagnosisResultBean?.run {
            var number = 0
            result?.run {
                val array = arrayListOf<ReadCodesDefineKtxBean.Data>()
                currentData?.run { array.addAll(this) }
                pendingData?.run { array.addAll(this) }
                number = array.size
            }
            numberLiveData.value = number
        }
    }

    fun showViewUI() {
        // The elvis branch runs only when no bean was parsed, so the view then shows no result.
        mFaultDiagnosisResultBean?.run {
            showResultLiveData.value = isResult
        } ?: run {
            showResultLiveData.value = false
        }
    }
}
