/*
 * Tracks download tasks by URL. It builds DownloadInfo records from runtime parameters using a
 * configuration registered for each source, and wraps them in OSS tasks. All tasks share one
 * coroutine scope and one event channel. When a task sends its DownloadInfo on the channel, a
 * processor coroutine started in init drops that task's listener and removes its map entry.
 * Network callbacks resume or flag every tracked task. Subclasses supply database lookups and the
 * add, restart and uninstall flows.
 */
package com.telmeno.suichebao.download

import androidx.lifecycle.Lifecycle

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkListenerHelper
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.SourceVehicleEnum.LOCAL_DOWNLOAD_SOURCE
import com.telmeno.suichebao.download.SourceVehicleEnum.NETWORK_MULTI_VEHICLE_DOCUMENT
import com.telmeno.suichebao.download.SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE

import java.util.Collections

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException

/**
 * @Description: 抽象下载器，主要包含下载器基础配置信息和子类的抽象
 */
abstract class AbstractDownloader : NetworkListenerHelper.NetworkConnectedListener {
    /**
     * javaClass is the runtime class, so log lines carry the concrete subclass name.
     */
    val TAG by lazy { javaClass.simpleName }

    /**
     * With a SupervisorJob parent, a failing child coroutine does not cancel its siblings or the
     * event processor. cancelAllDownloadTask cancels only the children, while shutdown cancels
     * this job itself.
     */
    private val parentJob by lazy { SupervisorJob() } // 父级Job，用于统一管理子协程
    /**
     * UNLIMITED capacity means a task's send never suspends.
     */
    private val downloadEvent by lazy { Channel<DownloadInfo>(Channel.UNLIMITED) } // 事件通道，携带 Url 用于任务移除
    val downloadScope by lazy {
        CoroutineScope(Dispatchers.IO + parentJob + CoroutineName("DownloadScope"))
    } // 协程作用域，用于下载任务的执行

    // 下载任务管理器，Map<下载Url，任务>
    val downloadTasks by lazy {
        // mutableMapOf keeps insertion order, which sortDownloadTasksByPriority relies on. The
        // synchronized wrapper guards single calls only; cancelAllDownloadTask holds the map's
        // lock for its whole loop.
        Collections.synchronizedMap(mutableMapOf<String, DownloadTask>())
    }

    // 文件存放目录配置器
    private val pathConfigurators = mutableMapOf<SourceVehicleEnum, DownloadConfiguration>()

    //================================网络状态监听============================================
    private val mNetworkListenerHelper by lazy {
        // The helper receives this instance as its NetworkConnectedListener, so connectivity
        // changes arrive in onNetworkConnected.
        NetworkListenerHelper(this)
    }

    /**
     * pathConfigurators is declared above, so it is already initialised when this block fills it.
     */
    init {
        // 注册默认路径配置
        pathConfigurators[LOCAL_DOWNLOAD_SOURCE] = LocalVehicleConfiguration()
        pathConfigurators[NETWORK_MULTI_VEHICLE_SOURCE] = MultiVehicleConfiguration()
        // These are the default configurations, one per source. registerPathConfigurator
        // overwrites an entry when a configuration has the same fileSource.
        pathConfigurators[NETWORK_MULTI_VEHICLE_DOCUMENT] = DocumentConfiguration()
        // 启动事件处理协程
        downloadScope.launch(Dispatchers.IO) {
            // The processor is a child of parentJob, so it lives only as long as the scope's
            // children are not cancelled.
            startEventProcessor()
        }

        // From here on, onNetworkConnected may be called.
        mNetworkListenerHelper.registerNetworkListener()
    }

    /**
     * The for loop ends normally once the channel is closed and drained. Events for URLs no longer
     * in the map are ignored.
     */
    private suspend fun startEventProcessor() {
        try {
            for (event in downloadEvent) { // 遍历事件通道
                // 处理取消或移除事件
                downloadTasks[event.downloadUrl]?.setDownloadListener(null)
                downloadTasks.remove(event.downloadUrl)
            }
        } catch (e: ClosedReceiveChannelException) {
            // 通道关闭，正常结束
        } catch (e: Exception) {
            LogUtil.e("下载事件通道错误", e, TAG, true)
        }
    }

    /**
     * 验证下载ID有效性，用于判断数据库中是否有该记录
     */
    fun isValidDownloadId(id: Long): Boolean = id > 0

    /**
     * 创建下载任务DownloadInfo，用于数据库保存或返回
     */
    fun createDownloadInfo(
        downloadData: DownloadRuntimeParam,
    ): DownloadInfo {
        // Throws IllegalArgumentException when no configuration is registered for the source.
        val configurator = getPathConfigurator(downloadData.sourceVehicle)
        // 2. 自动生成下载目录路径
        val downloadPath = configurator.getDownloadPath(downloadData)
        // getUncompressPath suspends, so runBlocking blocks the calling thread until it returns.
        // The record starts as WAITING. Language is lowercased, and serverLanguage is lowercased
        // only when it is non-null.
        val uncompressPath = runBlocking(Dispatchers.IO) { configurator.getUncompressPath(downloadData) }
        // 3. 创建下载任务
        return DownloadInfo(
            sourceVehicle = downloadData.sourceVehicle,
            downloadUrl = downloadData.url,
            deviceName = downloadData.devicesName,
            bucketFileName = downloadData.bucketFileName,
            downloadFilePath = downloadPath,
            uncompressPath = uncompressPath,
            downloadStatus = DownloadStatus.WAITING,
            vehicleModel = downloadData.vehicleModel,
            language = downloadData.language.lowercase(),
            serverLanguage = downloadData.serverLanguage?.lowercase(),
            version = downloadData.version,
            description = downloadData.description,
            names = downloadData.names,
            md5 = downloadData.md5,
            fileSize = downloadData.fileSize,
            deviceSn = downloadData.deviceSn,
            registerCodeBase64 = downloadData.registerCodeBase64,
            icon = downloadData.icon,
        )
    }

    /**
     * 根据下载来源的配置创建 OSS 下载任务
     */
    fun createDownloadTask(
        downloadInfo: DownloadInfo,
        listener: DownloadListener? = null,
        retryMaxCount: Int = 3,
        delayMillis: Long = 10000L,
    ): DownloadTask {
        // The task's verification behaviour comes from the source's configuration, not from the
        // caller.
        val configurator = getPathConfigurator(downloadInfo.sourceVehicle)
        val checkoutMD5 = configurator.isCheckoutMD5()
        val checkoutFileSize = configurator.isCheckoutFileSize()
        val writeIniVersion = configurator.isWriteIniVersion()
        // The task shares downloadScope and downloadEvent, so its events reach the processor. It
        // is not added to downloadTasks; callers must use putDownloadTask. The defaults are 3
        // retries and a 10000 ms delay.
        return OSSDownloadTask(
            OssStsManager.mOSSClient,
            downloadScope,
            downloadInfo,
            downloadEvent,
            listener,
            retryMaxCount,
            delayMillis,
            checkoutMD5,
            checkoutFileSize,
            writeIniVersion,
        )
    }

    fun getPathConfigurator(source: SourceVehicleEnum): DownloadConfiguration {
        return pathConfigurators[source] ?: throw IllegalArgumentException(
            "Unsupported source type: $source"
        )
    }

    fun registerPathConfigurator(
        configurator: DownloadConfiguration,
    ) {
        // Replaces any configuration already registered for the same fileSource.
        pathConfigurators[configurator.getFileSource()] = configurator
    }

    abstract fun initDownloadConfig()

    fun getDownloadTask(
        url: String
    ): DownloadTask? {
        return downloadTasks[url]
    }

    fun getDownloadTaskProgress(
        url: String
    ): Float {
        // Returns 0f when no task exists for the URL.
        return downloadTasks[url]?.countProgressValue()?.toFloat() ?: 0f
    }

    fun getDownloadTaskStatus(
        url: String
    ): DownloadStatus? {
        return downloadTasks[url]?.downloadStatus
    }

    fun putDownloadTask(task: DownloadTask) {
        // A task with the same URL replaces the earlier entry without cancelling it.
        downloadTasks[task.downloadUrl] = task
    }

    abstract suspend fun findAllDownloadInfo(): List<DownloadInfo>

    /**
     * 查找下载任务 - 根据downloadId查找
     */
    abstract suspend fun findByIdDownloadInfo(id: Long): DownloadInfo?

    /**
     * 查找下载任务 - 根据条件查找，设备名、车型、语言
     */
    abstract suspend fun findByParamsDownloadInfo(
        sourceVehicle: SourceVehicleEnum = NETWORK_MULTI_VEHICLE_SOURCE,
        deviceName: String,
        vehicleModel: String? = null,
        language: String? = null,
        deviceSn: String? = null
    ): List<DownloadInfo>

    /**
     * 查找下载任务 - 根据下载类型查找所有
     */
    abstract suspend fun findByTypeDownloadInfo(
        sourceVehicle: SourceVehicleEnum,
    ): List<DownloadInfo>


    /**
     * 添加下载任务，并添加下载监听器
     */
    abstract fun addDownloadTask(
        mDownloadInfo: DownloadInfo,
        listener: DownloadListener? = null,
        mLifecycle: Lifecycle? = null,
    )

    abstract fun addDownloadTask(
        downloadData: DownloadRuntimeParam,
        listener: DownloadListener? = null,
        mLifecycle: Lifecycle? = null
    )

    /**
     * The steps are: cancel, detach lifecycle, drop listener, then remove. An unknown URL is a
     * no-op apart from the remove.
     */
    fun cancelDownloadTask(url: String) {
        downloadTasks[url]?.apply {
            cancelDownload()
            removeLifecycle()
            setDownloadListener(null)
        }
        downloadTasks.remove(url)
    }

    /**
     * 统一取消逻辑
     */
    fun cancelAllDownloadTask() {
        // The keys are copied to a list because cancelDownloadTask removes entries while the loop
        // runs. The lock is reentrant, so those nested map calls do not block.
        synchronized(downloadTasks) {
            // 先保存所有URL再操作
            downloadTasks.keys.toList().forEach { downloadUrl ->
                cancelDownloadTask(downloadUrl)
            }
            downloadTasks.clear()
        }
        // This cancels every child of parentJob, including the event processor started in init.
        // The processor is then started again, so events sent on the channel are still consumed.
        parentJob.cancelChildren() // 取消所有子协程
        downloadScope.launch(Dispatchers.IO) {
            startEventProcessor()
        }
    }

    /**
     * 重新开始下载任务
     */
    abstract fun restartDownload(
        downloadInfo: DownloadInfo,
        action: (suspend (DownloadInfo) -> Unit)? = null,
        listener: DownloadListener? = null,
        mLifecycle: Lifecycle? = null,
    )

    fun pauseAllDownloads() {
        // Only tasks currently in the map are paused.
        downloadTasks.values.forEach { it.pauseDownload() }
    }

    fun pauseDownload(url: String) {
        downloadTasks[url]?.pauseDownload()
    }

    fun sortDownloadTasksByPriority() = synchronized(downloadTasks) {
        // sortedBy is stable and ascending. For example, priorities 2, 1, 2 become 1, 2, 2, and
        // the two tasks with priority 2 keep their previous relative order.
        val sortedTasks = downloadTasks.values.sortedBy { it.priority }
        val sortedMap = sortedTasks.associate { it.downloadUrl to it }
        // 更新任务列表
        downloadTasks.clear()
        // Re-inserting into the insertion-ordered map makes later iteration follow priority order.
        downloadTasks.putAll(LinkedHashMap(sortedMap))
    }

    /**
     * 卸载单个下载
     */
    abstract fun uninstallDownloads(
        downloadInfo: DownloadInfo,
        action: (suspend (DownloadInfo) -> Unit)? = null
    )

    /**
     * 卸载指定来源的所有下载
     */
    abstract fun uninstallAllDownloads(
        sourceVehicle: SourceVehicleEnum = NETWORK_MULTI_VEHICLE_SOURCE,
        action: (() -> Unit)? = null
    )

    fun shutdown() {
        // Once the channel is closed, further sends fail. Once the parent job is cancelled,
        // anything launched afterwards in downloadScope is cancelled immediately.
        downloadEvent.close()
        parentJob.cancel()
    }

    override fun onNetworkConnected(isConnected: Boolean, networkStatus: NetworkStatus?) {
        LogUtil.d("------onNetworkConnected#isConnected=$isConnected", tag = TAG)
        // A null status only produces the first log line; no task is touched.
        if (networkStatus == null) return

        LogUtil.d(
            "------onNetworkConnected#网络变化通知：status=${networkStatus.ordinal}, desc=${networkStatus.name}",
            tag = TAG
        )

        // With no tracked tasks, a connectivity change has no effect.
        if (downloadTasks.isNotEmpty()) synchronized(downloadTasks) {
            if (isConnected) {
                // 网络连接恢复
                LogUtil.d("#onNetworkConnected#监听到有网络，进行恢复下载！", tag = TAG)

                // 恢复所有任务
                downloadTasks.forEach { (downloadUrl, downloadTask) ->
                    downloadTask.downloadNetworkAvailable()
                    // Runs for every task in the map. Each task is told that the network is back
                    // before startDownload is called.
                    downloadTask.startDownload()
                    LogUtil.e("恢复网络下载任务：${downloadUrl}", null, TAG, true)
                }
            } else {
                // 网络断开
                LogUtil.d("#onNetworkConnected#监听到无网络！", tag = TAG)

                // 暂停所有任务并标记状态
                downloadTasks.forEach { (downloadUrl, downloadTask) ->
                    downloadTask.downloadNoNetwork()
                    // Offline tasks are only flagged and stay in the map, so the reconnect branch
                    // can resume them.
                    LogUtil.e("暂停网络下载任务：${downloadUrl}", null, TAG, true)
                }
            }
        }
    }

}
