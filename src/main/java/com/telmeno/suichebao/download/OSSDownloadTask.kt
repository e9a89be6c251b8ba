/*
 * Downloads one object from OSS through the SDK's asynchronous get and writes it into a local file
 * that can be resumed from its current size. After the download it checks the MD5 and the size,
 * unzips the file, can write a version ini file, and then marks the task complete. All progress
 * state lives on the shared DownloadInfo record: status, downloaded size, progress, retry count
 * and error message, which updateDbCache saves to the database. Control runs from startDownload to
 * createGetObjectRequest, then through the SDK callbacks to handleDownloadSuccess,
 * verifyFileValidity, uncompressZip and taskComplete, which sends the record on downloadEvent.
 * Errors go through downloadError, which either reports no network or retries through
 * resumeDownload until the retry limit is passed.
 */
package com.telmeno.suichebao.download

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.FileUtil
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.Range
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.baselibrary.utils.ZipFileUtils
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * description: 下载任务执行者
 * @param downloadInfo  下载实体类
 * @param downloadEvent 下载任务完毕事件
 * @param listener      监听下载状态
 * @param retryMaxCount 重试最大次数
 * @param delayMillis   毫秒 请求延迟
 * @param isCheckoutMD5             是否要校验MD5
 * @param isCheckoutFileSize        是否要检查文件大小
 * @param isWriteIniVersion        是否要写入ini版本号
 */
class OSSDownloadTask(
    private val ossClient: OSSClient,
    override val coroutineScope: CoroutineScope,
    override val downloadInfo: DownloadInfo,
    private val downloadEvent: Channel<DownloadInfo>, //下载任务完毕事件
    private var listener: DownloadListener? = null,    //下载状态监听器
    private val retryMaxCount: Int,
    private val delayMillis: Long,
    private val isCheckoutMD5: Boolean,
    private val isCheckoutFileSize: Boolean,
    private val isWriteIniVersion: Boolean
) : DownloadTask, OSSProgressCallback<GetObjectRequest>,
    OSSCompletedCallback<GetObjectRequest, GetObjectResult>, DefaultLifecycleObserver {

    companion object {
        private val TAG = OSSDownloadTask::class.java.simpleName
    }

    /**
     * Open only while handleDownloadSuccess copies the body; releaseResources reads its file
     * pointer to resync downloadedSize, then closes it and clears it.
     */
    private var randomAccessFile: RandomAccessFile? = null
    /**
     * Response body stream taken from GetObjectResult; releaseResources closes it and sets it back
     * to null.
     */
    private var inputStream: InputStream? = null
    /**
     * The request currently running in the SDK; null counts as canceled in isCancelOSSAsyncTask,
     * which lets startDownload create a new request.
     */
    private var mOSSAsyncTask: OSSAsyncTask<GetObjectResult>? = null
    /**
     * Lifecycle currently observed; onDestroy pauses the download only while this is set.
     */
    private var mLifecycle: Lifecycle? = null
    /**
     * Once true, nearly every entry point returns at once; cancelDownload and
     * uninstallDownloadFile set it and nothing here resets it.
     */
    override var isCancelDownload = false
    override val taskId = downloadInfo.id
    override val downloadUrl = downloadInfo.downloadUrl
    override val totalSize = downloadInfo.fileSize

    override val downloadFilePath = downloadInfo.downloadFilePath

    override val uncompressPath = downloadInfo.uncompressPath

    override val zipMd5 = downloadInfo.md5

    override val priority = downloadInfo.priority

    /**
     * One MiB; with isCheckoutFileSize set, verifyFileValidity rejects a compressed file at or
     * below this size.
     */
    private val minFileSize = 1024 * 1024L
    /**
     * Size of the 4 KiB buffer used by the copy loop in handleDownloadSuccess.
     */
    private val byteSize = 1024 * 4

    /**
     * Shared by restartDownload's file deletion and resumeDownload's restart, so a restart never
     * overlaps a deletion still in progress.
     */
    private val mutex by lazy { Mutex() }


    init {
        LogUtil.d("下载任务：$downloadInfo", tag = TAG, isSave = false)
    }

    /**
     * Reads and writes go straight to downloadInfo without saving; use setDownloadStatus when the
     * change must reach the database.
     */
    override var downloadStatus: DownloadStatus
        get() = downloadInfo.downloadStatus
        set(value) {
            downloadInfo.downloadStatus = value
        }

    /**
     * 更新下载状态并保存到数据库,然后在指定协程上下文中执行动作
     */
    override fun setDownloadStatus(
        mDownloadStatus: DownloadStatus,
        context: CoroutineContext,
        action: (suspend () -> Unit)?
    ) {
        // The status is set and saved in the same coroutine before the action runs, so the action
        // always sees the new status already persisted.
        launchIO {
            downloadStatus = mDownloadStatus
            updateDbCache()
            action?.let {
                // The follow-up runs in the caller's context; a null action only saves the status.
                withContext(context) { it() }
            }
        }
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        // Ignores the result when the task is canceled or isCancelOSSAsyncTask reports no live
        // request, for example after pauseDownload has cleared mOSSAsyncTask.
        if (isCancelDownload || isCancelOSSAsyncTask()) return
        if (result == null) {
            downloadError("onSuccess#result为null", 400)
            return
        }
        try {
            handleDownloadSuccess(result)
        } catch (e: Exception) {
            // After an exception mid-copy, the bytes already written decide the outcome: a full
            // file is still verified, an oversize count fails, and a short count fails only when
            // the task is not paused or canceled.
            when {
                downloadedSize == totalSize -> verifyFileValidity()
                downloadedSize > totalSize -> downloadError(
                    "文件大小超出总文件大小，未知异常,下载失败", -1
                )
                else -> {
                    if (!isCancelDownload && downloadStatus != DownloadStatus.DOWNLOAD_PAUSE && downloadStatus != DownloadStatus.DOWNLOAD_CANCELED) {
                        downloadError("#handleDownloadSuccess#出现异常:${e.message}", -1)
                    }
                }
            }
        } finally {
            // Runs on every path so the file and stream are closed and downloadedSize matches the
            // file pointer.
            releaseResources()
        }
    }

    /**
     * The SDK's byte counts are ignored; progress comes from downloadedSize, which the copy loop
     * keeps current.
     */
    override fun onProgress(request: GetObjectRequest?, currentSize: Long, totalSize: Long) {
        if (isCancelDownload || isCancelOSSAsyncTask()) return
        updateProgress()
    }

    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        if (isCancelDownload) return
        downloadError("#onFailure#下载异常回调!")
        // Client-side errors use code 300, which downloadError sends to downloadNoNetwork, so they
        // are not retried.
        if (clientException != null) {
            downloadError("onFailure#${clientException.message}", 300, clientException)
        } else {
            if (serviceException != null) {
                // 服务异常
                val errorCode = serviceException.errorCode
                downloadError(
                    "#onFailure#ErrorCode=${errorCode}#RequestId=${serviceException.requestId}#HostId=${serviceException.hostId}#RawMessage=${serviceException.rawMessage}"
                )
                // NoSuchKey means the object is not in the bucket, so a retry cannot help;
                // invalidDownloadFile removes the files and the record instead.
                if (errorCode == "NoSuchKey") {
                    //判断到OSS上面的文件没有
                    invalidDownloadFile("判断到OSS上面的文件没有,删除数据库", serviceException)
                    return
                }
                // Any other service error uses code 500 and goes through downloadFailure and its
                // retry logic.
                downloadError(serviceException.message ?: "服务端出现错误", 500, serviceException)
                return
            }
            downloadError("#onFailure#serviceException 数据为空")
        }
    }

    /**
     * 创建一个下载请求
     */
    private fun createGetObjectRequest(): OSSAsyncTask<GetObjectResult> {
        // Fixed bucket name; downloadUrl is used as the object key.
        val get = GetObjectRequest("telmeno", downloadUrl)
        // To resume, it asks for a range that starts at the stored size and runs to the end (-1);
        // with 3,000,000 of 10,000,000 bytes stored, it requests byte 3,000,000 onward.
        if (downloadedSize != 0L) {
            LogUtil.d("进度非0 ,选择下载区间：$downloadedSize", tag = TAG)
            get.range = Range(downloadedSize, -1)
        }
        // This task takes both the progress callbacks and the completion callbacks for the
        // request.
        get.setProgressListener(this)
        return ossClient.asyncGetObject(get, this)
    }

    /**
     * 处理下载成功
     */
    private fun handleDownloadSuccess(result: GetObjectResult) {
        // Mode "rw" creates a missing file and keeps any existing bytes, so resumed data is added
        // after what is already on disk.
        val file = RandomAccessFile(downloadFilePath, "rw")
        randomAccessFile = file
        val length = result.contentLength
        LogUtil.d("onSuccess#下载回调length: $length", tag = TAG, isSave = true)
        // A fresh download sets the file length to contentLength up front; on resume contentLength
        // covers only the remaining range, so the code only seeks.
        if (downloadedSize == 0L) {
            randomAccessFile?.setLength(length)
        } else {
            LogUtil.d("onSuccess#进度非0,移动位置：$downloadedSize", tag = TAG, isSave = true)
            file.seek(downloadedSize)
        }
        inputStream = result.objectContent
        inputStream?.let {
            // When the file is already full, the copy loop is skipped and the code goes straight
            // to the size check.
            if (downloadedSize < totalSize) {
                val buffer = ByteArray(byteSize)
                while (true) {
                    val len = it.read(buffer)
                    if (len == -1) break
                    file.write(buffer, 0, len)
                    // The downloadedSize setter caps the value at totalSize.
                    downloadedSize += len
                    // Each 4 KiB chunk starts a background progress save.
                    updateDownloadedSize()
                    // Checked after the write, so the chunk just read is kept and counted before
                    // the loop stops on scope, task or request cancellation.
                    if (!coroutineScope.isActive || isCancelDownload || isCancelOSSAsyncTask()) break
                }
                // Final save so the database holds the count at which the loop ended.
                updateDownloadedSize()
            }
            LogUtil.d("onSuccess#downloadedSize=${downloadedSize}，totalSize=$totalSize", tag = TAG, isSave = true)
            // Only an exact match with totalSize moves on to verification; any other count is
            // reported through downloadError with code -1, unless the task was paused or canceled.
            if (downloadedSize == totalSize) {
                updateProgress(true)
                verifyFileValidity()
            } else if (!isCancelDownload && downloadStatus != DownloadStatus.DOWNLOAD_PAUSE && downloadStatus != DownloadStatus.DOWNLOAD_CANCELED) {
                this.downloadError("文件大小超出总文件大小，未知异常,下载失败", -1)
            }
        } ?: downloadError("onSuccess#inputStream为null", 400)
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        try {
            randomAccessFile?.let { file ->
                val newRandomAccessFile = file.filePointer
                if (downloadedSize != newRandomAccessFile) {
                    downloadedSize = newRandomAccessFile
                    updateDownloadedSize()
                }
                file.close()
            }
            // Cleared so a second call does not close the file again.
            randomAccessFile = null
        } catch (e: Exception) {
            downloadError("#onSuccess#finally#randomAccessFile出现异常:${e.message}")
        }
        try {
            inputStream?.close()
            inputStream = null
        } catch (e: Exception) {
            downloadError("#onSuccess#finally#inputStream出现异常:${e.message}")
        }
    }

    /**
     * 取消下载任务
     */
    override fun cancelDownload() {
        // The canceled status is saved first; the request is stopped and the flag set only inside
        // the follow-up action.
        setDownloadStatus(DownloadStatus.DOWNLOAD_CANCELED) {
            cancelOSSAsyncTask()
            isCancelDownload = true
        }
    }

    /**
     * 取消下载task
     */
    override fun cancelOSSAsyncTask() {
        // Errors from cancel are logged and ignored; the reference is cleared in every case, so
        // isCancelOSSAsyncTask then reports true.
        mOSSAsyncTask?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                LogUtil.e(throwable = e, tag = TAG)
            }

            mOSSAsyncTask = null
        }
    }

    /**
     * 校验文件md5
     * 文件不存在 = false
     * 文件提取MD5为空 = false
     */
    override fun checkFileMd5(path: String, md5: String): Boolean {
        LogUtil.d("#checkFileMd5#服务端的MD5:$md5", tag = TAG)
        // An empty path or an empty expected MD5 always fails the check.
        if (path.isEmpty() || md5.isEmpty()) return false
        val file = File(path)
        if (file.exists()) {
            val localFileMd5 = FileUtils.getFileMD5(file)
            if (localFileMd5.isNullOrEmpty()) {
                // 下载后的文件MD5没取到，删除文件且重新下载
                LogUtil.d("#checkFileMd5#本地文件的MD5为null", tag = TAG)
            } else {
                LogUtil.d("#checkFileMd5#本地文件的MD5:$localFileMd5", tag = TAG)
                // Both hashes are uppercased, so the comparison ignores case; a missing file or an
                // empty local hash falls through to false.
                return md5.uppercase(Locale.getDefault()) == localFileMd5.uppercase(Locale.getDefault())
            }
        }
        return false
    }

    /**
     * 统计计算下载进度
     */
    override fun countProgressValue(isFinish: Boolean): Double {
        // For example, 2,500,000 of 10,000,000 bytes gives 25.0; the value is clamped to 0–100,
        // and isFinish forces 100.
        val progressValue = if (isFinish) 100.00 else {
            (downloadedSize.toDouble() / totalSize.toDouble() * 100).coerceIn(0.00, 100.00)
        }
        // The progress is stored on the record here but not saved to the database.
        downloadInfo.progress = progressValue.toFloat()
        return progressValue
    }

    /**
     * 数据库存储异常
     */
    override suspend fun dbError(errorMessage: String) {
        downloadInfo.errorMessage = errorMessage
        updateDbCache()
    }

    /**
     * 下载异常
     * @param errorMessage 错误信息
     * @param code 错误码,为0时不处理
     * @param cause 错误信息原因
     */
    override fun downloadError(errorMessage: String, code: Int, cause: Exception?) {
        // Code 0 is ignored completely: there is no log, no saved message and no callback.
        if (code == 0) return
        LogUtil.d(errorMessage, throwable = cause, tag = TAG, isSave = true)
        // The message is saved in the background, separately from the failure handling below.
        launchIO { dbError(errorMessage) }
        // Code 300 takes the no-network path without a retry; every other code is wrapped in
        // DownloadException and passed to downloadFailure.
        if (code == 300) {
            downloadNoNetwork()
        } else {
            val downloadException = DownloadException(code, errorMessage, cause)
            downloadFailure(downloadException)
        }
    }

    /**
     * 下载失败回调
     * 需要走重试机制
     */
    override fun downloadFailure(downloadException: DownloadException) {
        if (isCancelDownload) return
        // The old request is stopped before either a retry or the final failure.
        cancelOSSAsyncTask()
        // With retryMaxCount 3, retryCount values 0 to 3 each lead to another resumeDownload,
        // which raises the count; at 4 the task is marked failed.
        if (isRetry()) {
            resumeDownload()
            return
        } else {
            // The failed status is saved before the listener is told.
            setDownloadStatus(DownloadStatus.DOWNLOAD_FAILED) {
                listener?.onDownloadFailure(downloadInfo, downloadException)
            }
        }
    }

    /**
     * 网络处理
     * 不需要走重试机制
     * NETWORK_AVAILABLE 有网络
     */
    override fun downloadNetworkAvailable() {
        if (isCancelDownload) return
        launchMain {
            listener?.onDownloadNetworkAvailable(downloadInfo)
        }
    }

    override fun downloadNoNetwork() {
        if (isCancelDownload) return
        cancelOSSAsyncTask()
        // A missing network marks the task failed without counting a retry and tells the listener
        // through onDownloadNetwork.
        setDownloadStatus(DownloadStatus.DOWNLOAD_FAILED) {
            listener?.onDownloadNetwork(downloadInfo)
        }
    }

    override var downloadedSize: Long
        get() = downloadInfo.currentFileSize
        set(value) {
            // The cap keeps the stored size from ever going above totalSize.
            downloadInfo.currentFileSize = value.coerceAtMost(totalSize)
        }

    override var errorMessage: String?
        get() = downloadInfo.errorMessage
        set(value) {
            downloadInfo.errorMessage = value
        }

    override var retryCount: Int
        get() = downloadInfo.retryCount
        set(value) {
            downloadInfo.retryCount = value
        }

    /**
     * 更新下载进度
     */
    override fun updateDownloadedSize() {
        // Recomputes the progress and saves the record in the background without notifying the
        // listener.
        launchIO {
            countProgressValue()
            updateDbCache()
        }
    }

    /**
     * 更新下载进度状态
     * @param isFinish 是否下载完毕
     */
    override fun updateProgress(isFinish: Boolean) {
        // Progress is computed on the calling thread, and the listener is notified through
        // launchMain.
        val progressValue = countProgressValue(isFinish)
        launchMain {
            listener?.onDownloadProgress(downloadInfo, progressValue.toFloat())
        }
    }

    /**
     * 下载文件无效
     * 删除下载文件和数据库记录,通知下载失败
     * @param serviceException 服务异常
     */
    override fun invalidDownloadFile(errorMessage: String, serviceException: ServiceException?) {
        // Stops the request, then uninstallDownloadFile removes the files and the record; the 404
        // failure is sent from uninstall's follow-up action.
        cancelOSSAsyncTask()
        LogUtil.d(errorMessage, throwable = serviceException, tag = TAG, isSave = true)
        val listener = listener
        uninstallDownloadFile {
            listener?.let {
                val downloadException = DownloadException(404, errorMessage, serviceException)
                launchMain {
                    it.onDownloadFailure(downloadInfo, downloadException)
                }
            }
        }
    }

    /**
     * 是否取消了OSS下载
     * mOSSAsyncTask
     */
    override fun isCancelOSSAsyncTask(): Boolean {
        // Elvis binds tighter than ||, so the result is true when there is no request, or it is
        // canceled, or it is completed; only a live request gives false.
        return mOSSAsyncTask?.isCanceled ?: true || mOSSAsyncTask?.isCompleted ?: true
    }

    /**
     * 是否需要重试
     */
    override fun isRetry(): Boolean {
        return retryCount <= retryMaxCount
    }

    /**
     * Pauses only if mLifecycle is still set when checked; removeLifecycle clears it inside a
     * launched block.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeLifecycle()
        if (mLifecycle != null) {
            pauseDownload()
        }
    }

    /**
     * 暂停下载任务
     * 中断网络请求
     */
    override fun pauseDownload() {
        if (isCancelDownload) return
        // The paused status is saved before the request is canceled and the listener is told.
        setDownloadStatus(DownloadStatus.DOWNLOAD_PAUSE) {
            cancelOSSAsyncTask()
            listener?.onDownloadPause(downloadInfo)
        }
    }

    /**
     * 移除生命周期
     * DefaultLifecycleObserver
     */
    override fun removeLifecycle(): DownloadTask {
        // Observer changes go through launchMain because androidx Lifecycle observers must be
        // added and removed on the main thread.
        launchMain {
            mLifecycle?.let {
                it.removeObserver(this@OSSDownloadTask)
                mLifecycle = null
            }
        }
        return this
    }

    /**
     * 重新下载
     * 删除文件夹和压缩文件,重新下载任务
     */
    override fun restartDownload(action: (suspend DownloadInfo.() -> Unit)?) {
        // Holds the task's monitor, as resumeDownload does: the in-memory state is reset at once,
        // the files are deleted later under the mutex, and the action then runs on Main. No new
        // request is started here.
        synchronized(this) {
            if (isCancelDownload) return
            cancelOSSAsyncTask()
            releaseResources()
            downloadedSize = 0L
            downloadStatus = DownloadStatus.WAITING
            retryCount = 0
            errorMessage = ""
            launchIO {
                mutex.withLock {
                    DownloadTask.deleteDownloadFile(downloadFilePath)
                    DownloadTask.deleteUncompressFile(uncompressPath)
                    withContext(Dispatchers.Main) {
                        action?.invoke(downloadInfo)
                    }
                }
            }
        }
    }

    /**
     * 恢复下载
     * 1.取消当前请求
     * 2.关闭文件流
     * 3.重试++
     * ============================
     * 开始下载,startDownload
     */
    override fun resumeDownload() {
        // Stops the request and closes the files, which resyncs downloadedSize; then, under the
        // mutex, it raises retryCount and calls startDownload, which resumes from that offset.
        synchronized(this) {
            if (isCancelDownload) return
            cancelOSSAsyncTask()
            releaseResources()
            launchMain {
                mutex.withLock {
                    retryCount++
                    startDownload()
                }
            }
        }
    }

    override fun setDownloadListener(listener: DownloadListener?): DownloadTask {
        this.listener = listener
        return this
    }

    override fun setLifecycle(mLifecycle: Lifecycle?): DownloadTask {
        // Removes any previous observer before adding the new one and storing it.
        launchMain {
            this@OSSDownloadTask.mLifecycle?.removeObserver(this@OSSDownloadTask)
            mLifecycle?.addObserver(this@OSSDownloadTask)
            this@OSSDownloadTask.mLifecycle = mLifecycle
        }
        return this
    }

    /**
     * 开始下载任务
     * 验证文件是否成功下载
     * 不能做重试
     * 重试次数需要在其他地方加
     */
    override fun startDownload() {
        if (isCancelDownload) return
        // A task that is canceled or has no network stops here; the no-network case is reported
        // without counting a retry.
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            downloadNoNetwork()
            return
        }
        // The saved status picks the step, so a task restored from the database resumes at its
        // stage: download, verify, unzip or complete.
        when (downloadStatus) {
            DownloadStatus.WAITING,
            DownloadStatus.DOWNLOAD_PAUSE,
            DownloadStatus.DOWNLOAD_FAILED,
            DownloadStatus.DOWNLOAD_CANCELED,
            DownloadStatus.DOWNLOADING -> {
                // Makes sure the download file's path and the unzip folder exist; if either fails,
                // the error uses code 400.
                FileUtils.makeFilePath(downloadFilePath)
                    ?: return downloadError("startDownload#创建文件失败", 400)
                if (!FileUtils.makeRootDirectory(uncompressPath)) {
                    return downloadError("startDownload#创建文件夹失败", 400)
                }
                errorMessage = ""
                // A new request is created only when none is live; otherwise the listener is only
                // given the current progress, so a repeated call does not start a second request.
                if (isCancelOSSAsyncTask()) {
                    setDownloadStatus(DownloadStatus.DOWNLOADING) {
                        listener?.onStartDownload(downloadInfo)
                        // Clears any stale reference before the new request replaces it.
                        cancelOSSAsyncTask()
                        mOSSAsyncTask = createGetObjectRequest()
                        listener?.onDownloadProgress(downloadInfo, countProgressValue().toFloat())
                    }
                } else {
                    launchMain {
                        listener?.onStartDownload(downloadInfo)
                        listener?.onDownloadProgress(downloadInfo, countProgressValue().toFloat())
                    }
                }
            }
            DownloadStatus.DOWNLOAD_SUCCESS -> {
                // A file that is already downloaded is verified again in the background.
                launchIO { verifyFileValidity() }
            }
            DownloadStatus.UNCOMPRESS, DownloadStatus.UNCOMPRESS_FAILURE -> uncompressZip()
            DownloadStatus.UNCOMPRESS_SUCCESS -> {
                launchMain {
                    listener?.onUncompressSuccess(downloadInfo)
                    taskComplete()
                }
            }
            DownloadStatus.COMPLETED -> taskComplete()
            else -> {}
        }
    }

    /**
     * 任务完成
     * 删除下载的压缩包,发送下载任务完毕事件
     */
    override fun taskComplete() {
        // The COMPLETED status is saved, then on IO the zip is deleted and the record is sent on
        // the channel (whose processor drops the listener) before the listener taken beforehand
        // is told on Main; the unpacked files are kept.
        setDownloadStatus(DownloadStatus.COMPLETED, Dispatchers.IO) {
            FileUtils.deleteFile(downloadFilePath)
            val listener = listener
            downloadEvent.send(downloadInfo)
            withContext(Dispatchers.Main) {
                listener?.onComplete(downloadInfo)
            }
        }
    }

    /**
     * 解压文件
     */
    override fun uncompressZip() {
        if (isCancelDownload) return
        setDownloadStatus(DownloadStatus.UNCOMPRESS, Dispatchers.IO) {
            // Removes any earlier extraction so old files do not mix with the new ones.
            FileUtils.deleteDirectory(uncompressPath)
            val zipFile = File(downloadFilePath)
            if (!zipFile.exists()) {
                // A missing zip is reported with code 301.
                uncompressZipFailure(
                    301,
                    "uncompressZip#解压缩文件不存在:${downloadFilePath}"
                )
            } else {
                FileUtil.createDirectory(uncompressPath)
                try {
                    // Both a false result and an IOException are reported with code 700.
                    if (ZipFileUtils.unzip(zipFile, uncompressPath)) {
                        // The ini file is written before UNCOMPRESS_SUCCESS is saved.
                        if (isWriteIniVersion) writeIniVersion()
                        setDownloadStatus(DownloadStatus.UNCOMPRESS_SUCCESS) {
                            listener?.onUncompressSuccess(downloadInfo)
                            taskComplete()
                        }
                    } else {
                        uncompressZipFailure(700, "解压缩失败")
                    }
                } catch (e: IOException) {
                    uncompressZipFailure(
                        700,
                        "uncompressZip#解压异常: ${e.message}", e
                    )
                }
            }
        }
    }

    /**
     * 解压文件失败,通知监听器
     */
    override fun uncompressZipFailure(code: Int, err: String, e: Exception?) {
        // The status is always saved; logging and the callback happen only when a listener is set.
        setDownloadStatus(DownloadStatus.UNCOMPRESS_FAILURE) {
            listener?.let {
                val downloadException = DownloadException(code, err, e)
                LogUtil.e(downloadException.message, tag = TAG)
                it.onUncompressFailure(downloadInfo, downloadException)
            }
        }
    }

    /**
     * 卸载文件,删除压缩包,删除解压后的文件和数据库记录
     * 重置下载信息并取消下载任务
     */
    override fun uninstallDownloadFile(action: (suspend DownloadInfo.() -> Unit)?) {
        // Stops the request and closes the files right away; the deletion, record removal and
        // field reset run on IO after WAITING is saved.
        cancelOSSAsyncTask()
        releaseResources()
        setDownloadStatus(DownloadStatus.WAITING, Dispatchers.IO) {
            DownloadTask.deleteDownloadFile(downloadFilePath)
            DownloadTask.deleteUncompressFile(uncompressPath)
            DownloadInfoDBM.delete(downloadInfo)
            val downloadPathConfigurator = DownloadManager.getPathConfigurator(downloadInfo.sourceVehicle)
            downloadPathConfigurator.customProcessing(downloadInfo)
            downloadInfo.id = 0L
            downloadedSize = 0L
            retryCount = 0
            errorMessage = ""
            downloadInfo.creationTime = ""
            downloadInfo.updateTime = ""
            // After this, the task ignores every entry point, no longer has a listener and stops
            // observing its lifecycle.
            isCancelDownload = true
            listener = null
            removeLifecycle()
            // The reset record is sent on the channel before the caller's action runs.
            downloadEvent.send(downloadInfo)
            action?.invoke(downloadInfo)
        }
    }

    override suspend fun updateDbCache(): Boolean {
        try {
            // Returns true only when at least one row is updated; an exception is reported through
            // downloadError, and the method then returns false.
            val count = DownloadInfoDBM.updateDownloadInfo(downloadInfo)
            return count > 0
        } catch (e: Exception) {
            downloadError("下更新数据保存失败: ${e.message}")
        }
        return false
    }

    /**
     * 验证文件md5
     * 验证文件大小
     * 如果下载失败,删除文件且重新下载
     * 如果下载成功走解压步骤
     */
    override fun verifyFileValidity() {
        // The MD5 and size checks run only when an expected MD5 exists and isCheckoutMD5 is set;
        // otherwise the file is accepted as it is.
        if (!zipMd5.isNullOrEmpty() && isCheckoutMD5) {
            val isFileAvailable = checkFileMd5(downloadFilePath, zipMd5)
            LogUtil.i("#onSuccess#文件保存地址：$downloadFilePath ,校验文件MD5结果：$isFileAvailable", tag = TAG)
            if (isFileAvailable) {
                val fileSize = FileUtils.getCompressedFileSize(downloadFilePath)
                // 处理文件过下情况
                if (isCheckoutFileSize && fileSize <= minFileSize) {
                    LogUtil.i("文件过小，压缩文件有问题", tag = TAG)
                    downloadError("文件过小，压缩文件有问题", 301)
                    cancelOSSAsyncTask()
                    return
                }
                LogUtil.i("#verifyFileValidity#文件下载成功：$downloadUrl", tag = TAG, isSave = true)
                setDownloadStatus(DownloadStatus.DOWNLOAD_SUCCESS) {
                    listener?.onDownloadComplete(downloadInfo)
                    uncompressZip()
                }
            } else {
                LogUtil.i("verifyFileValidity#文件下载失败", tag = TAG)
                // An MD5 mismatch resets the task through restartDownload, which deletes the file
                // and the unzip folder.
                val count = retryCount
                restartDownload {
                    retryCount = count
                    downloadError("verifyFileValidity#文件MD5校验失败", -1)
                }
            }
        } else {
            LogUtil.i("#verifyFileValidity#文件下载成功：$downloadUrl", tag = TAG, isSave = true)
            // 解压文件之前需要将 downloadInfo.status = DownloadStatus.UNCOMPRESS
            setDownloadStatus(DownloadStatus.DOWNLOAD_SUCCESS) {
                listener?.onDownloadComplete(downloadInfo)
                uncompressZip()
            }
        }
    }

    /**
     * 写入ini版本号文件
     */
    override fun writeIniVersion() {
        try {
            val downloadInfoLanguageTemp = downloadInfo.serverLanguage
            // Uses serverLanguage when present, otherwise language; "zh" in any case becomes "cn",
            // and the file name is lowercased, for example "EN" becomes "en.ini".
            val downloadInfoLanguage = if (downloadInfoLanguageTemp.isNullOrEmpty()) downloadInfo.language else downloadInfoLanguageTemp
            //判断是否是中文
            val language = if (downloadInfoLanguage.equals("zh", true)) "cn" else downloadInfoLanguage
            // The ini folder is the first subfolder of the extraction, or the uppercased
            // vehicleModel when there is none.
            val mVehicleModel = ZipFileUtils.getFirstSubDirName(downloadInfo.uncompressPath) ?: downloadInfo.vehicleModel.uppercase()
            val fileName = "${language.lowercase()}.ini"
            val folderPath = downloadInfo.uncompressPath + File.separator + mVehicleModel + File.separator
            //删除文件再写
            FileUtils.deleteFile(folderPath + fileName)
            // The old file is always deleted, but a new one is written only for a non-empty
            // version, so an empty version leaves no file.
            if (!TextUtils.isEmpty(downloadInfo.version)) {
                val datasBytes = downloadInfo.version.toByteArray()
                FileUtils.writeBytesToFile(datasBytes, folderPath, fileName)
            }
        } catch (e: Exception) {
            // Errors are only logged and do not affect the unzip result.
            LogUtil.e(e, TAG)
        }
    }
}
