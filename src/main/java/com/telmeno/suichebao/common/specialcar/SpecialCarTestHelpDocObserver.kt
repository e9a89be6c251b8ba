/*
 * Fetches a vehicle help document through the download view model and opens a matching local HTML
 * page once the files are on disk. getVehicleHelpDocuments is the entry point. It re-registers
 * observers on the owner recorded in onCreate and asks the server for the document. It then opens
 * the existing copy, starts a download, or uninstalls an older copy before downloading again.
 * Every status event from the LiveData streams goes to updateDownloadData, which drives a progress
 * dialog or loading spinner and hands COMPLETED to downloadSuccess. onCreate must run before a
 * request, or no observers are attached and only the direct paths can open the page.
 */
package com.telmeno.suichebao.common.specialcar

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.baselibrary.utils.LoadingUtils
import com.telmeno.baselibrary.utils.StringUtil
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadManager
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import com.telmeno.suichebao.utils.HtmlConversionUtil
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.firstOrNull

/**
 * 观察车型帮助文档的下载状态，下载完成后打开本地帮助页面
 */
class SpecialCarTestHelpDocObserver(
    activity: FragmentActivity,
    private val mDownloadViewModel: DownloadViewModel,
    private val context: Context = activity.applicationContext,
    ) :
    DefaultLifecycleObserver {
    val TAG: String = SpecialCarTestHelpDocObserver::class.java.simpleName
    /**
     * Held weakly, so every UI step goes through get() and silently does nothing once the activity
     * is gone.
     */
    private val weakActivity = WeakReference(activity)
    /**
     * Prefix of the HTML file to open. It is set on each request and read later by downloadSuccess
     * when a download completes asynchronously; onDestroy clears it.
     */
    var mHelpName: String? = ""
    private var mProgressDialog: MessageDialog.BuilderStyle? = null
    /**
     * Built on first use from whatever activity is alive then. If the activity is already gone,
     * lazy caches null and the spinner never appears for the life of this object.
     */
    private val dialogUtils by lazy {
        weakActivity.get()?.let {
            LoadingUtils(it)
        }
    }

    fun showLoading(msg: String?, isCancelable: Boolean = false) {
        dialogUtils?.showLoading(msg, isCancelable)
    }


    fun showLoading() {
        showLoading(
            context.getString(com.telmeno.baselibrary.R.string.default_loading)
        )
    }

    /**
     * Dropping the reference makes the next showProgressDialog build a fresh dialog instead of
     * updating a dismissed one.
     */
    private fun closeProgressDialog() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }


    /**
     * Several streams, or the direct path in getVehicleHelpDocuments, can report COMPLETED for one
     * request. This flag lets the page open once per request; each request resets it to false.
     */
    @Volatile
    private var mIsOpen = false
    private fun downloadSuccess(downloadInfo: DownloadInfo) {

        if (!mIsOpen) {
            mIsOpen = true
            // Observers are detached first, so later COMPLETED events cannot re-enter. All dialogs
            // are then closed before the web page opens.
            curOwner?.let { removeObservers(it) }
            closeProgressDialog()
            dismissLoading()
            loadLocalHtml(downloadInfo, mHelpName)
        }
    }

    private fun loadLocalHtml(
        downloadInfo: DownloadInfo?,
        menuHelpName: String?,
    ): Boolean {
        if (downloadInfo != null) {
            if (downloadInfo.downloadStatus == DownloadStatus.COMPLETED) {
                val localHtmlPath = matchHtmlFiles(downloadInfo.uncompressPath, menuHelpName)
                if (localHtmlPath != null) {
                    val html = HtmlConversionUtil.getSpecialHelpByFilePath(context, localHtmlPath.absolutePath)
                    LogUtil.i(html, isSave = true)
                    weakActivity.get()?.let {
                        CommonWebViewActivity.toLocalCommonWebViewPage(
                            it,
                            string(context, R.string.help),
                            html,
                            "file://${localHtmlPath.parent}/"
                        )
                    }
                    return true
                } else {
                    // Without a match, the toast separates a missing network from a package that
                    // lacks this entry.
                    if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                        TipsToast.showTips(string(context, R.string.network_exception))
                    } else {
                        TipsToast.showTips(string(context, R.string.special_no_relevant_doct))
                    }
                    SpecialCarManager.printLog("#${TAG}#车型帮助文档没有匹配到以 ${menuHelpName} 前缀的html文件")
                }
            }
        }
        return false
    }

    /**
     * 匹配指定目录下以 targetBase 开头且后缀为 .html 的文件
     *
     * @param directoryPath 目录路径
     * @param targetBase 文件名前缀
     * @return 符合条件的HTML文件
     */
    private fun matchHtmlFiles(directoryPath: String, targetBase: String?): File? {
        // A null prefix matches nothing. With several matches, the first in listFiles order is
        // taken, and that order is not defined. A plain prefix test also lets prefix "abs" match
        // both abs.html and absolute.html.
        val directory = File(directoryPath)
        val filterFile: File? = null
        // 检查目录是否存在以及是否为目录
        if (!directory.exists() || !directory.isDirectory) {
            SpecialCarManager.printLog("#${TAG}#车型帮助文档目录不存在或不是一个目录：$directoryPath")
            return null
        }

        // 获取目录中所有文件
        val files = directory.listFiles() ?: return null

        // 过滤出符合条件的文件
        return files.firstOrNull { file ->
            file.isFile &&
                    targetBase != null &&
                    file.name.startsWith(targetBase) &&
                    file.name.endsWith(".html")
        } ?: filterFile

    }


    private fun showProgressDialog(title: String, progress: Int, maxProgress: Int = 100) {
        // While a dialog is showing, repeated WAITING or DOWNLOADING events only move its
        // progress. Otherwise any stale dialog is closed and a new one is built.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setProgress(progress)
        } else {
            closeProgressDialog()
            mProgressDialog = weakActivity.get()?.let {
                MessageDialog.BuilderStyle(
                    it, MessageDialog.DialogType.LOAD_PROGRESS_TYPE
                ).setMaxProgressValue(maxProgress).setonCancelListener { dialog ->
                    dialog?.dismiss()
                    // Cancelling also detaches every observer. Later progress and completion
                    // events for this download are then not handled here.
                    curOwner?.let { removeObservers(it) }
                }.setTitle(title)
            }
            mProgressDialog?.show()
            // Runs 100 ms after show and leaves only a cancel button on the dialog.
            mProgressDialog?.postDelayed({
                mProgressDialog?.setCancel(R.string.default_cancel)
                mProgressDialog?.setConfirm(null)
            }, 100L)
        }
    }

    fun dismissLoading() {
        dialogUtils?.dismissLoading()
    }

    /**
     * Recorded in onCreate. Both request start and downloadSuccess need it, so before onCreate or
     * after onDestroy no observers are registered.
     */
    private var curOwner: LifecycleOwner? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        curOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaches observers and clears owner and help name, so late events find nothing to act
        // on.
        removeObservers(owner)
        curOwner = null
        mHelpName = null
    }

    fun initObservers(owner: LifecycleOwner) {
        // Removing first means calling this once per request does not stack duplicate observers,
        // which would handle each event several times.
        removeObservers(owner)
        // Every error closes both dialogs; the toast appears only when the emitted flag is true.
        mDownloadViewModel.errorLiveData.observe(owner) {
            if (it) {
                TipsToast.showTips(string(context, R.string.network_exception))
            }
            closeProgressDialog()
            dismissLoading()
        }

        mDownloadViewModel.uninstallCompleteLiveData.observe(owner) {
            // An uninstall result clears the stored current task before its status is handled.
            mDownloadViewModel.currentDownloadInfoTemp = null
            updateDownloadData(it)
        }
        mDownloadViewModel.reDownloadCompleteLiveData.observe(owner) {
            updateDownloadData(it)
        }

        mDownloadViewModel.replaceDownloadLiveData.observe(owner) {
        }
        mDownloadViewModel.memoryLiveData.observe(owner) {
        }
        mDownloadViewModel.updateDownloadLiveData.observe(owner) {
            updateDownloadData(it)
        }
        mDownloadViewModel.downloadStatusLiveData.observe(owner) {
            updateDownloadData(it)
        }
        mDownloadViewModel.startDownloadLiveData.observe(owner) {
            // A started download is stored as the current task before its status is handled.
            mDownloadViewModel.currentDownloadInfoTemp = it
            updateDownloadData(it)
        }
    }

    fun removeObservers(owner: LifecycleOwner) {
        mDownloadViewModel.errorLiveData.removeObservers(owner)
        mDownloadViewModel.uninstallCompleteLiveData.removeObservers(owner)
        mDownloadViewModel.reDownloadCompleteLiveData.removeObservers(owner)
        mDownloadViewModel.replaceDownloadLiveData.removeObservers(owner)
        mDownloadViewModel.memoryLiveData.removeObservers(owner)
        mDownloadViewModel.updateDownloadLiveData.removeObservers(owner)
        mDownloadViewModel.downloadStatusLiveData.removeObservers(owner)
        mDownloadViewModel.startDownloadLiveData.removeObservers(owner)
    }

    /**
     * WAITING and DOWNLOADING show the progress dialog with progress converted by toInt.
     * UNCOMPRESS shows the spinner, and COMPLETED hands off to downloadSuccess. Pause and failure
     * statuses close both dialogs and show a retry toast, and any other status is ignored.
     */
    private fun updateDownloadData(downloadInfo: DownloadInfo) {
        val progress = downloadInfo.progress.toInt()
        LogUtil.d("#" + TAG + " 帮助文档下载=>" + downloadInfo.toJson())
        when (downloadInfo.downloadStatus) {
            DownloadStatus.UNCOMPRESS -> {
                showLoading()
            }

            DownloadStatus.COMPLETED -> {
                downloadSuccess(downloadInfo)
            }

            DownloadStatus.DOWNLOADING -> {
                showProgressDialog(
                    context.getString(R.string.help_doct_download_tips), progress
                )
            }

            DownloadStatus.WAITING -> {
                showProgressDialog(
                    context.getString(R.string.help_doct_download_tips), progress
                )
            }

            DownloadStatus.DOWNLOAD_PAUSE, DownloadStatus.DOWNLOAD_FAILED, DownloadStatus.UNCOMPRESS_FAILURE -> {
                closeProgressDialog()
                dismissLoading()
                TipsToast.showTips(
                    string(
                        context,
                        R.string.bat_tip_check_fail_retry
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * 获取车型帮助文档，需要时下载或更新后打开
     */
    suspend fun getVehicleHelpDocuments(
        vehicleDownLoadInfo: DownloadInfo?,
        menuHelpName: String?,
        lifecycle:Lifecycle? = null
    ) {
        // Reset and re-attach happen before the null check, so events caused by this request reach
        // updateDownloadData. The open flag stays set while observers re-attach, so a COMPLETED
        // value replayed from an earlier request does not open a page; it is cleared afterwards.
        mIsOpen = true
        mHelpName = menuHelpName
        curOwner?.let { initObservers(it) }
        mIsOpen = false
        vehicleDownLoadInfo ?: return
        val serverLanguage = vehicleDownLoadInfo.serverLanguage
        val product = vehicleDownLoadInfo.vehicleModel
        val selectAppName = vehicleDownLoadInfo.deviceName
        val docsDesc = vehicleDownLoadInfo.version
        val deviceSn = vehicleDownLoadInfo.deviceSn
        //判断本地是否已经有帮助文档
        val downloadTypeList =
            mDownloadViewModel.getHelpDownloadInfo(selectAppName, product, serverLanguage)
        val currentDownloadInfo = downloadTypeList.firstOrNull()
        //去更新或下载
        showLoading()
        // The request's LiveData is read as a flow, and only its first value is awaited.
        val result = mDownloadViewModel.requestSpecialCarHelp(
            context, selectAppName, product, docsDesc, deviceSn
        ).asFlow().firstOrNull()
        // Null means no value arrived. The local copy is opened if it can be; otherwise a
        // no-document toast is shown.
        if (result == null) {
            dismissLoading()
            closeProgressDialog()
            if (loadLocalHtml(currentDownloadInfo, menuHelpName)) return
            TipsToast.showTips(context.getString(R.string.special_no_relevant_doct))
            return

        }
        if (result.isSuccess) {
            val data = result.getOrThrow()
            dismissLoading()
            // Builds the server-side record whose version is compared with the local one below.
            val downloadInfo2 =
                mDownloadViewModel.newHelpDownloadInfo(data, selectAppName, deviceSn, product)
            when (true) {
                //如果已有数据,就判断是否需要更新
                (currentDownloadInfo != null && downloadInfo2 != null && StringUtil.isSpecialVehicleLibNeedUpgrade(
                    downloadInfo2.version, currentDownloadInfo.version
                )) -> {
                    // The old copy is removed first, and the new download starts in the uninstall
                    // callback, so the two never overlap.
                    DownloadManager.uninstallDownloads(currentDownloadInfo) {
                        //先删除本地的，后下载新的
                        mDownloadViewModel.startDownload(downloadInfo2, null, lifecycle)
                    }
                }
                //本地没有数据，则直接下载
                (currentDownloadInfo == null && downloadInfo2 != null) -> {
                    mDownloadViewModel.startDownload(downloadInfo2, null,
                        lifecycle)
                }
                // 有数据 且 比较版本后不需要更新
                else -> {
                    // Covers an up-to-date local copy and a null server record. A running task for
                    // the same URL wins over the stored record. If both are null, nothing happens
                    // and no toast is shown.
                    val currentDownloadInfoTemp =
                        mDownloadViewModel.getCurrentDownloadTask(currentDownloadInfo?.downloadUrl
                            ?: "")
                    (currentDownloadInfoTemp ?: currentDownloadInfo)?.also {
                        //下载完成就打开文档，否则开始下载
                        if (it.downloadStatus == DownloadStatus.COMPLETED) {
                            downloadSuccess(it)
                        } else {
                            // Starts or continues the download; its progress and completion return
                            // through the observers.
                            mDownloadViewModel.startDownload(it)
                        }
                    }
                }
            }
        } else {
            dismissLoading()
            closeProgressDialog()
            // On a failed request, the local copy is still opened if present; otherwise a network
            // toast is shown.
            if (loadLocalHtml(currentDownloadInfo, menuHelpName)) return
            TipsToast.showTips(context.getString(R.string.network_exception))

        }
    }

}
