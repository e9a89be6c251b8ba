/*
 * Drives a head-up display screen by polling two OBD values through TelmenoSDK and publishing
 * them as integers in LiveData. sentCommand starts the process: the listener is added and a probe
 * request goes out while isCheck is true. onResponseCallback ticks each answer off pidSenseList
 * and records unsupported pids. When every probe has answered, a mode 1 request is sent for
 * currentPosition. After that, each 103 callback sends the request again, so polling continues
 * until isDisconnect is set or sending is cancelled.
 */
package com.telmeno.suichebao.ui.hud.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.google.gson.reflect.TypeToken

class HudViewModel : BaseDeviceViewModel() {

    /**
     * Once isDisconnect is true, onResponseCallback drops every response by returning null at its
     * first line.
     */
    fun seConnectDisconnect(isDisconnect: Boolean) {
        this.isDisconnect = isDisconnect
        connectDisconnectLiveData.value = isDisconnect
    }

    /**
     * Only publishes true. It leaves isDisconnect false, so responses are still processed
     * afterwards.
     */
    override fun disconnect(msg: String?) {
        connectDisconnectLiveData.value = true
    }


    override fun onCleared() {
        super.onCleared()
        // Stops SDK callbacks reaching this view model after it is cleared.
        removeTelmenoListener()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Each creation starts over with the support probe, so the next send uses mode 0.
        isCheck = true
    }

    override fun onResume(owner: LifecycleOwner) {
        // The listener is added again only if sentCommand has already started polling.
        if (isStartPid) {
            addTelmenoListener()
        }
    }

    override fun onResponseCallback(
        cmd: Int,
        msg: String?,
    ): String? {
        // Every path returns null, so this callback never gives the SDK a reply string.
        if (isDisconnect) return null
        if (307 == cmd) {
            if ((!TextUtils.isEmpty(msg))) {
                msg?.let {
                    val beanStatus = gson(true).fromJson<DataStreamBean>(
                        it,
                        object : TypeToken<DataStreamBean>() {}.type
                    )

                    val status = beanStatus.status
                    if (isCheck) {
                        // Removing a pid that is not in the list does nothing, so a repeated probe
                        // answer cannot make the pending count wrong.
                        pidSenseList.remove(beanStatus.pid)
                        val notSupport = TelmenoOBDParse.isNotSupport(
                            TelmenoSDK.getTelmenoSdk(this),
                            status
                        )

                        // An unsupported pid is recorded once and publishes -1 instead of a
                        // reading, so observers can tell it apart from a measured value.
                        if (notSupport) {
                            if (!notSupportPids.contains(beanStatus.pid)) {
                                notSupportPids.add(beanStatus.pid)
                            }
                            when (beanStatus.pid) {
                                17 -> {
                                    revResultLiveData.value = -1
                                }
                                18 -> {
                                    speedResultLiveData.value = -1
                                }
                            }
                        }
                        // Runs when both probes have answered. It ends the check phase, turns
                        // loading off and sends the first real request for the saved position.
                        if (pidSenseList.isEmpty()) {
                            isCheck = false
                            loadingLivData.value = isCheck
                            sendObdReadMultiplePidValue(currentPosition)
                        }
                    } else {
                        if (TelmenoOBDParse.isStatus(
                                TelmenoSDK.getTelmenoSdk(this), status
                            )
                        ) {
                            when (beanStatus.event) {
                                0 -> {
                                    // A response with no value ends the callback without
                                    // publishing anything.
                                    val value: String = beanStatus.value?.value ?: return null
                                    when (beanStatus.pid) {
                                        18 -> {
                                            speedResultLiveData.value = value.toDouble().toInt()
                                        }
                                        17 -> {
                                            revResultLiveData.value = value.toDouble().toInt()
                                        }
                                    }

                                }
                                // A list response can carry both pids. Entries whose value is null
                                // are skipped by return@forEach, which moves on to the next entry.
                                1 -> {
                                    val beanList = ArrayList<DataStreamBean.Value>()
                                    beanStatus.values?.let {
                                        beanList.addAll(it)
                                    }
                                    if (beanList.isEmpty()) return null
                                    beanList.forEach {
                                        val value: String = it.value ?: return@forEach
                                        val dataPid = it.pid
                                        when (dataPid) {
                                            18 -> {
                                                speedResultLiveData.value =
                                                    value.toDouble().toInt()
                                            }
                                            17 -> {
                                                revResultLiveData.value =
                                                    value.toDouble().toInt()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (103 == cmd) {
            // Resends the request while polling. If the last build found nothing to send, one 103
            // is skipped and the flag is reset, so the following 103 tries again.
            if (isStartPid) {
                if (!isPidEmpty)
                    sendObdReadMultiplePidValue(currentPosition)
                isPidEmpty = false
            }
        }
        return null
    }


    private var isDisconnect: Boolean = false
    var isStartPid: Boolean = false
    private var currentPosition: Int = 0
    val loadingLivData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val connectDisconnectLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val reversalLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val animationLiveData: MutableLiveData<Pair<Int, Boolean>> by lazy {
        MutableLiveData<Pair<Int, Boolean>>()
    }

    val speedResultLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val revResultLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }


    /**
     * Rebuilt from scratch on every send, so it only ever holds the pids of the current request.
     */
    private val pidList: MutableList<Int> by lazy {
        ArrayList()
    }

    /**
     * Filled during the probe and kept across sends, so every later request leaves these pids out.
     */
    private val notSupportPids: MutableList<Int> by lazy {
        ArrayList()
    }

    private var isCheck: Boolean = true

    /**
     * Set when a built request has no pids left. It stops the next 103 callback from resending.
     */
    private var isPidEmpty: Boolean = false

    /**
     * 发送检测公共指令集合
     */
    private val pidSenseList: MutableList<Int> by lazy {
        ArrayList()
    }

    @Synchronized
    fun sendObdReadMultiplePidValue(currentPosition: Int) {
        this.currentPosition = currentPosition
        pidList.clear()

        if (isCheck) {
            pidList.addAll(mutableListOf(18, 17))
            pidSenseList.clear()
            pidSenseList.addAll(pidList)
            // This calls the SDK extension on the SDK with a mode and the list. It is not a
            // recursive call to this method.
            TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(0,
                pidList
            )
        } else {
            when (currentPosition) {
                0 -> {
                    pidList.add(18)
                }
                1 -> {
                    pidList.add(18)
                    pidList.add(17)
                }
                2 -> {
                    pidList.add(18)
                }
            }
            // Example: at position 1 with 17 marked unsupported, [18, 17] becomes [18].
            notSupportPids.forEach {
                pidList.remove(it)
            }
            if (!pidList.isNullOrEmpty()) {
                TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(1,
                    pidList
                )
            } else {
                // Nothing is left to send, so the flag is set and the SDK's pending sending is
                // cancelled.
                isPidEmpty = true
                LogUtil.i("pid 数据为null", tag = TAG)
                globalCancelSending()
            }
        }

    }


    fun cancelExecute() {
        // Removes the listener as well, so responses that arrive late are not handled.
        removeTelmenoListener()
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    fun globalCancelSending() {
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    override fun sentCommand() {
        // Nothing starts without a connected car. The listener is added before the first send so
        // the first response is caught.
        if (isConnectCar()) {
            isStartPid = true
            addTelmenoListener()
            sendObdReadMultiplePidValue(currentPosition)
        }
    }

}
