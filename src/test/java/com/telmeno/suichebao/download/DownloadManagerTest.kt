/*
 * The download manager's own rules against the file-store stand-in: at start-up (the app's
 * DownloadInitTask) an interrupted download resumes from its byte offset (the resumed archive
 * passes its MD5 and is unpacked) and libraries whose file-name version range leaves out the app's
 * version are uninstalled, both bounds inclusive; an archive that fails its MD5 is discarded, and
 * a library archive of 1 MiB or less fails its size check, neither is unpacked.
 */
package com.telmeno.suichebao.download

import android.app.Application
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import com.telmeno.suichebao.ext.DownloadInitTask
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * With a plain Application, the manifest app's start tasks do not run. Each case starts the
 * helper, the server and the download start-up itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DownloadManagerTest {

    /**
     * The VW library descriptor built in setUp. Each case derives its own variants from it with
     * copy().
     */
    private lateinit var vw: DownloadRuntimeParam
    /**
     * The download-scope jobs that were running before this case began. tearDown waits only for
     * the jobs started after this snapshot.
     */
    private lateinit var earlier: Set<Job>

    @Before
    fun setUp() {
        // The order matters here. The resource helper and the server come first, then the
        // snapshot, then stopDownloads clears the tasks and records of earlier tests, and only
        // then is the version list fetched.
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        StandInServer.start()
        earlier = downloadJobs()
        stopDownloads()
        val request = mapOf("data" to listOf(mapOf("type" to 4, "system" to "Android", "language" to "zh", "tag" to "Telmeno ")))
        val softwares = runBlocking { DownloadRepository().requestVehicleVersion(request) }!!.softwares.toMutableList()
        // createCarModelDownload is nullable. The !! ends setUp with an exception if no descriptor
        // comes back.
        vw = DownloadRuntimeParam.createCarModelDownload("VW", AppConfig.BTNAMEJUDGE_SCBVW, softwares, SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE)!!
    }

    @After
    fun tearDown() = stopDownloads(earlier)

    /**
     * Saves the record with the given status and writes the returned id back into the same object,
     * so later lookups by info.id find the row.
     */
    private fun stored(info: DownloadInfo, status: DownloadStatus): DownloadInfo = info.apply {
        downloadStatus = status
        id = runBlocking { DownloadInfoDBM.newDownloadInfo(this@apply) }
    }

    @Test
    fun interruptedDownloadResumesAtStartFromItsOffset() {
        // Fetches the whole archive straight from the file store. Its first 300,000 bytes become
        // the partial file, and the record's current size says the same.
        val archive = OssStsManager.mOSSClient.getObject(GetObjectRequest("telmeno", vw.url)).objectContent.use { it.readBytes() }
        val info = DownloadManager.createDownloadInfo(vw)
        File(info.downloadFilePath).apply { parentFile!!.mkdirs() }.writeBytes(archive.copyOf(300_000))
        info.currentFileSize = 300_000
        stored(info, DownloadStatus.DOWNLOADING)

        // Runs the start-up path itself. It must pick up the DOWNLOADING record and continue from
        // byte 300,000.
        DownloadInitTask().init(RuntimeEnvironment.getApplication())
        waitUntil("the resumed download") { DownloadInfoDBM.findById(info.id)?.downloadStatus == DownloadStatus.COMPLETED }
        // The VERSION file exists only after unpacking, so its text matching vw.version shows the
        // resumed archive was checked and unpacked.
        assertEquals(vw.version, File(info.uncompressPath, "VW/VERSION").readText())
    }

    @Test
    fun librariesOutsideTheAppVersionRangeAreUninstalledAtStart() {
        // The app is 1.0.0.
        val (old, edge, current) = listOf("0.1.0-0.9.9", "1.0.0-1.0.0", "0.9.0-2.0.0").map { range ->
            val info = DownloadManager.createDownloadInfo(vw.copy(url = "vehicle/VW/$range/VW_$range.zip", bucketFileName = "VW_$range.zip", version = range))
            // A VW folder is made for each range so that its presence afterwards shows the library
            // was kept. Here 0.1.0-0.9.9 leaves out 1.0.0, while 1.0.0-1.0.0 and 0.9.0-2.0.0 both
            // include it.
            File(info.uncompressPath, "VW").mkdirs()
            stored(info, DownloadStatus.COMPLETED)
        }
        // Calls the manager's configuration directly instead of the start-up task.
        DownloadManager.initDownloadConfig()
        // The wait covers only the old record. Once it is gone, its folder must be gone too, and
        // the other two must still be present.
        waitUntil("the uninstall") { DownloadInfoDBM.findById(old.id) == null }
        assertFalse(File(old.uncompressPath).exists())
        for (kept in listOf(edge, current)) {
            assertNotNull(DownloadInfoDBM.findById(kept.id))
            assertTrue(File(kept.uncompressPath, "VW").isDirectory)
        }
    }

    /** What a task told its listener. */
    private class Heard : DownloadListener {
        /**
         * Each flag is set by one callback. The remaining callbacks are ignored.
         */
        var started = false
        var downloaded = false
        var failure: DownloadException? = null
        override fun onComplete(downloadInfo: DownloadInfo) {}
        override fun onStartDownload(downloadInfo: DownloadInfo) { started = true }
        override fun onDownloadPause(downloadInfo: DownloadInfo) {}
        override fun onDownloadProgress(downloadInfo: DownloadInfo, progress: Float) {}
        override fun onInvalidDownloadFile(downloadInfo: DownloadInfo, error: DownloadException) {}
        override fun onDownloadComplete(downloadInfo: DownloadInfo) { downloaded = true }
        override fun onDownloadFailure(downloadInfo: DownloadInfo, error: DownloadException) { failure = error }
        override fun onUncompressFailure(downloadInfo: DownloadInfo, error: DownloadException) {}
        override fun onUncompressSuccess(downloadInfo: DownloadInfo) {}
        override fun onDownloadNetwork(downloadInfo: DownloadInfo) {}
        override fun onDownloadNetworkAvailable(downloadInfo: DownloadInfo) {}
    }

    @Test
    fun archiveFailingItsMd5IsDiscarded() {
        // The replaced MD5 makes the downloaded archive fail its check.
        val info = DownloadManager.createDownloadInfo(vw.copy(md5 = "0".repeat(32)))
        val heard = Heard()
        DownloadManager.addDownloadTask(info, heard)
        waitUntil("the check") {
            val task = DownloadManager.getDownloadTask(vw.url)
            // Discarding means the task has started and then gone back to WAITING, with zero bytes
            // counted and its partial file deleted.
            heard.started && task?.downloadStatus == DownloadStatus.WAITING && task.downloadedSize == 0L &&
                !File(info.downloadFilePath).exists()
        }
        // Waits for every job begun since setUp to end, so the checks below see the final state:
        // no completed download and no unpacked folder.
        waitUntil("the restart to settle") { (downloadJobs() - earlier).isEmpty() }
        assertFalse(heard.downloaded)
        assertFalse(File(info.uncompressPath, "VW").exists())
    }

    @Test
    fun libraryMissingFromTheFileStoreIsReportedAsNotFound() {
        // No object exists under this key, so the request fails. No record is kept for the URL.
        val key = "vehicle/XX/V1.00/XX_V1.00.zip"
        val info = DownloadManager.createDownloadInfo(vw.copy(url = key, bucketFileName = "XX_V1.00.zip"))
        val heard = Heard()
        DownloadManager.addDownloadTask(info, heard)
        waitUntil("the failure") { heard.failure != null }
        assertEquals(DownloadException.INVALID_DOWNLOAD_FILE_ERROR, heard.failure!!.code)
        assertTrue(DownloadInfoDBM.findByUrl(key).isEmpty())
    }

    @Test
    fun libraryArchiveOfOneMebibyteOrLessFailsItsSizeCheck() {
        // The help archive is small; offered as a library with its true MD5 and size, it passes
        // the MD5 and fails the size check on every retry.
        val key = "help/VW/V1.00/VW_help_V1.00.zip"
        val archive = OssStsManager.mOSSClient.getObject(GetObjectRequest("telmeno", key)).objectContent.use { it.readBytes() }
        // Lowercase hex of the MD5 digest, two digits per byte, gives 32 characters, which lets
        // the archive pass its MD5 check.
        val md5 = MessageDigest.getInstance("MD5").digest(archive).joinToString("") { "%02x".format(it) }
        val info = DownloadManager.createDownloadInfo(vw.copy(url = key, bucketFileName = "VW_help_V1.00.zip", md5 = md5, fileSize = archive.size.toLong()))
        val heard = Heard()
        DownloadManager.addDownloadTask(info, heard)
        waitUntil("the failure") { heard.failure != null }
        assertEquals(DownloadException.INVALID_DOWNLOAD_ZIP_FILE_ERROR, heard.failure!!.code)
        // After the size check fails, the record stays under its URL with DOWNLOAD_FAILED.
        assertEquals(DownloadStatus.DOWNLOAD_FAILED, DownloadInfoDBM.findByUrl(key).single().downloadStatus)
        assertFalse(heard.downloaded)
        // The help archive's index.html is never extracted, because the archive fails before
        // unpacking.
        assertFalse(File(info.uncompressPath, "index.html").exists())
    }
}
