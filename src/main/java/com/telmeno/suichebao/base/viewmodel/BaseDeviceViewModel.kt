/*
 * Base view model for screens that talk to a device through the Telmeno SDK. It ties SDK listener
 * registration to the owner's lifecycle, turns SDK response codes into cancellation signals and a
 * disconnect LiveData, and offers ways to cancel pending sends. Registration lasts from onCreate
 * to onDestroy when isCompleteLifecycle returns true, and from onResume to onStop otherwise. Every
 * SDK response passes through onResponse, which handles codes 103 and 203 itself before handing
 * each code to the subclass's onResponseCallback. Code 103 settles both cancellation signals at
 * once: a flag polled by waitForCancellation and a deferred awaited by the cancelSendingAndWait
 * variants.
 */
package com.telmeno.suichebao.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.vehicle.VehicleManager

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

abstract class BaseDeviceViewModel : BaseViewModel(), DefaultLifecycleObserver,
    Telmeno.OnTelmenoListener {

    /**
     * Shared by overlapping cancel-and-wait calls for the length of their waits and cleared when
     * the last of them finishes; while it is null, a code 103 only sets the flag.
     */
    private var cancelDeferred: CompletableDeferred<Unit>? = null

    /**
     * Number of cancel-and-wait calls currently waiting on cancelDeferred.
     */
    private var cancelWaiters = 0

    private fun acquireCancelDeferred(): CompletableDeferred<Unit> = synchronized(this) {
        cancelWaiters++
        cancelDeferred?.takeIf { !it.isCompleted }
            ?: CompletableDeferred<Unit>().also { cancelDeferred = it }
    }

    private fun releaseCancelDeferred() = synchronized(this) {
        cancelWaiters--
        if (cancelWaiters == 0) cancelDeferred = null
    }

    /**
     * Latest lifecycle owner seen by the callbacks; it is null again after onDestroy.
     */
    var mOwner: LifecycleOwner? = null

    /**
     * 蓝牙连接
     */
    private val _disconnectLiveData by lazy { MutableLiveData<BluetoothConnectState>() }
    val disconnectLiveData: LiveData<BluetoothConnectState> = _disconnectLiveData
    /**
     * Set by code 103 or by waitForCancellation giving up, and cleared only by cancelSending, so a
     * 103 received earlier satisfies a later waitForCancellation unless cancelSending ran in
     * between.
     */
    private val cancellationReceived = AtomicBoolean(false)


    /**
     * 加载全生命周期增加监听
     */
    open fun isCompleteLifecycle(): Boolean {
        // The default of true keeps the listener from onCreate to onDestroy; a subclass that
        // returns false listens only between onResume and onStop.
        return true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mOwner = owner
        if (isCompleteLifecycle()) {
            TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mOwner = owner
        if (!isCompleteLifecycle()) {
            TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mOwner = owner
        if (!isCompleteLifecycle()) {
            TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (isCompleteLifecycle()) {
            TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
        }
        // Cleared after unregistering so no owner reference is kept past destruction.
        mOwner = null
    }


    //添加监听
    fun addTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
    }


    //移除监听
    fun removeTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
    }

    fun containsTelmenoListener(): Boolean {
        return TelmenoSDK.getTelmenoSdk(this).containsTelmenoListener(this)
    }


    //取消所有发送
    fun cancelSending() {
        // Reset cancellation flag before sending
        cancellationReceived.set(false)
        // Returns without waiting for code 103; call waitForCancellation afterwards to block until
        // the flag is set again.
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    /**
     * Cancels sending and waits for settlement (event 103) asynchronously.
     * Calls cancelCallBack when cancellation is settled or timeout/failure occurs.
     * This is a non-suspend function that can be called from any thread (Main/IO).
     */
    fun cancelSendingAndWait(cancelCallBack: (() -> Unit)? = null) {
        // Runs on IO so the caller never blocks, and the callback runs on Main whether the cancel
        // settled, timed out or threw.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtil.d("cancelSendingAndWait: Initiating global cancel")
                // Created before globalCancelSending so that a 103 arriving right after the send
                // call finds a deferred to complete.
                val deferred = acquireCancelDeferred()

                // A disconnected device gets a 500 ms cap instead of 3000 ms; past the deadline,
                // withTimeoutOrNull returns null and the Timeout branch logs.
                val timeout = if (DevicesManager.isDisconnected()) 500L else 3000L
                val result = withTimeoutOrNull(timeout) {

                    TelmenoSDK.getTelmenoSdk(this@BaseDeviceViewModel).globalCancelSending()

                    deferred.await()
                }

                withContext(Dispatchers.Main) {
                    if (result != null) {
                        LogUtil.d("cancelSendingAndWait: Success")
                    } else {
                        LogUtil.w("cancelSendingAndWait: Timeout after $timeout ms")
                    }
                    cancelCallBack?.invoke()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogUtil.e("cancelSendingAndWait: Failed", e)
                    cancelCallBack?.invoke()
                }
            } finally {
                // Cleared once the last waiting call exits, so a late 103 only sets the flag.
                releaseCancelDeferred()
            }
        }
    }

    /**
     * Cancels sending and waits for settlement, followed by a 200ms delay.
     */
    fun cancelSendingAndWaitAndDelay(cancelCallBack: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtil.d("cancelSendingAndWaitAndDelay: Initiating global cancel")
                val deferred = acquireCancelDeferred()

                val timeout = if (DevicesManager.isDisconnected()) 500L else 3000L
                val result = withTimeoutOrNull(timeout) {
                    val sdk = TelmenoSDK.getTelmenoSdk(this@BaseDeviceViewModel)
                    sdk.globalCancelSending()

                    deferred.await()
                    // The extra 200 ms counts against the same timeout: with the 500 ms cap, a 103
                    // must arrive within about 300 ms for the block to finish in time.
                    delay(200)
                    LogUtil.d("cancelSendingAndWaitAndDelay: Delayed 200ms")
                }

                withContext(Dispatchers.Main) {
                    if (result != null) {
                        LogUtil.d("cancelSendingAndWaitAndDelay: Success")
                    } else {
                        LogUtil.w("cancelSendingAndWaitAndDelay: Timeout after $timeout ms")
                    }
                    cancelCallBack?.invoke()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogUtil.e("cancelSendingAndWaitAndDelay: Failed", e)
                    cancelCallBack?.invoke()
                }
            } finally {
                releaseCancelDeferred()
            }
        }
    }

    /**
     * Abstract hook that each subclass implements; nothing in this class calls it.
     */
    abstract fun sentCommand()

    override fun onResponse(cmd: Int, info: String?): String? {
        when (cmd) {
            103 -> {
                // Set the flag when cancellation event is received
                cancellationReceived.set(true)
                // Notify anyone waiting for settlement via Deferred
                cancelDeferred?.complete(Unit)
            }

            // Runs the subclass's disconnect hook with the SDK message first, then posts
            // DISCONNECT_STATE to observers.
            203 -> {
                LogUtil.d(
                    "汽车断开连接===》"
                )
                disconnect(info)
                changeDisconnectState()
            }
        }
        // Every code, including 103 and 203, still reaches onResponseCallback, and its result is
        // what the SDK gets back.
        return onResponseCallback(cmd, info)
    }

    abstract fun onResponseCallback(cmd: Int, msg: String?): String?


    open fun disconnect(msg: String?) {

    }

    fun changeDisconnectState() {
        // postValue lets SDK callbacks on any thread call this; if several posts happen before the
        // main thread runs, observers receive only the last one.
        _disconnectLiveData.postValue(BluetoothConnectState.DISCONNECT_STATE)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any deferred that is still pending so nothing is left waiting on it once the
        // view model is cleared.
        cancelDeferred?.cancel()
        cancelDeferred = null
    }

    /**
     * Suspend function that waits for cancellation completion or timeout
     */
    suspend fun waitForCancellation() {
        try {
            // Polls every 100 ms for at most 200 ms when disconnected and 1000 ms otherwise; a
            // disconnected wait therefore checks the flag about twice before giving up.
            val timeout = if (DevicesManager.isDisconnected()) 200L else 1000L
            // A timeout throws TimeoutCancellationException, which is a subclass of the caught
            // CancellationException, so the method returns normally with the flag forced to true.
            withTimeout(timeout) {
                while (!cancellationReceived.get()) {
                    delay(100)
                }
            }
        } catch (e: CancellationException) {
            // On timeout or cancellation, set flag to true so we don't block
            cancellationReceived.set(true)
        }
    }


    fun isConnectCar(isAutoShowDisConnect: Boolean = true): Boolean {
        val vehicle = VehicleManager.getCurrentVehicle()
        // Counts as connected only when the device link succeeded and a current vehicle exists; if
        // either is missing, the result is false.
        val isConnect = DevicesManager.isConnectSucceed() && vehicle != null

        // With the default true, a false result also posts DISCONNECT_STATE; pass false to check
        // silently.
        if (isAutoShowDisConnect) {
            if (!isConnect) {
                changeDisconnectState()
            }
        }
        
        return isConnect
    }

    fun isConnectDevice(isAutoShowDisConnect: Boolean = true) : Boolean {
        // Looser than isConnectCar: either connection check is enough, and no vehicle is required.
        val isConnect =
            DevicesManager.isConnectSucceed() || DevicesManager.isConnectDevice()
        if (isAutoShowDisConnect) {
            if (!isConnect) {
                changeDisconnectState()
            }
        }
        return isConnect
    }
}
