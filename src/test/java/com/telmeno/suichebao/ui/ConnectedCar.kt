/*
 * For the device-job tests: the SDK in the state a passed licence check leaves (what
 * SdkManager.initialize sets up once APLibrary.checkV2 has passed), linked to the adapter stand-in
 * on a vehicle file of src/test/resources/vehicles, and the app connected to that car as its
 * connection flow leaves it (state 4, the car's ECUs, a current vehicle, no cached PID list), with
 * what the app's start sets up for its screens (helpers, toasts, status pages).
 */
package com.telmeno.suichebao.ui

import adapter.VirtualAdapter
import android.os.Looper
import app.protocol.AdapterLink
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.clibrary.CLibraryManager
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.LoadSirInitTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

object ConnectedCar {
    fun connect(vehicle: String): VirtualAdapter {
        val app = RuntimeEnvironment.getApplication()
        MyAppHelper.init(app, false)
        TipsToast.init(app)
        LoadSirInitTask().init(app)
        val adapter = VirtualAdapter(File(javaClass.getResource("/vehicles/$vehicle.json")!!.toURI()))
        val sdk = SdkManager.getInstance()
        sdk.context = app
        sdk.device = AdapterLink(adapter::onBytes)
        sdk.libraryManager = CLibraryManager().apply {
            setContext(app)
            setLanguageAndUnitStandard(0, 0)
            setDevice(sdk.device)
            setOnCLibraryManagerListener(sdk.libraryListener)
        }
        sdk.initialized = true
        Telmeno.getInstance().unCmdLock()
        DevicesManager.resetAllDevicesParams()
        DataFlowManager.reset()
        DevicesManager.setDeviceConnectState(4).setEcusStrList(listOf("7E8", "7E9"))
        VehicleManager.setCurrentVehicleId(runBlocking { VehicleDBM.insert(VehicleL(name = "My car1")) })
        return adapter
    }

    fun unplug() {
        SdkManager.getInstance().libraryManager?.protocol?.pauseProtocol()
    }

    /** Runs the main looper until [done] holds (30 s at most); its clock runs ahead of real time (a video plays faster). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
