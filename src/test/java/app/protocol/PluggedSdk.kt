/*
 * Puts the SDK in the state a passed token check leaves (the tail of SdkManager.initialize), on a
 * link to the adapter stand-in that answers from a vehicle file of src/test/resources/vehicles.
 * Test classes using it need @Config(shadows = [ShadowCLibrary::class],
 * instrumentedPackages = ["com.telmeno.clibrary"]) and call unplugVehicle() in @After.
 */
package app.protocol

import adapter.VirtualAdapter
import com.telmeno.clibrary.CLibraryManager
import com.telmeno.sdk.SdkManager
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Plugs a VirtualAdapter on vehicles/[vehicle].json into SdkManager and returns it. */
fun plugInVehicle(vehicle: String): VirtualAdapter {
    val adapter = VirtualAdapter(File(AdapterLink::class.java.getResource("/vehicles/$vehicle.json")!!.toURI()))
    val app = RuntimeEnvironment.getApplication()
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
    return adapter
}

/** Stops the steps still running on the plugged adapter. */
fun unplugVehicle() {
    SdkManager.getInstance().libraryManager?.protocol?.pauseProtocol()
}
