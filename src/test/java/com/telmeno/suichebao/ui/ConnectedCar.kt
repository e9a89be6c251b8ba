/*
 * For the device-job tests: the SDK plugged into the adapter stand-in as a passed licence check
 * leaves it (plugInVehicle), and the app connected to that car as its
 * connection flow leaves it (state 4, the car's ECUs, a current vehicle, no cached PID list, the
 * code library loaded),
 * with what the app's start sets up for its screens (helpers, toasts, status pages).
 */
package com.telmeno.suichebao.ui

import adapter.VirtualAdapter
import android.os.Looper
import app.protocol.plugInVehicle
import app.protocol.unplugVehicle
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.LoadSirInitTask
import com.telmeno.suichebao.telmeno.initOBBCopyCodeBin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object ConnectedCar {
    fun connect(vehicle: String): VirtualAdapter {
        val app = RuntimeEnvironment.getApplication()
        MyAppHelper.init(app, false)
        TipsToast.init(app)
        LoadSirInitTask().init(app)
        val adapter = plugInVehicle(vehicle)
        Telmeno.getInstance().unCmdLock()
        Telmeno.getInstance().initOBBCopyCodeBin()
        DevicesManager.resetAllDevicesParams()
        DataFlowManager.reset()
        DevicesManager.setDeviceConnectState(4).setEcusStrList(listOf("7E8", "7E9"))
        VehicleManager.setCurrentVehicleId(runBlocking { VehicleDBM.insert(VehicleL(name = "My car1")) })
        return adapter
    }

    fun unplug() = unplugVehicle()

    /** Runs the main looper until [done] holds ([seconds] at most); its clock runs ahead of real time (a video plays faster). */
    fun idleUntil(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
