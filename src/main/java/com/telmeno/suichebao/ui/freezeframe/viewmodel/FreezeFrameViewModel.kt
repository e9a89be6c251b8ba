/*
 * Asks the connected device for freeze-frame data and publishes the reply as a LiveData pair of a
 * success flag and a PID list. sentCommand sends readFreezeFrame only when isConnectCar is true.
 * The reply comes back through onResponseCallback under command 310, where it is parsed from JSON
 * into CommonBean, stored through PidLDBM and CodeRecordDBM, and then posted.
 */
package com.telmeno.suichebao.ui.freezeframe.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.readFreezeFrame
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.db.pid.manager.PidLDBM
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.pid.PidBean
import com.google.gson.reflect.TypeToken

/**
 * 冻结帧的VM
 */
class FreezeFrameViewModel : BaseDeviceViewModel() {
    /**
     * The first value is false only when the reply status is 10. The pair itself is set to null
     * when the reply has no message, so observers must handle null.
     */
    val pidLiveData: MutableLiveData<Pair<Boolean, List<PidBean>>> by lazy {
        MutableLiveData()
    }

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            // Only command 310 is handled, and the method returns null for every command.
            310 -> {
                if (msg != null) {
                    val result = gson(true).fromJson<CommonBean>(
                        msg,
                        object : TypeToken<CommonBean>() {}.type
                    )
                    // Status 10 posts (false, empty) and writes nothing to either store.
                    if (result.status == 10) {
                        // This assignment uses LiveData setValue, so the callback must run on the
                        // main thread.
                        pidLiveData.value = Pair(false, arrayListOf())
                    } else {
                        // updatePids runs before the empty check, so it also receives null or
                        // empty lists.
                        PidLDBM.updatePids(result.pids)
                        if (result.pids.isNullOrEmpty()) {
                            pidLiveData.value = Pair(true, arrayListOf())
                        } else {
                            // Each entry is copied into a new PidBean with eight fields, and that
                            // copied list is both saved and posted.
                            val list = arrayListOf<PidBean>()
                            result.pids.forEach {
                                list.add(
                                    PidBean(
                                        it.pid,
                                        it.simpleName,
                                        it.name,
                                        it.unit,
                                        it.valueType,
                                        it.value,
                                        it.min,
                                        it.max
                                    )
                                )
                            }
                            // A record is saved only when the reply has at least one PID.
                            CodeRecordDBM.savePidRecord(list)
                            pidLiveData.value = Pair(true, list)
                        }
                    }
                } else {
                    pidLiveData.value = null
                }
            }
        }
        return null
    }

    override fun sentCommand() {
        if (isConnectCar()) {
            // When no car is connected, nothing is sent and pidLiveData is left unchanged.
            TelmenoSDK.getTelmenoSdk(this).readFreezeFrame()
        }
    }
}
