/*
 * A brand session behind the SDK's licence check, on the engine stand-in: SdkManager, CLibraryManager
 * and CLibrary start it on an unpacked vehicle library (501) and carry the user's answers to it (503);
 * every page the engine asks the app to show is read with the app's SpecialCarCommonBean and must
 * come from the library's files (the file-store stand-in's VW library).
 */
package com.telmeno.suichebao.common.specialcar

import android.os.Looper
import app.protocol.plugInVehicle
import app.protocol.unplugVehicle
import com.google.gson.reflect.TypeToken
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.model.specialcar.SpecialCarActionsResponseBean
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A single SdkManager instance serves every test, so each test plugs the vehicle in before it runs
 * and ends its session and unplugs afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialCarSessionTest {
    /**
     * A fresh folder for each test, deleted afterwards, so each session unpacks its own copy of
     * the library.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    private val source = File("stubs/server/data/libraries/VW")
    /**
     * Raw page JSON from the request listener and (command, data) pairs from the SDK listener,
     * taken by page() and status() in arrival order.
     */
    private val pages = LinkedBlockingQueue<String>()
    private val events = LinkedBlockingQueue<Pair<Int, String>>()
    private val listener = Telmeno.OnTelmenoListener { cmd, data -> events.add(cmd to data); null }
    private val sdk = SdkManager.getInstance()

    /**
     * The SDK as a passed token check leaves it on a special-car adapter, in the download mode the
     * app asks for, its pages going to the app's request listener.
     */
    @Before
    fun plugIn() {
        plugInVehicle("special_vw")
        sdk.libraryManager.setDownloadMode(1)
        sdk.addOnTelmenoListener(listener)
        sdk.setOnTelmenoRequestListener { pages.add(it); null }
    }

    @After
    fun unplug() {
        // The session is ended before the vehicle is unplugged and before the listeners are
        // detached.
        sdk.request(502, null)
        unplugVehicle()
        sdk.removeOnTelmenoListener(listener)
        sdk.setOnTelmenoRequestListener(null)
    }

    /** The library as the download unpacks it: <TAG>/ with the library's files. */
    private fun unpacked(): File {
        val root = folder.newFolder("library")
        // The copy goes under root/VW, while start is given root itself.
        source.copyRecursively(File(root, "VW"))
        return root
    }

    private fun start(library: File) = sdk.request(501, "{\"carname\":\"${library.path}\",\"funtype\":0}")

    /**
     * The 503 body is the app's own bean serialized by toJson, so the engine receives the field
     * names the app sends.
     */
    private fun tap(ut: Int, act: Int, bs: Int? = null, id: Int? = null) =
        sdk.request(503, SpecialCarActionsResponseBean(SpecialCarActionsResponseBean.Data(ut, act, bs, id = id)).toJson())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next page the engine asks the app to show, read as the app reads it. */
    private fun page(): SpecialCarCommonBean.DataBean {
        // Polls in 10 ms steps while idling the main looper, for up to 5 s of real time.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            val json = pages.poll(10, TimeUnit.MILLISECONDS) ?: continue
            // The !! fails if the page JSON carries no data.
            return gson(true).fromJson<SpecialCarCommonBean>(json, object : TypeToken<SpecialCarCommonBean>() {}.type).data!!
        }
        fail("no page")
        // fail always throws; this throw only gives the function a value for its return type.
        throw AssertionError()
    }

    private fun status(cmd: Int): Int {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            // Events for other commands are taken from the queue and dropped while waiting.
            val event = events.poll(10, TimeUnit.MILLISECONDS) ?: continue
            // Gson reads a JSON number in a Map as a Double, so 0 comes back as "0.0" before it
            // becomes 0.
            if (event.first == cmd) return gson().fromJson(event.second, Map::class.java)["status"].toString().toDouble().toInt()
        }
        fail("no answer to $cmd")
        throw AssertionError()
    }

    /** Runs the scan the page offers (button 1), acknowledging each scanning page, to its result. */
    private fun scan(): SpecialCarCommonBean.DataBean {
        // Action 2 with button 1 on the scan-offer page (ut 1024) starts the scan.
        tap(1024, 2, bs = 1)
        var page = page()
        while (page.sysScanState != true) {
            assertEquals(false, page.wu)
            // While scanning, every page has wu false and its last listed system still at
            // curSysState 0. Action 0 acknowledges the page and asks for the next one; if
            // sysScanState never turns true, page() fails after 5 s.
            assertEquals(0, page.isList!![0].isList!!.last().curSysState)
            tap(1024, 0)
            page = page()
        }
        return page
    }

    /**
     * The first word of each line in systems.txt is the system id; the rest of the line is the
     * label the test checks in the system list.
     */
    private val systems = File(source, "systems.txt").readLines().filter { it.isNotBlank() }.map { it.substringBefore(' ') }
    /**
     * Each line in codes.txt is split on |: field 0 is the system, field 1 the code label, and
     * field 2 the description checked against dde.
     */
    private val codes = File(source, "codes.txt").readLines().filter { it.isNotBlank() }.map { it.split('|') }

    @Test
    fun sessionOpensTheRootMenuOfTheLibrary() {
        start(unpacked())
        assertEquals(0, status(501))
        val root = page()
        assertEquals(1001, root.ut)
        assertEquals("VW", root.tt)
        assertEquals(listOf("Auto scan", "System selection"), root.isList!!.map { it.lb }.take(2))
        // Every root item must carry menuTypeId 8.
        assertEquals(listOf(8), root.isList!!.map { it.menuTypeId }.distinct())

        // Item id 1 is the second root entry, System selection, whose list must match the
        // systems.txt labels in order.
        tap(1001, 1, id = 1)
        val list = page()
        assertEquals(File(source, "systems.txt").readLines().filter { it.isNotBlank() }.map { it.substringAfter(' ') },
            list.isList!!.map { it.lb })
    }

    @Test
    fun autoScanListsTheLibrarysSystemsAndCodesAndClearingEmptiesThem() {
        start(unpacked())
        page()
        tap(1001, 1, id = 0)
        val offer = page()
        assertEquals(1024, offer.ut)
        assertNull(offer.isList)
        // The offer's buttons, as (id, buttonFunId) pairs, map 1 to 1, 2 to 3 and 3 to 4; the
        // tests use button 1 to scan, 2 to clear and 0 to go back.
        assertEquals(listOf(1 to 1, 2 to 3, 3 to 4), offer.bs!!.map { it.id to it.buttonFunId })

        val result = scan()
        val found = result.isList!![0].isList!!
        assertEquals(systems, found.map { it.sysNameId })
        assertEquals(systems.map { name -> codes.filter { it[0] == name }.map { it[1] } }, found.map { s -> s.dtcItems!!.map { it.lb } })
        // Worked rule: a system with no codes ends at curSysState 1 and one with codes at 2.
        assertEquals(found.map { if (it.dtcItems!!.isEmpty()) 1 else 2 }, found.map { it.curSysState })
        assertEquals(codes.size, result.totalDtcNum)
        // For example, codes in two different systems give existDtcSysNum 2, however many codes
        // each system has.
        assertEquals(codes.map { it[0] }.distinct().size, result.existDtcSysNum)
        assertEquals(systems.size, result.cnt)
        // When the scan is done, idx has reached cnt, which equals the number of systems.
        assertEquals(result.cnt, result.idx)
        assertEquals(codes[0][2], found.first { it.sysNameId == codes[0][0] }.dtcItems!![0].dde)

        // Button 2 clears the codes; the very next page already reports 0, and a new scan must
        // find none.
        tap(1024, 2, bs = 2)
        assertEquals(0, page().totalDtcNum)
        val rescan = scan()
        assertEquals(0, rescan.totalDtcNum)
        assertTrue(rescan.isList!![0].isList!!.all { it.curSysState == 1 && it.dtcItems!!.isEmpty() })
    }

    @Test
    fun backAtTheRootMenuAsksTheAppToEndTheSession() {
        start(unpacked())
        page()
        tap(1001, 1, id = 0)
        page()
        tap(1024, 2, bs = 0)
        assertEquals(1001, page().ut)
        // Back (action 2, button 0) at the root gives page type 1013 with der 0 instead of another
        // menu.
        tap(1001, 2, bs = 0)
        val exit = page()
        assertEquals(1013, exit.ut)
        assertEquals(0, exit.der)
    }

    @Test
    fun aFolderWithoutALibraryIsRefusedWithoutAPage() {
        // The folder holds only a README and no library; the engine answers 501 with status 5 and
        // shows no page, and a tap afterwards shows none either.
        start(folder.newFolder("empty").also { File(it, "README").writeText("no library") })
        assertEquals(5, status(501))
        idle()
        assertTrue(pages.isEmpty())
        tap(1001, 1, id = 0)
        idle()
        assertTrue(pages.isEmpty())
    }
}
