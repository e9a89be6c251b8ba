/*
 * Puts the SDK in the state a passed token check leaves (the tail of SdkManager.initialize), on a
 * link to the adapter stand-in that answers from a vehicle file of src/test/resources/vehicles.
 * Test classes using it need @Config(shadows = [ShadowCLibrary::class],
 * instrumentedPackages = ["com.telmeno.clibrary"]); tests of the device layer call unplugVehicle()
 * in @After.
 */
package app.protocol

import adapter.VirtualAdapter
import android.content.Context
import com.telmeno.clibrary.CLibraryManager
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Plugs a VirtualAdapter on vehicles/[vehicle].json into SdkManager and returns it; the steps still
 * running on an adapter plugged before stop (plugging in again moves the adapter to another car).
 */
fun plugInVehicle(vehicle: String): VirtualAdapter {
    val adapter = VirtualAdapter(File(AdapterLink::class.java.getResource("/vehicles/$vehicle.json")!!.toURI()))
    val app = RuntimeEnvironment.getApplication()
    val sdk = SdkManager.getInstance()
    sdk.libraryManager?.protocol?.pauseProtocol()
    sdk.context = app
    sdk.device = AdapterLink(adapter::onBytes)
    sdk.libraryManager = CLibraryManager().apply {
        setContext(app)
        setLanguageAndUnitStandard(0, 0)
        setDevice(sdk.device)
        setOnCLibraryManagerListener(sdk.libraryListener)
    }
    sdk.initialized = true
    return adapter
}

/**
 * Leaves the device layer as a fresh start has it: no steps running, no listener of this test's
 * screens or view models, the SDK not initialised and unlocked, automatic connection to any
 * adapter, not connected.
 */
fun unplugVehicle() {
    SdkManager.getInstance().apply {
        libraryManager?.protocol?.pauseProtocol()
        listeners.clear()
        requestListener = null
        initialized = false
    }
    Telmeno.getInstance().unCmdLock()
    DevicesManager.resetAllDevicesParams().devicesConnectInfo.apply { isAutoConn = 0; isDesignation = false }
}

/**
 * What SdkManager.initialize sets up once APLibrary.checkV2 has passed, on the app's own Bluetooth LE
 * link (communication mode 2): for tests that reach the adapter stand-in through AdapterGatt.
 */
fun sdkPastLicenceCheck(app: Context): SdkManager = SdkManager.getInstance().apply {
    Telmeno.getInstance().unCmdLock()
    context = app
    configureCommunication(app, 2, 100, 101)
    libraryManager = CLibraryManager().also {
        it.setContext(app)
        it.setLanguageAndUnitStandard(0, 0)
        it.setDevice(device)
        it.setOnCLibraryManagerListener(libraryListener)
        it.setAssetsMode(source)
        it.setDownloadMode(downloadState)
    }
    initialized = true
}
