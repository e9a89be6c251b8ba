/*
 * Drives the vehicle-software download screen: it fetches the vehicle model catalog and help
 * documents from the server, turns the responses into list rows and DownloadInfo records, and
 * hands those records to DownloadManager as tasks. Unless a caller supplies another listener, the
 * view model registers itself as the DownloadListener and forwards every callback to a LiveData
 * field with postValue, so these callbacks may arrive on any thread. requestVehicleVersion must
 * succeed before selectDownloadCarModel can return anything, because it caches the catalog in
 * beanCarModel. currentDownloadInfoTemp holds the task the screen tracks, and onCleared detaches
 * this listener from that task.
 */
package com.telmeno.suichebao.ui.download.viewmodel

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.StringUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadException
import com.telmeno.suichebao.download.DownloadListener
import com.telmeno.suichebao.download.DownloadManager
import com.telmeno.suichebao.download.DownloadRepository
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.download.SourceVehicleEnum
import com.telmeno.suichebao.model.download.BeanCarModel
import com.telmeno.suichebao.model.download.SpecialCarHelpModel
import com.telmeno.suichebao.model.download.VehicleModelItemBean

class DownloadViewModel : BaseViewModel(), DownloadListener {
    companion object {
        /**
         * Used as the log tag by every listener callback below, so the logs of one task can be
         * filtered together.
         */
        val TAG: String = DownloadViewModel::class.java.simpleName

        const val RESULT_DOWNLOAD: String = "result_download"

        //下载车型
        const val CAR_MODEL_DOWNLOAD = "carModelDownload"

        //设备名称
        const val DEVICE_NAME = "deviceName"

        //设备序列号
        const val DEVICE_SN = "deviceSn"

        //是否只安装已安装的版本
        const val IS_ONLY_INSTALL = "isOnlyInstall"

        //是否立即下载
        const val IS_DOWNLOAD_NOW = "isDownloadNow"

        //是否下载返回
        const val IS_DOWNLOAD_BACK = "isDownloadBack"
    }

    /**
     * Set to true only by the error callback of requestVehicleVersion; nothing here ever resets it
     * to false.
     */
    val errorLiveData by lazy { MutableLiveData<Boolean>() }

    //内存
    val memoryLiveData by lazy { MutableLiveData<String>() }

    //更新下载进度
    val updateDownloadLiveData by lazy { MutableLiveData<DownloadInfo>() }

    //改变下载状态
    val downloadStatusLiveData by lazy { MutableLiveData<DownloadInfo>() }

    //开始下载
    val startDownloadLiveData by lazy { MutableLiveData<DownloadInfo>() }

    //卸载完毕
    val uninstallCompleteLiveData by lazy { MutableLiveData<DownloadInfo>() }

    //重新下载完毕
    val reDownloadCompleteLiveData by lazy { MutableLiveData<DownloadInfo>() }

    //替换下载
    val replaceDownloadLiveData by lazy { MutableLiveData<Pair<DownloadInfo, DownloadInfo>>() }

    //网络是否可用
    val networkLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * The task the screen is currently tracking, read and written by the screen and through the
     * getter and setter below; onCleared uses it to detach this view model from that task.
     */
    internal var currentDownloadInfoTemp :DownloadInfo? = null

    /**
     * 开始下载数据
     */
    fun startDownload(
        downloadRuntimeParam: DownloadRuntimeParam,
        listener: DownloadListener? = null,
        mLifecycle: Lifecycle? = null,
    ) {
        // When listener is null, this view model receives the callbacks and forwards them to its
        // LiveData fields; a caller-supplied listener takes its place, so none of these fields
        // update for that task. The lifecycle is passed through unchanged.
        DownloadManager.addDownloadTask(
            downloadRuntimeParam,
            listener ?: this,
            mLifecycle
        )
    }

    /**
     * Same as the overload above, but it takes an existing record, for example one loaded by
     * getByIdDownloadInfo, instead of building one from runtime parameters.
     */
    fun startDownload(
        downloadInfo: DownloadInfo,
        listener: DownloadListener? = null,
        mLifecycle: Lifecycle? = null,
    ) {
        DownloadManager.addDownloadTask(
            downloadInfo,
            listener ?: this,
            mLifecycle
        )
    }

    /**
     * Free space is availableBlocks × blockSize. For example, 1,000,000 free blocks of 4096 bytes
     * give 4,096,000,000 bytes, which Formatter turns into a short localized size string.
     */
    fun checkMemory(context: Context) {
        val path = Environment.getExternalStorageDirectory().absolutePath
        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        val totalSize = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        val totalMemory = Formatter.formatFileSize(context, totalSize * blockSize)
        val availableMemory = Formatter.formatFileSize(context, availableBlocks * blockSize)
        LogUtil.i("availableMemory:$availableMemory")
        LogUtil.i("blockSize:$blockSize")
        LogUtil.i("availableBlocks:$availableBlocks")
        LogUtil.i("totalMemory:$totalMemory")
        // Only the available size reaches observers; the total size is only logged.
        memoryLiveData.postValue(availableMemory)
    }

    /**
     * 获取可用车型模型
     */
    suspend fun createVehicleModelItemBean(
        context: Context,
        deviceName: String,
        deviceSn: String,
        isOnlyInstall: Boolean,
        dataCarModel: List<BeanCarModel.SoftwaresBean>,
    ): List<VehicleModelItemBean> {
        // Builds one row per software entry in the order of dataCarModel, or only the entries that
        // already have a local record when isOnlyInstall is set.
        val list = mutableListOf<VehicleModelItemBean>()
        val currentVersion = context.getString(R.string.currentversion)
        val colon = context.getString(R.string.colon)
        val currentLanguage = SdkInfoKtx.appHttpLanguage
        //读取车型信息
        val deviceNameVehicleModel = getDeviceNameVehicleModel(deviceName)
        for (softwareBean in dataCarModel) {
            val tag = softwareBean.tag
            // A version counts as installed only when its record is COMPLETED and matches this
            // device and tag, with the language compared without regard to case.
            val installedInfo = deviceNameVehicleModel.firstOrNull { obj ->
                obj.downloadStatus == DownloadStatus.COMPLETED && obj.deviceName == deviceName && obj.vehicleModel == tag && obj.language.equals(currentLanguage, true)
            }
            //需要显示的当前安装的车型软件版本
            val installedVersion = if (installedInfo != null) {
                // The label is the localized prefix, the colon and the stored version, for example
                // "Current version" + ":" + "V1.2".
                currentVersion + colon + installedInfo.version
            } else {
                currentVersion + colon + context.getString(R.string.notavailable)
            }
            //获取语言名
            val dataBean = softwareBean.data.firstOrNull()
            // Names and versions come only from the first data entry; any later entries of the
            // software are ignored.
            val displayName = dataBean?.names
            //显示在页面上的名称
            val name = displayName?.joinToString("\\") ?: ""
            //语言列表
            val languageNames = displayName?.toMutableList() ?: mutableListOf()
            //可下载的最新版本
            var downloadableVersion: String = ""
            // When the entry has no versions, downloadableVersion stays empty and the row shows
            // only the "latest version" prefix.
            val versions = softwareBean.data.firstOrNull()?.versions
            if (versions != null) {
                // Each version replaces the candidate whenever
                // StringUtil.isSpecialVehicleLibNeedUpgrade reports it as newer than the current
                // candidate. The candidate therefore ends as the newest version under that rule,
                // whatever order the server sends them in.
                for (indexVersion in versions) {
                    //获取最新版本，将最新版本设为可下载版本
                    if (StringUtil.isSpecialVehicleLibNeedUpgrade(
                            indexVersion.version, downloadableVersion
                        )
                    ) {
                        downloadableVersion = indexVersion.version
                    }
                }
            }
            val indexModel = VehicleModelItemBean(
                title = tag,
                content = installedVersion,
                carModels = name,
                tranNames = languageNames,
                value = context.getString(R.string.lastestversion) + downloadableVersion
            )
            // With isOnlyInstall false, every software entry is listed.
            if (!isOnlyInstall) {
                list.add(indexModel)
            } else {
                // This check ignores the download status, so a paused or failed record also keeps
                // the row, unlike installedInfo above, which needs COMPLETED.
                if (deviceNameVehicleModel.any { obj ->
                        obj.deviceName == deviceName && obj.vehicleModel == tag && obj.language.equals(currentLanguage, true)
                    }) {
                    list.add(indexModel)
                }
            }
        }
        return list
    }

    suspend fun getByIdDownloadInfo(id: Long): DownloadInfo? {
        return DownloadManager.findByIdDownloadInfo(id)
    }

    fun getCurrentDownloadInfoTemp(): DownloadInfo? {
        return currentDownloadInfoTemp
    }

    /**
     * 获取正在下载的数据
     */
    fun getCurrentDownloadTask(url: String): DownloadInfo? {
        // The safe-call chain returns null when no task runs for this url. Otherwise it sets this
        // view model as the task's listener, so later callbacks for that task reach the LiveData
        // fields.
        return DownloadManager.getDownloadTask(url)?.setDownloadListener(this)?.downloadInfo
    }

    /**
     * 获取设备型号数据
     */
    suspend fun getDeviceNameVehicleModel(
        deviceName: String,
        vehicleModel: String? = null,
        language: String? = null,
    ): List<DownloadInfo> {
        // No status filter is passed; callers that need a particular status, such as
        // createVehicleModelItemBean, filter the result themselves.
        return DownloadManager.findByParamsDownloadInfo(
            deviceName = deviceName,
            vehicleModel = vehicleModel,
            language = language,
        )
    }

    /**
     * 获取帮助文档的下载数据
     */
    suspend fun getHelpDownloadInfo(
        deviceName: String,
        vehicleModel: String? = null,
        language: String? = null,
    ): List<DownloadInfo> {
        // Limited to NETWORK_MULTI_VEHICLE_DOCUMENT records, so help documents are kept apart from
        // the vehicle software records of the same device and model.
        return DownloadManager.findByParamsDownloadInfo(
            sourceVehicle = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_DOCUMENT,
            deviceName = deviceName,
            vehicleModel = vehicleModel,
            language = language,
        )
    }

    /**
     * 创建新的版本downloadInfo集合
     */
    fun newDownloadInfoVersionList(
        model: BeanCarModel?,
        downloadRuntimeParam: DownloadRuntimeParam,
    ): List<DownloadInfo>? {
        // Returns null, not an empty list, for every case where no usable catalog entry exists;
        // callers must treat null as "no versions available".
        if (model == null) return null
        val softs = model.softwares
        if (softs.isEmpty()) return null
        // The tag is matched to the requested vehicle model without regard to case.
        val tagSoftware = softs.firstOrNull { downloadRuntimeParam.vehicleModel.equals(it.tag, true) }
        if (tagSoftware == null || tagSoftware.data.isEmpty()) return null
        val defaultLanguage = SdkInfoKtx.appHttpLanguage
        val isMultiVehicleProject = CommonManager.isMultiVehicleProject(downloadRuntimeParam.devicesName)
        // For multi-vehicle projects, the first data entry that has any language is taken. For all
        // other projects, the entry's language must equal the app language.
        val language = if (isMultiVehicleProject.first) {
            tagSoftware.data.firstOrNull { it?.language != null }
        } else {
            tagSoftware.data.firstOrNull { it?.language != null && defaultLanguage.equals(it.language, true) }
        }
        //获取车型信息失败
        if (language == null || language.versions.isEmpty()) return null
        val list = mutableListOf<DownloadInfo>()
        // Commas in names become spaces and the ends are trimmed, for example "A,B" becomes "A B".
        val names = language.names.map { it.replace(",", " ").trim() }.toMutableList()
        val type = language.language
        val deviceName = downloadRuntimeParam.devicesName
        val deviceSn = downloadRuntimeParam.deviceSn
        val sourceVehicle = downloadRuntimeParam.sourceVehicle
        val versions = language.versions
        // Creates one DownloadInfo per server version, in server order. All of them share names,
        // icon and type, and differ in url, version, md5, size and description.
        repeat(versions.size) {
            val versionBean = versions[it]
            val url = versionBean.downloadUrl
            // The file name is the last path segment of the URL, for example ".../lib/pkg_1.2.zip"
            // gives "pkg_1.2.zip".
            val suffix = url.substringAfterLast("/")
            val vehicleModel = tagSoftware.tag
            val version = versionBean.version
            val md5 = versionBean.md5
            val fileSize = versionBean.fileSize.toLong()
            val description = versionBean.description
            // language is always the app language, while type carries the language of the chosen
            // server entry; for multi-vehicle projects the two may differ.
            val runtimeParam = DownloadRuntimeParam(
                devicesName = deviceName,
                vehicleModel = vehicleModel,
                sourceVehicle = sourceVehicle,
                language = defaultLanguage,
                serverLanguage = type,
                version = version,
                deviceSn = deviceSn,
                registerCodeBase64 = null,
                description = description,
                names = names,
                icon = language.icon,
                md5 = md5,
                fileSize = fileSize,
                bucketFileName = suffix,
                url = url,
            )
            list.add(DownloadManager.createDownloadInfo(runtimeParam))
        }
        return list
    }

    fun newHelpDownloadInfo(
        list: List<SpecialCarHelpModel>,
        devicesName: String,
        deviceSn: String,
        vehicleModel: String,
    ): DownloadInfo? {
        // Only the first help model is used; an empty list yields null.
        val helpModel = list.firstOrNull() ?: return null
        val type = helpModel.language
        val defaultLanguage = SdkInfoKtx.appHttpLanguage
        // This guard is needed because reduce throws on an empty collection.
        if (helpModel.versions.isEmpty()) return null
        // Keeps the newest version under the same StringUtil rule as the catalog rows. For
        // example, with versions 1.0, 1.2 and 1.1, the accumulator moves from 1.0 to 1.2 and stays
        // at 1.2. When two versions tie, the earlier one is kept.
        val maxVersion = helpModel.versions.reduce { acc, version ->
            if (StringUtil.isSpecialVehicleLibNeedUpgrade(version.version, acc.version)) {
                version
            } else {
                acc
            }
        }
        val url = maxVersion.downloadUrl
        val suffix = url.substringAfterLast("/")
        val version = maxVersion.version
        val md5 = maxVersion.md5
        val fileSize = maxVersion.fileSize.toLong()
        // Unlike the catalog records, help records get no names and no icon.
        val runtimeParam = DownloadRuntimeParam(
            devicesName = devicesName,
            vehicleModel = vehicleModel,
            sourceVehicle = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_DOCUMENT,
            language = defaultLanguage,
            serverLanguage = type,
            version = version,
            deviceSn = deviceSn,
            registerCodeBase64 = null,
            description = maxVersion.description,
            icon = null,
            fileSize = fileSize,
            md5 = md5,
            bucketFileName = suffix,
            url = url,
        )
        return DownloadManager.createDownloadInfo(runtimeParam)

    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this view model from the tracked task, so that the task, if it outlives the
        // screen, stops posting into this cleared model. Tasks started with this listener that are
        // not stored in currentDownloadInfoTemp are not detached here.
        currentDownloadInfoTemp?.let { DownloadManager.getDownloadTask(it.downloadUrl)?.setDownloadListener(null) }
        currentDownloadInfoTemp= null
    }

    /**
     * Every status-changing callback posts to the same downloadStatusLiveData, so observers must
     * read the status from the DownloadInfo itself to tell which event happened.
     */
    override fun onComplete(downloadInfo: DownloadInfo) {
        //更新下载状态
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onComplete#taskId=${downloadInfo.id}", tag = TAG)
    }

    override fun onDownloadComplete(downloadInfo: DownloadInfo) {
        //更新下载状态
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onDownloadComplete#taskId=${downloadInfo.id}", tag = TAG)
    }

    /**
     * The error is only logged; observers see the failure only through the status stored in the
     * posted DownloadInfo.
     */
    override fun onDownloadFailure(downloadInfo: DownloadInfo, error: DownloadException) {
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onDownloadFailure#taskId=${downloadInfo.id}", error, tag = TAG)
    }

    /**
     * Posts false when the task reports a network problem; onDownloadNetworkAvailable posts true
     * when it recovers.
     */
    override fun onDownloadNetwork(downloadInfo: DownloadInfo) {
        networkLiveData.postValue(false)
        LogUtil.i("onDownloadNetwork#taskId=${downloadInfo.id}", tag = TAG)
    }

    override fun onDownloadNetworkAvailable(downloadInfo: DownloadInfo) {
        networkLiveData.postValue(true)
        LogUtil.i("onDownloadNetworkAvailable#taskId=${downloadInfo.id}", tag = TAG)
    }

    override fun onDownloadPause(downloadInfo: DownloadInfo) {
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onDownloadPause#taskId=${downloadInfo.id}", tag = TAG)
    }

    /**
     * The progress argument is dropped and only the DownloadInfo is posted. Because postValue
     * keeps only the latest pending value, fast progress updates can merge into one delivery.
     */
    override fun onDownloadProgress(downloadInfo: DownloadInfo, progress: Float) {
        //加载中
        updateDownloadLiveData.postValue(downloadInfo)
    }

    override fun onInvalidDownloadFile(downloadInfo: DownloadInfo, error: DownloadException) {
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onInvalidDownloadFile#downloadInfo=$downloadInfo", error, tag = TAG)
    }

    /**
     * Goes to its own LiveData field rather than downloadStatusLiveData, so the start of a
     * download can be observed on its own.
     */
    override fun onStartDownload(downloadInfo: DownloadInfo) {
        //开始下载
        startDownloadLiveData.postValue(downloadInfo)
    }

    override fun onUncompressFailure(downloadInfo: DownloadInfo, error: DownloadException) {
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onUncompressFailure#taskId=${downloadInfo.id}", error, tag = TAG)
    }

    override fun onUncompressSuccess(downloadInfo: DownloadInfo) {
        //下载完毕
        downloadStatusLiveData.postValue(downloadInfo)
        LogUtil.i("onUncompressSuccess#taskId=${downloadInfo.id}", tag = TAG)
    }

    /**
     * Tasks are addressed by their download URL, the same key getCurrentDownloadTask uses.
     */
    fun pauseDownload(downloadInfo: DownloadInfo) {
        DownloadManager.pauseDownload(downloadInfo.downloadUrl)
    }

    /**
     * The pair (old, new) is posted only inside the uninstall completion callback, so observers
     * receive it after the old record has been uninstalled.
     */
    fun replaceUninstallDownloads(downloadInfoTemp: DownloadInfo, downloadInfo: DownloadInfo,) {
        DownloadManager.uninstallDownloads(downloadInfoTemp) {
            replaceDownloadLiveData.postValue(Pair(downloadInfoTemp, downloadInfo))
        }
    }

    /**
     * Removes every "v" or "V" anywhere in the string, for example "V1.2.3" becomes "1.2.3" and
     * "Dev1" becomes "De1".
     */
    fun replaceVersion(str: String): String {
        val regex = "(?i)V".toRegex()
        return regex.replace(str, "")
    }

    fun requestSpecialCarHelp(
        context: Context,
        deviceName: String,
        vehicleModel: String,
        vehicleVersion: String,
        deviceSn: String,
    ): LiveData<Result<List<SpecialCarHelpModel>>?> {
        val sourceVehicle = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_DOCUMENT
        //请求参数
        val map = mutableMapOf<String, @kotlin.jvm.JvmSuppressWildcards Any>()
        if (CommonManager.isPremiumMultiVehicleProject(deviceName)) {
            map["account"] = ""
            map["token"] = ""
        }
        val system = sourceVehicle.system
        map["language"] = SdkInfoKtx.appHttpLanguage
        map["model"] = vehicleModel
        // A test serial number from CommonManager, when one exists, takes the place of the
        // device's own serial number.
        map["sn"] = CommonManager.getTestDownLoadSn(deviceName) ?: deviceSn
        map["system"] = system
        map["version"] = vehicleVersion
        // The liveData block runs when the result is observed. Observers must handle three shapes
        // of value: Result.failure from the error callback, null when the call yields nothing, and
        // Result.success with the list.
        return liveData {
            val list = safeApiCall({ code: Int?, errorMsg: String? ->
                LogUtil.i(
                    message = "code= $code errorMsg= $errorMsg",
                    isSave = true,
                    tag = TAG
                )
                //回调异常到ui层去吧
                emit(Result.failure<List<SpecialCarHelpModel>>(Exception("${code}: $errorMsg")))
            }) {
                LogUtil.i("专车帮助请求数据：$map", tag = TAG)
                mDownloadRepository.requestSpecialCarHelp(map)
            }
            if (list == null) {
                emit(null)
            } else {
                LogUtil.i("专车帮助数据：$list", tag = TAG)
                emit(Result.success(list))
            }
        }
    }

    /**
     * 请求专家车型——最新版本
     */
    fun requestVehicleVersion(
        deviceName: String,
        deviceSn: String,
        sourceVehicleEnum: SourceVehicleEnum,
    ): LiveData<BeanCarModel?> {
        //请求参数
        val map = mutableMapOf<String, @kotlin.jvm.JvmSuppressWildcards Any>()
        if (CommonManager.isPremiumMultiVehicleProject(deviceName)) {
            map["account"] = ""
            map["token"] = ""
        }
        val appVersion = AppManager.getAppVersionName(MyAppHelper.application)
        val system = sourceVehicleEnum.system
        // The catalog request wraps its fields in a one-element list under the "data" key, unlike
        // the flat map of the help request.
        val dataList = mutableListOf<@kotlin.jvm.JvmSuppressWildcards Any>()
        map["data"] = dataList
        val dataMap = mutableMapOf<String, @kotlin.jvm.JvmSuppressWildcards Any>()

        dataMap["type"] = sourceVehicleEnum.softType
        dataMap["system"] = system
        dataMap["language"] = SdkInfoKtx.appHttpLanguage
        dataMap["appVersion"] = appVersion
        dataMap["tag"] = "Telmeno "
        dataMap["sn"] = CommonManager.getTestDownLoadSn(deviceName) ?: deviceSn
        dataList.add(dataMap)
        return liveData {
            // On error, the cached catalog is cleared and errorLiveData is flagged, but nothing is
            // emitted, so observers of the returned LiveData only ever see successful results.
            val beanCarModel1 = safeApiCall({ code: Int?, errorMsg: String? ->
                LogUtil.i(
                    message = "code= $code errorMsg= $errorMsg",
                    isSave = true,
                    tag = TAG
                )
                //回调异常到ui层去吧
                beanCarModel = null
                errorLiveData.postValue(true)
            }) {
                LogUtil.i("专车车型请求数据：$map", tag = TAG)
                mDownloadRepository.requestVehicleVersion(map)
            }
            if (beanCarModel1 != null) {
                LogUtil.i("专车车型数据：$beanCarModel1", tag = TAG)
                // Caches the catalog for selectDownloadCarModel before emitting it, so a row
                // picked in response to this emission can already be resolved.
                beanCarModel = beanCarModel1
                emit(beanCarModel1)
            }
        }
    }

    /**
     * 重新下载任务
     */
    fun restartDownload(downloadInfo: DownloadInfo) {
        // Passes this view model as the listener, so a restarted task reports through the same
        // LiveData fields; reDownloadCompleteLiveData receives the record once the reload
        // finishes.
        DownloadManager.restartDownload(
            downloadInfo = downloadInfo,
            action = {
                reDownloadCompleteLiveData.postValue(it)
            },
            this
        )
    }

    /**
     * 选择某个车型下载的参数
     */
    fun selectDownloadCarModel(
        selectVehicleModel: String,
        sourceVehicle: SourceVehicleEnum,
        mDevicesName: String? = null,
        deviceSn: String = "",
        registerCodeBase64: String? = null,
    ): DownloadRuntimeParam? {
        // The device name comes from the explicit argument first, then from the connected
        // Bluetooth device, and falls back to an empty string.
        val devicesName = mDevicesName ?: DevicesManager.bluetoothDevices?.devicesName ?: ""
        // Returns null until requestVehicleVersion has cached a catalog, and again after a failed
        // request clears it.
        beanCarModel?.let {
            return DownloadRuntimeParam.createCarModelDownload(
                selectVehicleModel,
                devicesName,
                it.softwares.toMutableList(),
                sourceVehicle,
                deviceSn = deviceSn,
                registerCodeBase64 = registerCodeBase64
            )
        }
        return null
    }

    /**
     * The record set here is the one onCleared later detaches this listener from.
     */
    fun setCurrentDownloadInfoTemp(currentDownloadInfoTemp: DownloadInfo?) {
        this.currentDownloadInfoTemp = currentDownloadInfoTemp
    }

    /**
     * 车型卸载
     */
    fun uninstallDownloads(downloadInfo: DownloadInfo) {
        // uninstallCompleteLiveData receives the value that DownloadManager hands to the
        // completion callback.
        DownloadManager.uninstallDownloads(downloadInfo) {
            uninstallCompleteLiveData.postValue(it)
        }
    }

    /**
     * Written only by requestVehicleVersion and read only by selectDownloadCarModel.
     */
    private var beanCarModel: BeanCarModel? = null
    /**
     * Created on first use, so a view model that never sends a request never builds a repository.
     */
    private val mDownloadRepository by lazy { DownloadRepository() }
}
