/*
 * Runs downloads in downloadScope. When a task is already registered for the URL, that task is
 * reused. Otherwise a DownloadInfo row is loaded or inserted through DownloadInfoDBM, wrapped in a
 * new task, registered and started. Restart and uninstall split the same way: an existing task
 * does the work itself, while a bare DownloadInfo is reset, has its files deleted and, when its id
 * is valid, has its row updated or removed. initDownloadConfig initializes OSS credentials,
 * uninstalls multi-vehicle libraries whose file-name version range excludes the app version, then
 * creates and starts tasks for unfinished records. Caller actions are always switched to
 * Dispatchers.Main.
 */
package com.telmeno.suichebao.download

import androidx.lifecycle.Lifecycle
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import com.telmeno.suichebao.ext.compareVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 统一下载管理实现类
 *
 * 负责管理和调度所有下载任务、解析源、初始化下载配置
 */
object DownloadManager : AbstractDownloader() {

    /**
     * 添加下载任务
     * @param mDownloadInfo 下载实体类
     * @param listener 下载监听器
     */
    override fun addDownloadTask(
        mDownloadInfo: DownloadInfo,
        listener: DownloadListener?,
        mLifecycle: Lifecycle?
    ) {
        downloadScope.launch {
            // A task already registered under this URL takes priority: it gets the new listener
            // and lifecycle, startDownload is called, and the database is never touched.
            getDownloadTask(mDownloadInfo.downloadUrl)?.setDownloadListener(listener)
                ?.setLifecycle(mLifecycle)?.apply {
                    startDownload()
                    return@launch
                }

            // Otherwise the record is looked up by id. When it is absent, mDownloadInfo is
            // inserted and then read back by the returned id, so the task is built from the stored
            // row.
            var downloadInfo = findByIdDownloadInfo(mDownloadInfo.id)
            if (downloadInfo == null) {
                val newDownloadInfoId = DownloadInfoDBM.newDownloadInfo(mDownloadInfo)
                downloadInfo = findByIdDownloadInfo(newDownloadInfoId)
            }
            // If the read-back still yields null, nothing starts and nothing is logged, unlike the
            // URL-based overload.
            downloadInfo?.run {
                val downloadTask = createDownloadTask(this, listener).setLifecycle(mLifecycle)
                // Registering before startDownload lets a later call with the same URL find this
                // task instead of building a second one.
                putDownloadTask(downloadTask)
                downloadTask.startDownload()
            }

        }
    }

    /**
     * 添加下载任务
     * @param downloadData 下载实体类
     * @param listener 下载监听器
     */
    override fun addDownloadTask(
        downloadData: DownloadRuntimeParam,
        listener: DownloadListener?,
        mLifecycle: Lifecycle?
    ) {
        downloadScope.launch {
            // The task key here is downloadData.url, and a registered task short-circuits exactly
            // as in the other overload.
            getDownloadTask(downloadData.url)?.setDownloadListener(listener)
                ?.setLifecycle(mLifecycle)?.apply {
                    startDownload()
                    return@launch
                }

            // 创建下载信息
            val downloadInfo = DownloadInfoDBM
                .findByUrl(downloadData.url).firstOrNull() ?: createDownloadInfo(downloadData)
                .let { findByIdDownloadInfo(DownloadInfoDBM.newDownloadInfo(it)) }
            // 创建并启动下载任务
            downloadInfo?.run {
                // downloadInfo is the first stored row with this URL. Failing that, it is a record
                // built by createDownloadInfo, inserted and read back by its new id. The let
                // applies only to the new record, so an existing row is never inserted again.
                val downloadTask = createDownloadTask(this, listener).setLifecycle(mLifecycle)
                putDownloadTask(downloadTask)
                downloadTask.startDownload()
            } ?: LogUtil.e(
                "addDownloadTask#添加下载任务失败，downloadInfo 为null",
                tag = TAG, isSave = true
            )
        }


    }

    /**
     * 检查多选车辆版本并清理不匹配的源
     */
    internal suspend fun checkMultiVehicleVersion() {
        // Every stored multi-vehicle record is checked, whatever its download status.
        val allMultiVehicleList =
            DownloadInfoDBM.findByType(SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE)

        val currentAppVersion = AppManager.getAppVersionName(MyAppHelper.application)

        allMultiVehicleList.forEach { item ->
            val bucketFileName = item.bucketFileName
            if (bucketFileName.isNotEmpty()) {
                try {
                    // Example: "lib_1.2.0-1.5.0.zip" gives "1.2.0-1.5.0.zip" after the last
                    // underscore, then "1.2.0-1.5.0" without the extension, then ["1.2.0",
                    // "1.5.0"]. A name without an underscore is parsed whole.
                    val versionParts =
                        bucketFileName.substringAfterLast("_").substringBeforeLast(".").split("-")
                    // A name whose range part does not split into exactly two pieces is skipped,
                    // and its library is kept.
                    if (versionParts.size == 2) {
                        val minVersion = versionParts[0]
                        val maxVersion = versionParts[1]

                        // If compareVersion returns 0 for equal versions, both bounds are
                        // inclusive: app 1.5.0 with max 1.5.0 stays installed, while 1.6.0 or
                        // 1.1.0 is removed.
                        val isVersionOutOfRange = compareVersion(currentAppVersion, minVersion) < 0 ||
                                compareVersion(currentAppVersion, maxVersion) > 0

                        if (isVersionOutOfRange) {
                            // The uninstall runs in this coroutine and finishes before the loop
                            // moves on; the log line runs from the callback on the main thread.
                            uninstallDownloadsNow(item) {
                                LogUtil.e(
                                    "App 版本超出版本范围，执行卸载库：$item",
                                    tag = TAG, isSave = true
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse or comparison error affects only this record; the loop continues
                    // with the next.
                    LogUtil.e(
                        "解析版本范围失败：$bucketFileName，错误：${e.message}",
                        tag = TAG, isSave = true
                    )
                }
            }
        }
    }

    /**
     * 恢复未完成的下载任务
     *
     * @param sourceVehicle 源车辆
     */
    private suspend fun resumeUnfinishedDownloads(
        sourceVehicle: SourceVehicleEnum = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE
    ) {
        // An unfinished record gets a new task only when none is registered for its URL, so tasks
        // created earlier through addDownloadTask are not duplicated.
        DownloadInfoDBM.findByUnfinishedStatus(sourceVehicle = sourceVehicle).forEach { downloadInfo ->
            if (getDownloadTask(downloadInfo.downloadUrl) == null) {
                putDownloadTask(createDownloadTask(downloadInfo))
            }
        }

        if (downloadTasks.isNotEmpty()) {
            // Sorting first makes tasks start in priority order. Every registered task is started
            // here, not just the ones created above.
            sortDownloadTasksByPriority()
            synchronized(downloadTasks) {
                downloadTasks.forEach { (taskKey, downloadTask) ->
                    downloadTask.startDownload()
                    LogUtil.e(
                        "恢复下载任务：$taskKey",
                        tag = TAG, isSave = true
                    )
                }
            }
        }
    }

    /**
     * 查找所有下载信息
     * @return List<DownloadInfo> 所有下载信息列表
     */
    override suspend fun findAllDownloadInfo(): List<DownloadInfo> {
        // Both a null result and a thrown exception become an empty mutable list, so callers never
        // receive null.
        return try {
            (DownloadInfoDBM.findAll())?.toMutableList() ?: mutableListOf()
        } catch (ex: Exception) {
            LogUtil.e("未能找到所有下载信息", ex, TAG, true)
            mutableListOf()
        }
    }

    /**
     * 根据ID查找下载信息
     * @param id 下载ID
     * @return DownloadInfo? 找到的下载信息，如果没找到则返回null
     */
    override suspend fun findByIdDownloadInfo(id: Long): DownloadInfo? {
        return DownloadInfoDBM.findById(id)
    }

    /**
     * 根据参数查找下载信息
     * @param sourceVehicle 源车辆类型
     * @param deviceName 设备名称
     * @param deviceSn 设备序列号（可选）
     * @param vehicleModel 车型（可选）
     * @param language 语言（可选）
     * @return List<DownloadInfo>? 符合条件的下载信息列表，可能为null
     */
    override suspend fun findByParamsDownloadInfo(
        sourceVehicle: SourceVehicleEnum,
        deviceName: String,
        vehicleModel: String?,
        language: String?,
        deviceSn: String?
    ): List<DownloadInfo> {
        return DownloadInfoDBM.findByParams(
            sourceVehicle = sourceVehicle,
            deviceName = deviceName,
            vehicleModel = vehicleModel,
            language = language,
            deviceSn = deviceSn
        ).orEmpty()
    }

    /**
     * 根据源车辆类型查找下载信息
     * @param sourceVehicle 源车辆类型
     * @return List<DownloadInfo> 符合条件的下载信息列表
     */
    override suspend fun findByTypeDownloadInfo(sourceVehicle: SourceVehicleEnum): List<DownloadInfo> {
        return DownloadInfoDBM.findByType(sourceVehicle)
    }


    /**
     * 初始化下载配置
     * 该函数负责检查多选车辆版本，并恢复未完成的下载任务
     */
    override fun initDownloadConfig() {
        // The steps run one after another in a single coroutine, so OSS credentials are
        // initialized before the version check and before any task resumes.
        downloadScope.launch {
            // 初始化OSS凭证
            OssStsManager.initializeOSSFederationToken()

            // 检查多选车辆版本并恢复未完成的下载任务
            checkMultiVehicleVersion()
            resumeUnfinishedDownloads()

        }

    }

    /**
     * 重新下载
     * @param downloadInfo 下载信息
     * @param action 重新下载时的回调，可用于确认是否在下载进度，重新下载，先删除下载文件再下载
     * @param mLifecycle 下载生命周期
     */
    override fun restartDownload(
        downloadInfo: DownloadInfo,
        action: (suspend (DownloadInfo) -> Unit)?,
        listener: DownloadListener?,
        mLifecycle: Lifecycle?
    ) {
        downloadScope.launch {
            // With a registered task, that task's own restartDownload does the reset. The action
            // is then run on Main with the info the task hands back.
            getDownloadTask(downloadInfo.downloadUrl)?.setDownloadListener(listener)
                ?.setLifecycle(mLifecycle)?.apply {
                    restartDownload {
                        action?.let { callback ->
                            withContext(Dispatchers.Main) {
                                callback(it)
                            }
                        }
                    }
                    return@launch
                }
            // Without a task, the record is reset in place: size 0, WAITING status, zero retries
            // and an empty error.
            downloadInfo.apply {
                currentFileSize = 0
                downloadStatus = DownloadStatus.WAITING
                retryCount = 0
                errorMessage = ""
                // Only a record with a valid id is written back and has its downloaded and
                // uncompressed files deleted. Any other record is reset in memory only.
                if (isValidDownloadId(id)) {
                    DownloadInfoDBM.updateDownloadInfo(downloadInfo)
                    DownloadTask.deleteDownloadFile(downloadFilePath)
                    DownloadTask.deleteUncompressFile(uncompressPath)
                }
                // The action runs on Main and is awaited, so it sees the reset record before the
                // download is added again.
                action?.let { callback ->
                    withContext(Dispatchers.Main) {
                        callback(downloadInfo)
                    }
                }
                // addDownloadTask launches a separate coroutine that re-reads the record by id and
                // inserts it if it is missing.
                addDownloadTask(downloadInfo, listener, mLifecycle)
            }
        }
    }


    /**
     * 卸载所有库
     * @param sourceVehicle 源车辆
     * @param action 库完成后的回调
     */
    override fun uninstallAllDownloads(sourceVehicle: SourceVehicleEnum, action: (() -> Unit)?) {
        downloadScope.launch {
            // Each uninstall runs in this coroutine, so action runs once every uninstall has
            // finished.
            findByTypeDownloadInfo(sourceVehicle).forEach { downloadInfo ->
                uninstallDownloadsNow(downloadInfo, null)
            }
            action?.let {
                withContext(Dispatchers.Main) {
                    action()
                }
            }
        }
    }

    /**
     * 卸载单个库
     * @param downloadInfo 下载信息
     * @param action 库完成后的回调
     */
    override fun uninstallDownloads(
        downloadInfo: DownloadInfo,
        action: (suspend (DownloadInfo) -> Unit)?
    ) {
        downloadScope.launch { uninstallDownloadsNow(downloadInfo, action) }
    }

    /**
     * 卸载单个库，在当前协程中执行完成后返回
     * @param downloadInfo 下载信息
     * @param action 库完成后的回调
     */
    private suspend fun uninstallDownloadsNow(
        downloadInfo: DownloadInfo,
        action: (suspend (DownloadInfo) -> Unit)?
    ) {
        run {
            try {
                // A registered task handles removal itself through uninstallDownloadFile, and the
                // action receives whatever record that task passes back.
                getDownloadTask(downloadInfo.downloadUrl)?.apply {
                    uninstallDownloadFile {
                        action?.let { callback ->
                            withContext(Dispatchers.Main) {
                                callback(it)
                            }
                        }
                    }
                    return
                }

                // Without a task, files are deleted first, then the row when the id is valid. The
                // source's path configurator then applies customProcessing to the record.
                DownloadTask.deleteDownloadFile(downloadInfo.downloadFilePath)
                DownloadTask.deleteUncompressFile(downloadInfo.uncompressPath)

                if (isValidDownloadId(downloadInfo.id)) {
                    DownloadInfoDBM.delete(downloadInfo)
                }

                getPathConfigurator(downloadInfo.sourceVehicle).customProcessing(downloadInfo)
                // The in-memory object is cleared, id and timestamps included, so a caller still
                // holding it sees an entry in its initial WAITING state.
                downloadInfo.apply {
                    id = 0L
                    currentFileSize = 0L
                    retryCount = 0
                    errorMessage = ""
                    downloadStatus = DownloadStatus.WAITING
                    creationTime = ""
                    updateTime = ""
                }
                action?.let { callback ->
                    withContext(Dispatchers.Main) {
                        callback(downloadInfo)
                    }
                }
            } catch (_: Exception) {
                // Any exception is only logged, and the action is not called.
                LogUtil.e(
                    "uninstallDownloads#卸载库失败：$downloadInfo",
                    tag = TAG, isSave = true
                )
            }
        }
    }


}
