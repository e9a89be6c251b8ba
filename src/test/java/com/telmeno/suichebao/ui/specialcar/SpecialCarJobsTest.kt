/*
 * The special-car jobs through their screens, behind the SDK's passed licence check, on a connected
 * adapter whose vehicle file names a special-car model (D03, VW): the library check hands the user
 * to the download and takes its result on to the VIN list; an installed library gives the VIN list
 * and the session page; the session shows the engine stand-in's root menu of that library; an
 * auto-scan lists the library's systems and codes, sums them up (progress, systems with and without
 * codes, code count) and saves a report whose systems with codes read abnormal, clearing and
 * rescanning empty them; back at the root menu, or the exit item of the session's menu, ends the
 * session, and so does back before the engine's first page. Each other page kind of the session is
 * reached from the root menu or a row, shows the library's data and hands the user's answer back to
 * the engine; a help document longer than one read opens whole. With the car connected, Home's
 * car-inspection entry (shown for such an adapter) opens the start page.
 */
package com.telmeno.suichebao.ui.specialcar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.protocol.plugInVehicle
import com.telmeno.sdk.SdkManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.widget.loading.CenterLoadingView
import com.telmeno.permissions.PermissionHelp
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.ext.dealDevicePrefix
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.report.activity.SpecialCarReportActivity
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.download.activity.DownloadDetailsActivity
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidValueAdapter
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarFaultCodeListActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarTestActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarTestIntroduceActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarVinSelectActivity
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeDetailsAdapter
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarAutoScanWithModuleFragment
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarBasicFuncFragment
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarMenuMultiLevelFragment
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarMenuSpecialFuncFragment
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import com.telmeno.suichebao.widget.pagergrid.PagerGridViewPager2
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpecialCarJobsTest {
    /**
     * Each test gets a new temporary folder, deleted afterwards, so a library unpacked by
     * installed() is never seen by another test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One SDK instance serves every test here; the teardown sends it request 502 after each.
     */
    private val sdk = SdkManager.getInstance()
    private val vehicleFile = File(javaClass.getResource("/vehicles/special_vw.json")!!.toURI())
    /**
     * The library is read relative to the working directory of the test run; its text files give
     * the values every test compares against.
     */
    private val library = File("stubs/server/data/libraries/VW")
    /**
     * Each non-blank line is a system: the part before the first space is used as its name and the
     * part after it as its description.
     */
    private val systems = File(library, "systems.txt").readLines().filter { it.isNotBlank() }
    /**
     * Each code line is split on '|': field 0 names its system, field 1 is the code and field 2
     * its text, as in the "code: text" messages checked later.
     */
    private val codes = File(library, "codes.txt").readLines().filter { it.isNotBlank() }.map { it.split('|') }

    /** The advertised name of the adapter in the vehicle file, as the app's Bluetooth scan sees it. */
    private val deviceName = JSONObject(vehicleFile.readText()).getJSONObject("adapter").getString("name").dealDevicePrefix()

    /**
     * A connected adapter (the device record a connection leaves) and the SDK as a passed token
     * check leaves it, in the download mode the app asks for.
     */
    @Before
    fun plugIn() {
        // With frames paused, they come only as idle() moves the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        // All tables are cleared, so the library check finds no download, and the scan's report is
        // the single record for this device.
        DBFactory.getInstance().clearAllTables()
        DevicesManager.setDevice(Device(deviceName, "00:11:22:33:44:55"))
        DevicesManager.setBluetoothDevices(DevicesDBM.createBluetoothDevices())
        // The device record and state 1 are what a connection leaves, so the pages treat the
        // adapter as connected.
        DevicesManager.setDeviceConnectState(1)
        plugInVehicle("special_vw")
        sdk.libraryManager.setDownloadMode(1)
    }

    @After
    fun unplug() {
        // After each test the SDK gets request 502 and the device manager's parameters are reset,
        // so the next test sets the device up again.
        sdk.request(502, null)
        DevicesManager.resetAllDevicesParams()
    }

    /**
     * Each call moves the main looper 10 ms on and runs the frames and tasks that fall due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /**
     * Polls get() for up to 15 s of real time, moving the clock 10 ms and sleeping 10 ms a round
     * so the engine's, database's and server's threads can work; it returns the first non-null
     * value or throws an AssertionError naming what. Callers turn conditions into values with
     * takeIf, so false keeps the loop going.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /**
     * The view followed by all its descendants, depth first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * isShown needs the view and every ancestor visible and attached, so views of hidden pages are
     * left out.
     */
    private fun View.shown(): List<View> = all().filter { it.isShown }

    private fun Activity.shown(): List<View> = window.decorView.shown()

    /**
     * Buttons are TextViews too, so their labels are among these texts.
     */
    private fun Activity.texts() = shown().mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps the row or button that shows text. */
    private fun View.tap(text: String) {
        // Waits for a shown TextView whose text equals the given text exactly, then climbs to the
        // nearest ancestor with a click listener, since a row usually takes the click rather than
        // its label; with no such ancestor the !! below throws.
        var view: View? = await(text) { shown().firstOrNull { (it as? TextView)?.text?.toString() == text } }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun Activity.tap(text: String) = window.decorView.tap(text)

    /** The library as a finished download leaves it: its record and the unpacked <TAG>/ files. */
    private fun installed(): DownloadInfo {
        // The unpack root is obd/<device>/VW/1.0/en in the temporary folder, and the library goes
        // into its VW folder; uncompressPath is that root with a trailing separator.
        val root = folder.newFolder("obd", deviceName, "VW", "1.0", "en")
        library.copyRecursively(File(root, "VW"))
        val info = DownloadInfo(
            deviceName = deviceName, bucketFileName = "VW.zip", downloadFilePath = "", uncompressPath = root.path + File.separator,
            downloadStatus = DownloadStatus.COMPLETED, vehicleModel = "VW", language = SdkInfoKtx.appHttpLanguage, version = "1.0",
            fileSize = 0
        )
        // The id the insert returns is set on the record, so the record handed back as a download
        // result matches the stored one.
        info.id = runBlocking { DownloadInfoDBM.newDownloadInfo(info) }
        return info
    }

    private fun startTest(): Activity {
        val intro = Robolectric.buildActivity(SpecialCarTestIntroduceActivity::class.java).setup().get()
        // Starting runs the library check; tests read the page or dialog it opens from the
        // returned intro page.
        intro.requireViewById<View>(R.id.btn_start_diagnosis).performClick()
        return intro
    }

    /** Start, installed library, VIN list, first vehicle: the session page's intent. */
    private fun sessionIntent(): Intent {
        installed()
        val intro = startTest()
        // The VIN page opens once the check has found the installed library.
        val vinIntent = await("VIN page") { shadowOf(intro).nextStartedActivity }
        val vin = Robolectric.buildActivity(SpecialCarVinSelectActivity::class.java, vinIntent).setup().get()
        // The first vehicle row is tapped; the intent it starts opens the session.
        vin.tap("Volkswagen cars and vans")
        return shadowOf(vin).nextStartedActivity
    }

    private fun session(): SpecialCarTestActivity = Robolectric.buildActivity(SpecialCarTestActivity::class.java, sessionIntent()).setup().get()

    @Test
    fun withoutALibraryTheCheckHandsTheUserToTheDownloadAndItsResultToTheVinList() {
        val intro = startTest()
        // With no library stored, the check shows a download prompt; confirming it starts the
        // download page for a result.
        await("download prompt") { ShadowDialog.getLatestDialog() }.requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        val download = shadowOf(intro).nextStartedActivityForResult
        assertEquals(DownloadDetailsActivity::class.java.name, download.intent.component!!.className)
        val param = download.intent.getParcelableExtra("carModelDownload", DownloadRuntimeParam::class.java)!!
        assertEquals(deviceName to "VW", param.devicesName to param.vehicleModel)

        val done = installed()
        // The result comes back as a finished download would give it, with the stored record under
        // result_download.
        shadowOf(intro).receiveResult(download.intent, Activity.RESULT_OK, Intent().putExtra("result_download", done as Parcelable))
        val vin = shadowOf(intro).nextStartedActivity
        assertEquals(SpecialCarVinSelectActivity::class.java.name, vin.component!!.className)
        // Every backslash in the path is doubled before searching the extra's text; a path without
        // backslashes is searched unchanged.
        assertTrue(vin.getStringExtra("CAR_DOWNLOAD_INFO")!!.contains(done.uncompressPath.replace("\\", "\\\\")))
    }

    @Test
    fun theVinListOfTheInstalledLibraryLeadsToTheSession() {
        val info = installed()
        val intro = startTest()
        val vin = Robolectric.buildActivity(SpecialCarVinSelectActivity::class.java, await("VIN page") { shadowOf(intro).nextStartedActivity }).setup().get()
        await("VIN list") { vin.texts().takeIf { it.containsAll(listOf("Volkswagen cars and vans", "Audi cars", "Skoda cars")) } }
        // The library lists exactly three vehicles.
        assertEquals(3, vin.requireViewById<RecyclerView>(R.id.rv_vin).adapter!!.itemCount)

        vin.tap("Audi cars")
        val params = shadowOf(vin).nextStartedActivity.getParcelableExtra(SpecialCarTestActivity.KEY_DATA, CarInitParams::class.java)!!
        // The picked row gives the session the library name, the unpack root and the vehicle's
        // input value.
        assertEquals(listOf("VW", info.uncompressPath, 0x0102), listOf(params.carName, params.path, params.vidInput))
    }

    @Test
    fun theSessionOpensTheLibrarysRootMenuFromTheEngine() {
        val session = session()
        // "Auto scan" appears once the engine has shown its root menu.
        await("root menu") { session.texts().takeIf { it.contains("Auto scan") } }
        assertTrue(session.texts().contains("System selection"))
        session.tap("System selection")
        await("system list") { session.texts().takeIf { it.containsAll(systems.map { s -> s.substringAfter(' ') }) } }
    }

    /** The intent the result's fault-code button opens the code list with, once the result shows. */
    private fun SpecialCarTestActivity.faultCodeList(): Intent? {
        // Returns null until the fault-detail button is shown, so await keeps polling; once it is,
        // a click is made and the started intent is returned.
        findViewById<View>(R.id.aswm_btn_fault_detail)?.takeIf { it.isShown }?.performClick() ?: return null
        return shadowOf(this).nextStartedActivity
    }

    /** Each system of the scan result with its codes, as the code list gets them. */
    private fun Intent.codes() = getParcelableArrayListExtra("result_intent", SpecialCarCommonBean.DataBean.ISBean::class.java)!!
        .associate { it.sysNameId to it.dtcItems!!.map { code -> code.lb } }

    /** The summary's texts (systems with codes, codes, systems without) and whether its marker shows. */
    private fun Activity.summary() = listOf(R.id.aswm_tv_result_title, R.id.aswm_tv_result_count, R.id.aswm_tv_result_desc)
        .map { requireViewById<TextView>(it).text.toString() } to requireViewById<View>(R.id.aswm_iv_result_marker).isShown

    @Test
    fun autoScanListsTheLibrarysSystemsAndCodesSavesAReportAndClearingAndRescanningEmptyThem() {
        val session = session()
        session.tap("Auto scan")
        session.tap("Scan")
        val result = await("scan result") { session.faultCodeList() }
        // the rows show their dot, one look for a system with codes and one for a system without
        val dots = await("result rows") { session.shown().filter { it.id == R.id.iv_dot }.takeIf { it.isNotEmpty() } }
        // Each dot is compared by its drawable, or its background when it has none; exactly two
        // looks are expected, so the library must have systems both with and without codes.
        assertEquals(2, dots.map { ((it as ImageView).drawable ?: it.background).constantState }.toSet().size)
        val names = systems.map { it.substringBefore(' ') }
        // Every system name maps to the codes whose field 0 names it, in file order; a system
        // without codes maps to an empty list.
        assertEquals(names.associateWith { name -> codes.filter { it[0] == name }.map { it[1] } }, result.codes())
        val list = Robolectric.buildActivity(SpecialCarFaultCodeListActivity::class.java, result).setup().get()
        // The code list shows every code of the library.
        await("code list") { list.texts().takeIf { it.containsAll(codes.map { code -> code[1] }) } }
        val withCodes = codes.map { it[0] }.distinct().size
        // The counts come from the files: systems with at least one code, all codes, and the rest
        // of the systems.
        assertEquals(listOf("$withCodes", "${codes.size}", "${systems.size - withCodes}") to true, session.summary())
        val progress = session.requireViewById<ProgressBar>(R.id.aswm_pb_scanning)
        // Max and progress both equal the system count once the scan has gone through every
        // system.
        assertEquals(systems.size to systems.size, progress.max to progress.progress)
        // The tables were cleared before the test, so the scan's saved report is the single record
        // for this device.
        val record = CodeRecordDBM.findDeviceName(deviceName).single()
        val report = Robolectric.buildActivity(SpecialCarReportActivity::class.java,
            Intent().putExtra(ReportListViewModel.extraID, record.id.toString())).setup().get()
        // Each system's description expects the abnormal text if any code names it, the normal
        // text otherwise.
        val verdicts = systems.associate { it.substringAfter(' ') to app.getString(
            if (codes.any { code -> code[0] == it.substringBefore(' ') }) R.string.report_abnormal else R.string.report_normal) }
        await("report's systems") {
            // Each shown system title is paired with the result text in the same row, and polling
            // goes on until the pairs equal the expected verdicts.
            report.shown().filter { it.id == R.id.tv_system_title }.associate { (it as TextView).text.toString() to
                (it.parent as View).requireViewById<TextView>(R.id.tv_system_result).text.toString() }.takeIf { it == verdicts }
        }

        val none = names.associateWith { emptyList<String>() }
        session.requireViewById<View>(R.id.aswm_btn_clear_code).performClick()
        // faultCodeList clicks again on each poll, so this waits until a fresh result has every
        // system with no codes.
        await("cleared result") { session.faultCodeList()?.codes()?.takeIf { it == none } }
        // After clearing, no system or code is counted, all systems are clean and the marker is
        // hidden.
        assertEquals(listOf("0", "0", "${systems.size}") to false, session.summary())

        // Back returns to the root menu; the rescan after it must find no codes either.
        session.onBackPressedDispatcher.onBackPressed()
        await("root menu") { session.texts().takeIf { it.contains("System selection") } }
        session.tap("Auto scan")
        session.tap("Scan")
        await("rescan result") { session.faultCodeList()?.codes()?.takeIf { it == none } }
    }

    /** Takes the view of the shown page of that class away and makes it again, the page staying. */
    private inline fun <reified T : Fragment> SpecialCarTestActivity.remakePageView() {
        // The session's pages are children of the fragment in fragment_container.
        val pages = supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager
        val page = await("page") { pages.fragments.firstOrNull { it is T && it.view != null } }
        // detach drops the page's view but keeps the fragment; attach builds a new view, and
        // commitNow runs each step at once.
        pages.beginTransaction().detach(page).commitNow()
        pages.beginTransaction().attach(page).commitNow()
    }

    @Test
    fun anAutoScanPageWhoseViewIsMadeAgainScansOnTheNewView() {
        val session = session()
        session.tap("Auto scan")
        session.remakePageView<SpecialCarAutoScanWithModuleFragment>()
        session.tap("Scan")
        val result = await("scan result") { session.faultCodeList() }
        assertEquals(systems.map { it.substringBefore(' ') }.associateWith { name -> codes.filter { it[0] == name }.map { it[1] } }, result.codes())
        val withCodes = codes.map { it[0] }.distinct().size
        assertEquals(listOf("$withCodes", "${codes.size}", "${systems.size - withCodes}") to true, session.summary())
    }

    @Test
    fun theStopButtonKeepsItsPullUnderTheScanningListRoundedUpToWholeRows() {
        val session = session()
        session.tap("Auto scan")
        session.tap("Scan")
        val stop = await("stop button") { session.findViewById<View>(R.id.aswm_btn_stop_scan) }
        fun pull() = (stop.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        // The margin starts at 0; the first nonzero value is the rounded one, and it must still
        // hold after the scan ends.
        val rounded = await("list rounded up") { pull().takeIf { it != 0 } }
        await("scan result") { session.faultCodeList() }
        assertEquals(rounded, pull())
    }

    /** Taps a root menu item, turning the root menu's pages until it shows. */
    private fun SpecialCarTestActivity.rootItem(text: String) {
        await(text) {
            // Only a shown root pager counts; it turns to each page without animation, gives it
            // five idle rounds to lay out, and stops at the first page whose shown texts hold the
            // item. With no pages the result is null and polling goes on.
            val pager = findViewById<PagerGridViewPager2>(R.id.special_menu_root_rv)?.takeIf { it.isShown }?.viewPager2
            (0 until (pager?.adapter?.itemCount ?: 0)).firstOrNull { p ->
                pager!!.setCurrentItem(p, false)
                repeat(5) { idle() }
                texts().contains(text)
            }
        }
        tap(text)
    }

    /**
     * Unlike the page's texts, these take every TextView in the dialog, shown or not.
     */
    private fun Dialog.texts() = window!!.decorView.all().mapNotNull { (it as? TextView)?.text?.toString() }

    /** The showing dialog that shows text. */
    private fun dialog(text: String) = await(text) { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.texts().any { t -> t.contains(text) } } }

    /** Confirms the message box that shows text. */
    private fun confirm(text: String) = dialog(text).requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()

    /** The special function item, through its introduction's start. */
    private fun SpecialCarTestActivity.special(text: String) {
        await("special functions") { texts().takeIf { it.contains(text) } }
        tap(text)
        // The item opens its introduction for a result, answered at once with RESULT_OK and no
        // data.
        val intro = await("introduction") { shadowOf(this).nextStartedActivityForResult }
        shadowOf(this).receiveResult(intro.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun eachPageKindOfTheSessionShowsTheLibrarysDataAndAnswersTheEngine() {
        // The server runs before the session, since the VIN lookup and the help documents below
        // are fetched from it.
        StandInServer.start()
        val session = session()
        val descs = systems.map { it.substringAfter(' ') }
        val names = systems.map { it.substringBefore(' ') }
        // Live-data lines are split on '|': field 1 is the item name and field 3 the value the
        // page shows for it.
        val live = File(library, "datastream.txt").readLines().filter { it.isNotBlank() }.map { it.split('|') }

        // basic functions: module versions, live data (select, then values), fault codes
        session.rootItem("Basic functions")
        await("versions") { session.texts().takeIf { it.containsAll(descs + names) } }
        session.tap("Live data")
        await("live data items") { session.texts().takeIf { it.containsAll(live.map { l -> l[1] }) } }
        session.tap(live[0][1])
        // A few idle rounds let the first selection take effect before the second item is tapped.
        repeat(3) { idle() }
        session.tap(live[2][1])
        session.requireViewById<View>(R.id.btn_confirm).performClick()
        await("values") { session.texts().takeIf { it.containsAll(listOf(live[0][1], live[0][3])) } }
        // Two items were selected, so the value list has two rows.
        assertEquals(2, session.shown().filterIsInstance<RecyclerView>().single { it.adapter is RealTimePidValueAdapter }.adapter!!.itemCount)
        // The function list is scrolled so its row at position 2 is laid out and shown, since tap
        // only finds shown views.
        session.requireViewById<RecyclerView>(R.id.rv_func).scrollToPosition(2)
        session.tap("Fault codes")
        // Waits for the code list whose row count equals the number of code lines.
        await("fault codes") { session.shown().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SpecialCarFaultCodeDetailsAdapter && it.adapter!!.itemCount == codes.size } }
        await("code rows") { session.texts().takeIf { it.contains(codes[0][1]) } }
        session.onBackPressedDispatcher.onBackPressed()

        // special functions: service reset, pictures, the multi-level menu of systems and codes
        session.rootItem("Special functions")
        session.special("Service reset")
        val resets = File(library, "resets.txt").readLines().filter { it.isNotBlank() }
        await("resets") { session.texts().takeIf { it.containsAll(resets) } }
        session.tap(resets[1])
        // The first shown execute button runs the reset picked above.
        session.shown().first { it.id == R.id.executeButton }.performClick()
        confirm("${resets[1]} done")
        session.onBackPressedDispatcher.onBackPressed()
        session.special("Pictures")
        // The pager holds one page per PNG file in the library folder.
        val pictures = library.list()!!.count { it.endsWith(".png") }
        assertEquals(pictures, await("pictures") { session.findViewById<ViewPager2>(R.id.picture_view_pager)?.adapter?.itemCount })
        await("picture text") { session.texts().takeIf { it.contains("Pictures in the library: $pictures") } }
        // Closing the pictures message returns to the special functions.
        session.requireViewById<View>(R.id.tv_message_confirm).performClick()
        session.special("Systems and codes")
        session.tap(descs[0])
        session.tap(codes[1][1])
        // Tapping a code shows its text from field 2 of its line.
        confirm("${codes[1][1]}: ${codes[1][2]}")
        session.onBackPressedDispatcher.onBackPressed()
        await("special functions") { session.texts().takeIf { it.contains("Pictures") } }
        session.onBackPressedDispatcher.onBackPressed()

        // input, then the message with the code the library gives
        session.rootItem("Fault code lookup")
        // Typing a code into this dialog and confirming gives the message with that code's text.
        val input = dialog("Enter a fault code")
        idle()
        input.requireViewById<EditText>(R.id.et_password).setText(codes[0][1])
        input.requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        confirm("${codes[0][1]}: ${codes[0][2]}")

        // progress over the systems and the timer, one acknowledgement a step, then the root menu
        session.rootItem("Read modules")
        // The progress dialog must reach the last system's description and n/n, where n is the
        // number of systems.
        await("progress") { ShadowDialog.getShownDialogs().firstOrNull { it.texts().containsAll(listOf(descs.last(), "${descs.size}/${descs.size}")) } }
        session.rootItem("Timer")
        await("timer") { ShadowDialog.getShownDialogs().firstOrNull { it.texts().contains("Keep the ignition on") } }

        // coding kept by the app and read back by the engine
        val coding = File(library, "coding.txt").readLines().first().split('|')
        session.rootItem("Coding")
        // The coding line's first two fields make the message the engine reads back.
        confirm("${coding[0]} coding: ${coding[1]}")

        // the VIN input window for the unknown VIN, then the BMW type key from the server
        session.rootItem("Automatic VIN")
        // Automatic VIN opens car selection for a result; a vehicle with this VIN is returned as
        // the user's pick.
        val pick = await("car selection") { shadowOf(session).nextStartedActivityForResult }
        val vin = "WBA8E11030A123456"
        shadowOf(session).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("result_intent", VehicleL(0L, "", vin = vin) as Parcelable))
        confirm("$vin: type 8E11, built 2015-03")

        // each system row's help document, fetched from the server, two rows in turn
        session.rootItem("System selection")
        await("system list") { session.texts().takeIf { it.containsAll(descs) } }
        for (row in 0..1) {
            // The help icon of the row-th shown system row.
            session.shown().filter { it.id == R.id.common_iv_right }[row].performClick()
            val help = await("help page") {
                // Started intents are taken until one opens the web page; the others are skipped.
                generateSequence { shadowOf(session).nextStartedActivity }.firstOrNull { it.component?.className == CommonWebViewActivity::class.java.name }
            }
            // Some extra of the help page must hold that system's description.
            assertTrue(help.extras!!.keySet().any { "${help.extras!!.get(it)}".contains(descs[row]) })
        }
        // the second page opens from the finished download at once; its own request ends here, not in the next test
        await("help request end") { true.takeIf { ShadowDialog.getShownDialogs().none { it is CenterLoadingView && it.isShowing } } }
    }

    @Test
    fun menuPagesWhoseViewIsMadeAgainListTheirItemsOnTheNewView() {
        val session = session()
        val descs = systems.map { it.substringAfter(' ') }
        session.rootItem("Basic functions")
        await("basic functions") { session.texts().takeIf { it.contains("Live data") } }
        session.remakePageView<SpecialCarBasicFuncFragment>()
        await("basic functions again") { session.texts().takeIf { it.contains("Live data") } }
        session.onBackPressedDispatcher.onBackPressed()
        session.rootItem("Special functions")
        await("special functions") { session.texts().takeIf { it.contains("Pictures") } }
        session.remakePageView<SpecialCarMenuSpecialFuncFragment>()
        session.special("Systems and codes")
        await("systems") { session.texts().takeIf { it.containsAll(descs) } }
        session.remakePageView<SpecialCarMenuMultiLevelFragment>()
        session.tap(descs[0])
        await("codes") { session.texts().takeIf { it.contains(codes[0][1]) } }
    }

    @Test
    fun aHelpDocumentLongerThanOneReadOpensWhole() {
        // The server data is copied into the temporary folder so the edit below never touches the
        // checked-in files.
        val data = folder.newFolder("data")
        File("stubs/server/data").copyRecursively(data)
        val engine = File(data, "help/VW/ENGINE.html")
        // A paragraph of 1500 repeated sentences and an end marker are added after each paragraph
        // of the engine help, making the document long.
        engine.writeText(engine.readText().replace("</p>", "</p><p>${"Check the wiring. ".repeat(1500)}</p><p>End of the engine help.</p>"))
        // The property is set before the server starts and cleared in finally, so later tests
        // never see it.
        System.setProperty("standin.data", data.path)
        try {
            StandInServer.start()
            val session = session()
            session.rootItem("System selection")
            await("system list") { session.texts().takeIf { it.containsAll(systems.map { s -> s.substringAfter(' ') }) } }
            session.shown().filter { it.id == R.id.common_iv_right }[0].performClick()
            val help = await("help page") {
                generateSequence { shadowOf(session).nextStartedActivity }.firstOrNull { it.component?.className == CommonWebViewActivity::class.java.name }
            }
            // The end marker sits at the document's end, so finding it in an extra means the whole
            // document arrived.
            assertTrue(help.extras!!.keySet().any { "${help.extras!!.get(it)}".contains("End of the engine help.") })
            await("help request end") { true.takeIf { ShadowDialog.getShownDialogs().none { it is CenterLoadingView && it.isShowing } } }
        } finally {
            System.clearProperty("standin.data")
        }
    }

    @Test
    fun homesCarInspectionEntryOpensTheStartPageWithTheCarConnected() {
        // The car is connected and the device, its connection info and the permitted state are
        // set, as the home page's entry needs.
        ConnectedCar.connect("special_vw")
        DevicesManager.setDevice(Device(deviceName, "00:11:22:33:44:55")).setBluetoothDevices(DevicesDBM.createBluetoothDevices())
        DevicesManager.setDeviceMessage(DeviceMessage(DevicesManager.device, DevicesManager.devicesConnectInfo,
            DevicesManager.getBluetoothDevices(), BluetoothConnectState.PERMIT_ALL, null))
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION, *PermissionHelp.LOCATION_PERMISSION)
        // The gate records the granted permissions in AppInfoManager, which outlives the test.
        val flags = AppInfoManager.run { listOf(userAgreement, scanneedLocationPermission, containsScanneedLocationPermission, permissionTips, containsPermissionTips) }
        // Set for this test; the value read above is put back at the end.
        AppInfoManager.userAgreement = true
        // Pages tracked from earlier tests are finished first, so only the new home page is open.
        ActivityManager.finishAllActivity()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The entry is tapped by the name of the menu item made for this device.
        home.get().tap(MenuItem.newCarInspection(deviceName).name)
        assertEquals(SpecialCarTestIntroduceActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        // Home goes, with its observers of the connection's events.
        runCatching { home.pause().stop().destroy() }
        AppInfoManager.apply {
            userAgreement = flags[0]; scanneedLocationPermission = flags[1]; containsScanneedLocationPermission = flags[2]
            permissionTips = flags[3]; containsPermissionTips = flags[4]
        }
    }

    @Test
    fun theMenusExitItemEndsTheSession() {
        val session = session()
        await("root menu") { session.texts().takeIf { it.contains("Auto scan") } }
        // The first shown right icon with a click listener opens the session's menu.
        session.shown().first { it.id == R.id.right_iv_icon && it.hasOnClickListeners() }.performClick()
        // The menu is a popup window; its exit item is tapped by its string.
        await("menu") { shadowOf(app).latestPopupWindow?.contentView }.tap(app.getString(R.string.special_exit_car_diagnostics))
        await("exit prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        // takeIf turns false into null, so this polls until the session is finishing.
        await("session end") { session.isFinishing.takeIf { it } }
    }

    @Test
    fun backAtTheRootMenuEndsTheSession() {
        val session = session()
        await("root menu") { session.texts().takeIf { it.contains("Auto scan") } }
        session.onBackPressedDispatcher.onBackPressed()
        await("session end") { session.isFinishing.takeIf { it } }
    }

    @Test
    fun backBeforeTheEnginesFirstPageLeavesTheSession() {
        val session = session()
        // Back comes straight after setup, before the engine's first page, and the session is
        // already finishing without any polling.
        session.onBackPressedDispatcher.onBackPressed()
        assertTrue(session.isFinishing)
    }
}
