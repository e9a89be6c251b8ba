/*
 * The app's OBD commands, behind the SDK's token check, through Telmeno, SdkManager,
 * CLibraryManager, DiagnosticProtocol and CLibraryClient against the adapter stand-in: each answer
 * must come from the vehicle file (src/test/resources/vehicles); a code's details come from the
 * code library (stubs/assets) that the engine stand-in loads, as the app loads it on connecting.
 */
package app.protocol

import adapter.VirtualAdapter
import android.os.Looper
import com.google.gson.JsonObject
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ObdCommandsTest {
    /**
     * Each event is a (command, JSON text) pair; a blocking queue lets await wait up to 10 ms per
     * poll instead of spinning.
     */
    private val events = LinkedBlockingQueue<Pair<Int, String>>()
    /**
     * Queues every event and returns null as its answer to the SDK.
     */
    private val listener = Telmeno.OnTelmenoListener { cmd, data -> events.add(cmd to data); null }
    private val sdk = SdkManager.getInstance()
    /**
     * Set only by plugIn; a test reading it before plugIn gets
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VirtualAdapter

    /** The SDK as a passed token check leaves it (SdkManager.initialize), on a link to the stand-in. */
    private fun plugIn(vehicle: String = "sedan") {
        adapter = plugInVehicle(vehicle)
        sdk.addOnTelmenoListener(listener)
    }

    @After
    fun unplug() {
        // Removed first so no event of the teardown lands in this test's queue.
        sdk.removeOnTelmenoListener(listener)
        unplugVehicle()
    }

    /**
     * Goes through the public Telmeno.run entry; the result is taken from an event with await.
     */
    private fun request(cmd: Int, data: String? = null) = Telmeno.getInstance().run(cmd, data)

    /** The next event of that type (earlier ones of other types are dropped). */
    private fun await(type: Int): JsonObject {
        // A five-second budget over all polls, so a missing event fails the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted work only when told to, so it is idled before
            // every poll.
            shadowOf(Looper.getMainLooper()).idle()
            // An empty poll loops back to idle the looper again.
            val event = events.poll(10, TimeUnit.MILLISECONDS) ?: continue
            // Events of other types are consumed and lost, so two await(307) calls return two
            // distinct 307 events in arrival order.
            if (event.first == type) return JsonParser.parseString(event.second).asJsonObject
        }
        // fail always throws; the throw below only gives the function an end that type-checks
        // against JsonObject.
        fail("no event $type")
        throw AssertionError()
    }

    /**
     * For example, in the trouble-code test index 0 gives P0300 and P0171 and index 1 gives P0420.
     */
    private fun JsonObject.codes(i: Int) = getAsJsonArray("codes")[i].asJsonArray.map { it.asJsonObject["code"].asString }

    /**
     * Null when no entry has that pid, which the tests turn into a failure with !!.
     */
    private fun JsonObject.pid(pid: Int) =
        getAsJsonArray("pids").map { it.asJsonObject }.firstOrNull { it["pid"].asInt == pid }

    @Test
    fun connectVehicleGivesFirmwareEcusAndVin() {
        plugIn()
        request(300)
        val connected = await(300)
        assertEquals(0, connected["status"].asInt)
        assertEquals("01.89.005", connected["firmwareVersion"].asString)
        assertEquals("LSVAU2180N2183301", connected["vin"].asString)
        // Both answering ECU addresses, in the order the event lists them.
        assertEquals(listOf("7E8", "7E9"), connected.getAsJsonArray("ecus").map { it.asString })
    }

    @Test
    fun eachPerCallListenerGetsItsOwnRequestsResult() {
        plugIn()
        val first = mutableListOf<Int>()
        val second = mutableListOf<Int>()
        // Two requests in flight, each with its own listener.
        sdk.requestWithListener(100, null) { cmd, _ -> first.add(cmd); null }
        sdk.requestWithListener(208, null) { cmd, _ -> second.add(cmd); null }
        // The shared listener's 208 event, from the later request, is taken as the point by which
        // both per-call listeners have fired.
        await(208)
        assertEquals(listOf(100), first)
        assertEquals(listOf(208), second)
    }

    @Test
    fun engineOffEndsTheHandshakeWithStatus1() {
        plugIn("engine_off")
        request(300)
        assertEquals(1, await(300)["status"].asInt)
    }

    @Test
    fun troubleCodesComeWithTextAndClearingEmptiesTheStoredOnes() {
        plugIn()
        request(302, "{\"make\":0}")
        val all = await(302)
        assertEquals(listOf("P0300", "P0171"), all.codes(0))
        assertEquals(listOf("P0420"), all.codes(1))
        // codes[0][1] is P0171, the second stored code.
        assertEquals("System Too Lean (Bank 1)", all.getAsJsonArray("codes")[0].asJsonArray[1].asJsonObject["define"].asString)

        val library = RuntimeEnvironment.getApplication().filesDir.resolve("code/telmeno.bin")
        // Not awaited: any 322 event is dropped by the next await(315).
        request(322, "{\"cmd\":2001,\"loadCodeBin\":true,\"params\":{\"path\":\"$library\"}}")
        request(315, "{\"make\":0,\"codes\":[{\"code\":\"P0300\"}]}")
        val detail = await(315).getAsJsonArray("data")[0].asJsonObject
        assertEquals("Random/Multiple Cylinder Misfire Detected", detail["define"].asString)
        assertEquals("Powertrain", detail["domain"].asString)

        request(305)
        assertEquals(0, await(305)["status"].asInt)
        request(302, "{\"make\":0}")
        // Only the stored list, index 0, is checked after clearing.
        assertEquals(emptyList<String>(), await(302).codes(0))
    }

    @Test
    fun liveDataIsScaledFromTheCarsValues() {
        plugIn()
        request(306)
        assertEquals("Engine RPM", await(306).pid(17)!!["name"].asString)

        // With loop 0 one pass is made; only two value events precede the event with status 10, so
        // pid 137 yields none.
        request(307, "{\"loop\":0,\"pids\":[{\"pid\":17},{\"pid\":6},{\"pid\":137}]}")
        val rpm = await(307)
        assertEquals(17, rpm["pid"].asInt)
        assertEquals("800", rpm.getAsJsonObject("value")["value"].asString)
        assertEquals("90", await(307).getAsJsonObject("value")["value"].asString)
        assertEquals(10, await(307)["status"].asInt)

        request(308, "{\"pid\":43,\"loop\":0}")
        assertEquals("120", await(308).getAsJsonObject("value")["value"].asString)

        // A looping read goes on until the next command stops it.
        request(307, "{\"loop\":1,\"pids\":[{\"pid\":18}]}")
        // Two events show the loop went past a single pass.
        await(307)
        await(307)
        request(309, "{\"pids\":[{\"pid\":18},{\"pid\":99}]}")
        // The reply lists pid 18 but not 99.
        assertEquals(listOf(18), await(309).getAsJsonArray("pids").map { it.asJsonObject["pid"].asInt })
    }

    @Test
    fun freezeFrameHoldsTheCodeThatCausedIt() {
        plugIn()
        request(310)
        val frame = await(310)
        assertEquals("P0300", frame.pid(3)!!["value"].asString)
        assertEquals("2210", frame.pid(17)!!["value"].asString)
    }

    @Test
    fun readinessGivesMilCodeCountAndMonitors() {
        plugIn()
        request(311)
        val since = await(311).getAsJsonObject("sinceDTCsCleared")
        assertEquals(2, since["dtcCount"].asInt)
        assertEquals(1, since["milStatus"].asInt)
        val cat = since.getAsJsonArray("data").map { it.asJsonObject }.first { it["simpleName"].asString == "CAT" }
        // Status 3 is what ObdDecodingTest.readinessBits gives a supported monitor that is not
        // complete.
        assertEquals(3, cat["status"].asInt)

        request(312)
        // Command 312 carries dtcCount at the top level, not under sinceDTCsCleared.
        assertEquals(2, await(312)["dtcCount"].asInt)
    }

    @Test
    fun vehicleInfoReadsVinCalibrationIdAndCvn() {
        plugIn()
        request(318)
        val info = await(318)
        // Only the first entry of each list is checked.
        assertEquals("LSVAU2180N2183301", info.getAsJsonArray("vins")[0].asJsonObject["vin"].asString)
        assertEquals("JMB*36761500", info.getAsJsonArray("cids")[0].asJsonObject["cid"].asString)
        assertEquals("17291006", info.getAsJsonArray("cvns")[0].asJsonObject["cvn"].asString)
    }

    @Test
    fun batteryVoltageComesFromTheAdapter() {
        plugIn("engine_off")
        request(404, "{\"loop\":0}")
        // The engine_off car still answers; compared with a tolerance of 0.001.
        assertEquals(12.4, await(404)["voltage"].asDouble, 0.001)
    }

    @Test
    fun adapterInfoFastCodeAndSleepTime() {
        plugIn()
        request(208)
        val info = await(208)
        assertEquals("SCB0221070042", info["sn"].asString)
        // "O02" is the name AdapterLink.getDeviceName reports.
        assertEquals("O02", info["module"].asString)
        request(400, "{\"type\":0}")
        assertEquals("01.89.005", await(400)["version"].asString)
        request(407, "{\"type\":3}")
        assertEquals("A1", await(407)["fastkey"].asString)
        request(104, "{\"sleepTime\":30}")
        assertEquals(0, await(104)["status"].asInt)
        assertEquals(30, adapter.sleepTime)
    }

    @Test
    fun aRefusedDeviceTypeLeavesTheHandshakeWhole() {
        plugIn("special_vw")
        request(407, "{\"type\":1}")
        // special_vw answers type 1 with status 3.
        assertEquals(3, await(407)["status"].asInt)
        request(300)
        val connected = await(300)
        assertEquals(0, connected["status"].asInt)
        // The handshake after the refusal still ends with status 0 and that car's VIN.
        assertEquals("WVWZZZ1KZAW000001", connected["vin"].asString)
    }

    @Test
    fun setEcuAddressesOnlyThatEcu() {
        plugIn()
        request(105, "{\"ecu\":\"7E9\"}")
        assertEquals("7E9", await(105)["ecuStr"].asString)
        request(302, "{\"make\":0}")
        // The same read that lists P0300 and P0171 with no ECU set gives an empty stored list once
        // 7E9 is set.
        assertEquals(emptyList<String>(), await(302).codes(0))
    }

    @Test
    fun firmwareUpgradeSendsTheImageWithProgress() {
        plugIn()
        // 1000 bytes of 0 to 255 repeating, since toByte wraps at 256.
        val image = File.createTempFile("firmware", ".bin").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        request(401, "{\"type\":0,\"path\":\"${image.path}\"}")
        var progress = await(401)
        assertEquals(0, progress["event"].asInt)
        // Reads on while events are 0; the loop stops at the first other event, whose progress
        // must be 100.
        while (progress["event"].asInt == 0) progress = await(401)
        assertEquals(100, progress["progress"].asInt)

        request(401, "{\"type\":0,\"path\":\"${image.path}.missing\"}")
        // The path with ".missing" added names no file, so any non-zero status passes.
        assertTrue(await(401)["status"].asInt != 0)
    }
}
