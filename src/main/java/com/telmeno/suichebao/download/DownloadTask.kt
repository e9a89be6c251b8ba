/*
 * Contract of one download task as DownloadManager and the screens drive it: the record and its
 * paths, the steps from start through verify, unzip and completion, pause, resume, restart and
 * uninstall, and the listener and lifecycle it reports to. launchIO and launchMain run a step in
 * the task's scope; the companion deletes a task's archive and unpacked folder.
 */
package com.telmeno.suichebao.download

import androidx.lifecycle.Lifecycle
import com.alibaba.sdk.android.oss.ServiceException
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface DownloadTask {
    val coroutineScope: CoroutineScope
    val downloadInfo: DownloadInfo
    var isCancelDownload: Boolean
    val taskId: Long
    val downloadUrl: String
    val totalSize: Long
    val downloadFilePath: String
    val uncompressPath: String
    val zipMd5: String?
    val priority: Int
    var downloadStatus: DownloadStatus
    var downloadedSize: Long
    var errorMessage: String?
    var retryCount: Int

    fun setDownloadStatus(
        mDownloadStatus: DownloadStatus,
        context: CoroutineContext = Dispatchers.Main,
        action: (suspend () -> Unit)? = null
    )

    fun startDownload()
    fun pauseDownload()
    fun resumeDownload()
    fun restartDownload(action: (suspend (DownloadInfo) -> Unit)? = null)
    fun cancelDownload()
    fun cancelOSSAsyncTask()
    fun isCancelOSSAsyncTask(): Boolean
    fun isRetry(): Boolean
    fun checkFileMd5(path: String, md5: String): Boolean
    fun countProgressValue(isFinish: Boolean = false): Double
    fun updateDownloadedSize()
    fun updateProgress(isFinish: Boolean = false)
    suspend fun updateDbCache(): Boolean
    suspend fun dbError(errorMessage: String)
    fun downloadError(errorMessage: String, code: Int = DownloadException.DEFAULT_ERROR, cause: Exception? = null)
    fun downloadFailure(downloadException: DownloadException)
    fun downloadNetworkAvailable()
    fun downloadNoNetwork()
    fun invalidDownloadFile(errorMessage: String, serviceException: ServiceException? = null)
    fun verifyFileValidity()
    fun uncompressZip()
    fun uncompressZipFailure(code: Int, err: String, e: Exception? = null)
    fun writeIniVersion()
    fun taskComplete()
    fun uninstallDownloadFile(action: (suspend (DownloadInfo) -> Unit)? = null)
    fun setDownloadListener(listener: DownloadListener?): DownloadTask
    fun setLifecycle(mLifecycle: Lifecycle?): DownloadTask
    fun removeLifecycle(): DownloadTask

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        coroutineScope.launch(Dispatchers.IO, block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
        coroutineScope.launch(Dispatchers.Main, block = block)

    companion object {
        /** Deletes the downloaded archive. */
        fun deleteDownloadFile(path: String) = FileUtils.deleteFile(path)

        /** Deletes the unpacked folder with its contents. */
        fun deleteUncompressFile(path: String) = FileUtils.deleteDirectory(path, true)
    }
}
