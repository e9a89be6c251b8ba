/*
 * Loads one saved fault-code record by the id passed in the intent, merges its current and pending
 * codes into a single list and publishes it for display. It also sends a clear-faults command to a
 * connected car and reports whether it worked. The three getters return 0 or an empty string until
 * parseData has found a record.
 */
package com.telmeno.suichebao.ui.diagnosis.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK.getTelmenoSdk
import com.telmeno.suichebao.telmeno.clearFaults
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import kotlinx.coroutines.runBlocking

class FaultDiagnosisItemDetailsViewModel : BaseDeviceViewModel() {

    private var codeRecord: CodeRecord? = null
    fun getDeviceId(): Long = codeRecord?.deviceId ?: 0
    fun getVehicleLId(): Long = codeRecord?.vehicleLId ?: 0
    fun getMaker(): String = codeRecord?.maker ?: ""

    val dataLiveData by lazy { MutableLiveData<List<ReadCodesDefineKtxBean.Data>>() }
    val clearCodeLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * runBlocking holds the calling thread until the database lookup returns. A missing extra
     * gives id 0L.
     */
    fun parseData(intent: Intent) = runBlocking {
        val result = intent.getLongExtra("diagnosis_result_details_intent", 0L)
        codeRecord = CodeRecordDBM.find(result)
        val array = arrayListOf<ReadCodesDefineKtxBean.Data>()
        // If no record or no details result is found, an empty list is still posted, so observers
        // always get a value.
        codeRecord?.detailsResult?.run {
            currentData?.run {
                for (current in this) {
                    // Each code is tagged 0 for current and 1 for pending, and current codes come
                    // first. For example, 2 current and 1 pending give types [0, 0, 1].
                    current.type = 0
                }
                array.addAll(this)
            }
            pendingData?.run {
                for (pending in this) {
                    pending.type = 1
                }
                array.addAll(this)
            }
        }
        // postValue lets this run off the main thread.
        dataLiveData.postValue(array)
    }


    override fun sentCommand() {
        // With no car connected, nothing is sent and clearCodeLiveData stays unchanged.
        if (isConnectCar()) {
            getTelmenoSdk().clearFaults()
        }
    }

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            // response to the clear-faults command
            305 -> {
                // A null reply is reported as a failed clear.
                if (msg != null) {
                    val simpleResult = TelmenoOBDParse.isSuccessful(getTelmenoSdk(), msg)
                    clearCodeLiveData.value = simpleResult
                } else {
                    clearCodeLiveData.value = false
                }
            }
        }
        // Every command, handled or not, returns null.
        return null
    }
}
