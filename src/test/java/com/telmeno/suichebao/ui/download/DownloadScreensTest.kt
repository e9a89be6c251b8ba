/*
 * The vehicle-library screens against the server and file-store stand-ins: the model list comes
 * from the server and leads to a model's versions; the newest version downloads from the file
 * store, passes its checks, is unpacked and handed back as the screen's result; a paused download
 * keeps its part and a resumed one finishes; reinstall clears and downloads it again; uninstall
 * removes the library; offline with no library the screen shows the no-network page.
 */
package com.telmeno.suichebao.ui.download

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.databinding.ItemDownloadDetailsBinding
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.download.SourceVehicleEnum
import com.telmeno.suichebao.download.downloadJobs
import com.telmeno.suichebao.download.requestsRunning
import com.telmeno.suichebao.download.stopDownloads
import com.telmeno.suichebao.download.waitUntil
import com.telmeno.suichebao.ext.LoadSirInitTask
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.ui.download.activity.DownloadDetailsActivity
import com.telmeno.suichebao.ui.download.activity.VehicleModelListActivity
import java.io.File
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/**
 * Runs on API 35 with a plain Application instead of the app's own, so nothing the app's start-up
 * would set up exists and setUp initialises what the screens need by hand; API 35 also provides
 * the typed getParcelableExtra(name, Class) used below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DownloadScreensTest {

    /**
     * Download jobs alive before setUp stopped them; tearDown hands this set back to
     * stopDownloads.
     */
    private lateinit var earlier: Set<Job>

    /**
     * Frames come with the clock, as on a device: otherwise every progress post lays the list out
     * at once and idle() does not return while a download streams.
     */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MyAppHelper.init(app, false)
        LoadSirInitTask().init(app)
        StandInServer.start()
        // Tasks and records outlive a test: every screen starts from no library.
        earlier = downloadJobs()
        stopDownloads()
    }

    @After
    fun tearDown() = stopDownloads(earlier)

    private fun vwDetails(): DownloadDetailsActivity {
        // The VW multi-vehicle network library with isDownloadNow set: the tests call installed()
        // without tapping anything, so this screen starts the newest version's download on its
        // own. The cast to Parcelable picks putExtra's Parcelable overload.
        val param = DownloadRuntimeParam(
            devicesName = AppConfig.BTNAMEJUDGE_SCBVW, vehicleModel = "VW",
            sourceVehicle = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE, language = SdkInfoKtx.appHttpLanguage
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadDetailsActivity::class.java)
            .putExtra("carModelDownload", param as Parcelable).putExtra("isDownloadNow", true)
        return Robolectric.buildActivity(DownloadDetailsActivity::class.java, intent).setup().get()
    }

    /** The row as shown now; null while the list has none. */
    private fun DownloadDetailsActivity.row(position: Int): ItemDownloadDetailsBinding? {
        // measure(0, 0) passes UNSPECIFIED specs, and layout into a 1080 by 1920 area attaches
        // view holders; without a fresh pass findViewHolderForAdapterPosition finds no rows or
        // stale ones, so every call lays the list out again before reading.
        val list = findViewById<RecyclerView>(R.id.arl_recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The cast checks only BaseBindViewHolder, since the binding type is erased; a missing row
        // gives null, which the waitUntil conditions treat as not yet.
        @Suppress("UNCHECKED_CAST")
        return (list.findViewHolderForAdapterPosition(position) as? BaseBindViewHolder<ItemDownloadDetailsBinding>)?.binding
    }

    private fun DownloadDetailsActivity.installed(): DownloadInfo {
        // The screen hands the installed library back as its result, so RESULT_OK marks the end of
        // download, checks and unpacking.
        waitUntil("the result") { shadowOf(this).resultCode == Activity.RESULT_OK }
        return shadowOf(this).resultIntent.getParcelableExtra("result_download", DownloadInfo::class.java)!!
    }

    @Test
    fun modelListLeadsToTheModelsVersions() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleModelListActivity::class.java)
            .putExtra("deviceName", AppConfig.BTNAMEJUDGE_SCBVW).putExtra("isOnlyInstall", false)
        val activity = Robolectric.buildActivity(VehicleModelListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.arl_recycler_view)!!
        waitUntil("the models") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_vehicle_model_name)!!.text.toString()
        }
        // Order as the server returns it; the first row, VW, is clicked next.
        assertEquals(listOf("VW", "BMW", "HONDA", "TOYOTA"), names)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadDetailsActivity::class.java.name, next.component!!.className)
        // V10.20 is the newest VW version, the same one the download tests install.
        val param = next.getParcelableExtra("carModelDownload", DownloadRuntimeParam::class.java)!!
        assertEquals("VW" to "V10.20", param.vehicleModel to param.version)
    }

    @Test
    fun newestVersionDownloadsAndIsInstalled() {
        val info = vwDetails().installed()
        assertEquals("V10.20", info.version)
        // The database record is checked as well as the screen's result, and the VERSION file
        // inside the unpacked tree must match the version the screen reports.
        assertEquals(DownloadStatus.COMPLETED, DownloadInfoDBM.findById(info.id)!!.downloadStatus)
        assertTrue(File(info.uncompressPath, "VW/systems.txt").isFile)
        assertEquals("V10.20", File(info.uncompressPath, "VW/VERSION").readText())
    }

    @Test
    fun pausedDownloadKeepsItsPartAndResumes() {
        val activity = vwDetails()
        // Waits for the pause label and some progress, that is a download already streaming,
        // before pausing it with bt2.
        waitUntil("the first bytes") {
            activity.row(0)?.run { bt2.text == activity.getString(R.string.pause) && downloadProgressBar.progress > 0 } == true
        }
        activity.row(0)!!.bt2.performClick()
        // bt1 turning into the continue label marks the pause as applied.
        waitUntil("the pause") { activity.row(0)?.bt1?.text == activity.getString(R.string.bat_continue) }
        val paused = DownloadInfoDBM.findByType(SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE).single()
        assertEquals(DownloadStatus.DOWNLOAD_PAUSE, paused.downloadStatus)
        assertTrue(paused.currentFileSize in 1 until paused.fileSize)
        // Holds only if the file is at least as long as the recorded part: with currentFileSize
        // 4096, a 5000-byte file gives min 4096 and passes, while a 3000-byte file gives 3000 and
        // fails.
        assertEquals(paused.currentFileSize, File(paused.downloadFilePath).length().coerceAtMost(paused.currentFileSize))

        // The pause stops the request asynchronously: resuming before its copy loop has seen that
        // would let two requests write one file.
        waitUntil("the paused request to end") { !requestsRunning() }
        // bt1 now continues the same record, which must then finish like a fresh download.
        activity.row(0)!!.bt1.performClick()
        val info = activity.installed()
        assertTrue(File(info.uncompressPath, "VW/systems.txt").isFile)
    }

    @Test
    fun uninstallRemovesTheLibrary() {
        val activity = vwDetails()
        val info = activity.installed()
        waitUntil("the installed row") { activity.row(0)?.bt2?.text == activity.getString(R.string.uninstall) }
        activity.row(0)!!.bt2.performClick()
        // Idled so the confirm dialog opened by the uninstall tap is shown before its confirm text
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message_confirm)!!.performClick()
        waitUntil("the uninstall") { activity.row(0)?.bt1?.text == activity.getString(R.string.install) }
        // Both the database record and the unpacked directory must be gone.
        assertEquals(null, DownloadInfoDBM.findById(info.id))
        assertFalse(File(info.uncompressPath).exists())
    }

    @Test
    fun reinstallDownloadsTheLibraryAgain() {
        val activity = vwDetails()
        val info = activity.installed()
        // An extra file in the unpacked tree: its removal shows that reinstall clears the
        // directory, and waiting for that first keeps the COMPLETED check below from passing on
        // the first install's status.
        val stray = File(info.uncompressPath, "stray").apply { writeText("") }
        waitUntil("the installed row") { activity.row(0)?.bt1?.text == activity.getString(R.string.reinstall) }
        activity.row(0)!!.bt1.performClick()
        waitUntil("the removal") { !stray.exists() }
        waitUntil("the second download") { DownloadInfoDBM.findById(info.id)?.downloadStatus == DownloadStatus.COMPLETED }
        assertTrue(File(info.uncompressPath, "VW/systems.txt").isFile)
    }

    @Test
    fun offlineWithNoLibraryShowsTheNoNetworkPage() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // No active network before the screen is built; setUp has already left no library, and the
        // test checks that no record gets created either.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = vwDetails()
        waitUntil("the no-network page") { activity.findViewById<View>(R.id.iv_error)?.isShown == true }
        assertTrue(DownloadInfoDBM.findByType(SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE).isEmpty())
    }
}
