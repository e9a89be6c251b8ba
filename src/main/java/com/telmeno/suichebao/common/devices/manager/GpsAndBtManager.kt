/*
 * Ties itself to one activity's lifecycle and reacts to Bluetooth and GPS being switched on or
 * off. Construction registers it as a lifecycle observer, onCreate starts the ServerReceiverHelper
 * it owns, and onDestroy unregisters it and stops that helper. On each switch, it looks at the
 * foreground activity to decide whether to post the new state on the event bus and whether to
 * reset the device connection.
 */
package com.telmeno.suichebao.common.devices.manager

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.suichebao.common.receiver.ServerReceiverHelper
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class GpsAndBtManager(private val mActivity: ComponentActivity) : DefaultLifecycleObserver, GpsAndBtListener {

    /**
     * 需要过滤的activity
     */
    private val filter: MutableList<Class<out Activity>> by lazy {
        // These screens only receive the bus post; a switch-off while one of them is on top does
        // not reset the connection.
        mutableListOf(
            MainActivity::class.java,
            SpecialDeviceConnectActivity::class.java,
            ManualBtConnectActivity::class.java,
        )
    }

    private val connectDevicesManager: ConnectDevicesManager by lazy {
        getConnectDevicesManager()
    }

    private val serverReceiverHelper: ServerReceiverHelper by lazy {
        // The helper gets this manager as its GpsAndBtListener; it is first touched in onCreate.
        ServerReceiverHelper(mActivity, this)
    }

    init {
        // An observer added here is still brought up to the activity's current state, so onCreate
        // runs even if the activity is already created.
        mActivity.lifecycle.addObserver(this)
    }

    /**
     * Both callbacks lock this instance, so a Bluetooth and a GPS change cannot run their checks
     * and resets at the same time.
     */
    @Synchronized
    override fun btServiceStatus(isOpen: Boolean) {
        val activity = ActivityManager.top()
        // When no activity is on top, nothing is posted and nothing is reset.
        if (activity != null) {

            if (filter.contains(activity.javaClass)) {
                LiveEventBus.get<Boolean>("bt_open_bus").post(isOpen)
            } else {
                // Unfiltered screens get the post only if they extend BaseMvvmActivity, but a
                // switch-off resets the connection on any unfiltered screen.
                if (isBaseMvvmActivity(activity)) {
                    LiveEventBus.get<Boolean>("bt_open_bus").post(isOpen)
                }

                if (!isOpen) {
                    restDevicesInfo()
                }
            }
        }
    }

    @Synchronized
    override fun gpsServiceStatus(isOpen: Boolean) {
        val activity = ActivityManager.top()
        if (activity != null) {

            // Same routing as btServiceStatus, posted under the GPS key.
            if (filter.contains(activity.javaClass)) {
                LiveEventBus.get<Boolean>("gps_open_bus").post(isOpen)
            } else {
                if (isBaseMvvmActivity(activity)) {
                    LiveEventBus.get<Boolean>("gps_open_bus").post(isOpen)
                }

                if (!isOpen) {
                    restDevicesInfo()
                }
            }
        }
    }

    /**
     * isAssignableFrom is true for BaseMvvmActivity itself and for any subclass of it.
     */
    fun isBaseMvvmActivity(activity: Any): Boolean = BaseMvvmActivity::class.java.isAssignableFrom(activity.javaClass)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        serverReceiverHelper.onCreate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering here means this manager receives no further lifecycle calls after this
        // one.
        mActivity.lifecycle.removeObserver(this)
        serverReceiverHelper.onDestroy()
    }

    /**
     * 重置设备数据：
     */
    fun restDevicesInfo() {
        // Connections are reset before the live PID data is cleared.
        connectDevicesManager.resetAllConnectDevices()
        //重置数据流
        connectDevicesManager.resetPidData()
    }
}
