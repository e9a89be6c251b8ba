/*
 * Shows every available version of one vehicle-model download as a list and lets the user
 * uninstall, start, pause, resume or restart each one. Start-up reads the launch extras and loads
 * the best stored record from the database on the IO dispatcher. When online, it then asks the
 * view model for the remote version list and merges in the versions that are new. Every row
 * change, whether from start-up or from the view model's LiveData observers, goes through
 * updateDownloadData. That method keeps listData, which the adapter shares, sorted by version and
 * tells the adapter which row changed. A completed download is handed back to the caller as the
 * activity result.
 */
package com.telmeno.suichebao.ui.download.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.databinding.ActivityDownloadDetailsBinding
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.download.ItemPair
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.adapter.DownloadDetailsAdapter
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *描述: 多个下载管理界面
 *
 */
class DownloadDetailsActivity :
    BaseMvvmActivity<ActivityDownloadDetailsBinding, DownloadViewModel>() {
    /**
     * Each dialog field holds its dialog while it exists. The confirm and cancel listeners reset
     * the field to null, so a non-null value means the existing dialog is shown again rather than
     * a second one being built.
     */
    private var networkDialog: BaseDialog? = null
    private var noVersionDialog: BaseDialog? = null
    private var uninstallDialog: BaseDialog? = null
    private var versionDialog: BaseDialog? = null

    companion object {
        /**
         * The three extra keys must match the ones read by the lazy properties below. With a
         * launcher, the caller receives the RESULT_OK set in downloadSuccess. With plain
         * startActivity, that result is not delivered to anyone.
         */
        fun toDownloadDetailsPage(
            context: Context,
            downloadRuntimeParam: DownloadRuntimeParam,
            launcher: ActivityResultLauncher<Intent>? = null,
            isDownloadNow: Boolean = false,
            isDownloadBack: Boolean = false
        ) {
            val intent = Intent(context, DownloadDetailsActivity::class.java)
            intent.putExtra("carModelDownload", downloadRuntimeParam as Parcelable)
            intent.putExtra("isDownloadNow", isDownloadNow)
            intent.putExtra("isDownloadBack", isDownloadBack)
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Read once, on first access. It is null when the extra is missing, and then initData loads
     * nothing. From API 33 the typed overload is used because the untyped one is deprecated there.
     */
    private val mDownloadRuntimeParam: DownloadRuntimeParam? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("carModelDownload", DownloadRuntimeParam::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<DownloadRuntimeParam>("carModelDownload")
        }
    }

    /**
     * When true, the first download starts on its own once data is available.
     */
    private val isDownloadNow: Boolean by lazy {
        intent.getBooleanExtra("isDownloadNow", false)
    }

    /**
     * When true, the screen finishes itself after a download completes.
     */
    private val isDownloadBack: Boolean by lazy {
        intent.getBooleanExtra("isDownloadBack", false)
    }

    private val downloadDetailsAdapter: DownloadDetailsAdapter by lazy {
        DownloadDetailsAdapter()
    }
    /**
     * The adapter receives this same list through setData. The list is kept sorted, so an index
     * returned by addOrUpdateData is also the adapter position. Each pair's first value is the
     * download URL, which serves as the row identity.
     */
    private val listData: MutableList<ItemPair<String, DownloadInfo>> by lazy {
        mutableListOf()
    }
    /**
     * Refilled with a copy of each non-empty remote version list.
     */
    private val cacheList: MutableList<DownloadInfo> by lazy {
        mutableListOf()
    }

    private val loadPage by loadSirDelegate()

    /**
     * Rows are matched by downloadUrl. On a match, the stored info is replaced in place and (true,
     * index) is returned. Otherwise the item is appended, the whole list is re-sorted (descending
     * by default) and (false, newIndex) is returned so the caller knows where the row was
     * inserted.
     */
    private fun addOrUpdateData(
        newData: DownloadInfo,
        isAscending: Boolean = false,
    ): Pair<Boolean, Int> {
        val existingIndex =
            listData.indexOfFirst { (_, data) -> data.downloadUrl == newData.downloadUrl }
        if (existingIndex != -1) {
            listData[existingIndex].second = newData
            return Pair(true, existingIndex)
        } else {
            listData.add(ItemPair(newData.downloadUrl, newData))
            // Versions are split on dots, and any segment that is not a number counts as
            // Int.MAX_VALUE. Example: "2.10" becomes [2,10] and "2.9" becomes [2,9]. The first
            // differing pair compares 10 to 9 and gives 1, which is negated to -1 for descending
            // order, so 2.10 sorts before 2.9.
            listData.sortWith { itemPairA, itemPairB ->
                val versionA =
                    itemPairA.second.version.split(".").map { it.toIntOrNull() ?: Int.MAX_VALUE }
                val versionB =
                    itemPairB.second.version.split(".").map { it.toIntOrNull() ?: Int.MAX_VALUE }

                // zip pairs segments only up to the shorter list. The first non-zero comparison
                // decides the order; if no pair differed, the version with more segments is higher.
                var result = versionA.zip(versionB).map { (a, b) -> a.compareTo(b) }
                    .firstOrNull { it != 0 } ?: versionA.size.compareTo(versionB.size)

                if (isAscending) {
                    // 升序：v1.0.0 -> v2.0.0 -> v2.1.0
                    result
                } else {
                    // 降序：v2.1.0 -> v2.0.0 -> v1.0.0
                    -result
                }
            }
            // The index is looked up again after sorting because the appended item may have moved.
            return Pair(
                false,
                listData.indexOfFirst { it.second.downloadUrl == newData.downloadUrl })
        }
    }

    /**
     * The finished DownloadInfo is stored under "result_download" each time a download completes,
     * and the latest call replaces any earlier result. The screen closes only when isDownloadBack
     * is set.
     */
    private fun downloadSuccess(downloadInfo: DownloadInfo) {
        val resultIntent = Intent()
        resultIntent.putExtra("result_download", downloadInfo as Parcelable) // 放入 Bundle
        setResult(RESULT_OK, resultIntent) // 设置结果
        if (isDownloadBack) {
            finish()
        } // 关闭子 Activity
    }

    /**
     * Both buttons of a row share one handler; the type code passed in decides the action.
     */
    override fun initClick() {
        downloadDetailsAdapter.onLeftBtClickListener = { type, downloadInfo, position ->
            downloadAction(type, downloadInfo, position)
        }

        downloadDetailsAdapter.onRightBtClickListener = { type, downloadInfo, position ->
            downloadAction(type, downloadInfo, position)
        }
    }

    /**
     * 0 asks to uninstall. 1 starts through the version check in startDownload. 2 pauses. 3
     * resumes directly, without the version check. 4 restarts. Any other code does nothing.
     */
    private fun downloadAction(type: Int, downloadInfo: DownloadInfo, position: Int) {
        when (type) {
            0 -> {
                uninstallDialog(downloadInfo)
            }

            1 -> {
                startDownload(downloadInfo)
            }

            2 -> {
                mViewModel.pauseDownload(downloadInfo)
            }

            3 -> {
                mViewModel.startDownload(downloadInfo)
            }

            4 -> {
                mViewModel.restartDownload(downloadInfo)
            }
        }
    }

    override fun initData() {
        // Clearing first means a retry from the load page rebuilds the list from scratch.
        listData.clear()
        downloadDetailsAdapter.setData(listData)
        mViewModel.checkMemory(this)
        lifecycleScope.launch(Dispatchers.IO) {
            mDownloadRuntimeParam?.let {
                var newList = getDbDownloadInfo(it)
                withContext(Dispatchers.Main) {
                    setUIData(newList)
                }
                // Offline with no stored record shows the no-network view. Offline with a record
                // shows only that record and never calls requestData.
                if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                    if (newList != null) {
                        val currentDownloadInfoTemp =
                            mViewModel.getCurrentDownloadTask(newList.downloadUrl) ?: newList
                        mViewModel.currentDownloadInfoTemp = currentDownloadInfoTemp
                        withContext(Dispatchers.Main) {
                            updateDownloadData(currentDownloadInfoTemp)
                            loadPage.showSuccess()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loadPage.showNoNetwork()
                        }
                    }
                } else {
                    if (newList != null) {
                        val currentDownloadInfoTemp =
                            mViewModel.getCurrentDownloadTask(newList.downloadUrl) ?: newList
                        mViewModel.currentDownloadInfoTemp = currentDownloadInfoTemp
                        withContext(Dispatchers.Main) {
                            updateDownloadData(currentDownloadInfoTemp)
                            loadPage.showSuccess()
                            // This is the auto-start path when a record is stored. Because that record
                            // is already in listData, requestData later sees a non-empty list and does
                            // not start a second download.
                            if (isDownloadNow) {
                                startDownload(newList)
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        // The loading indicator is requested only when a stored record exists.
                        requestData(it, newList != null)
                    }
                }
            }
        }
    }

    private suspend fun getDbDownloadInfo(downloadRuntimeParam: DownloadRuntimeParam): DownloadInfo? {
        // Reversing the order gives the last declared DownloadStatus entry index 0, so minByOrNull
        // picks the record whose status is declared latest. Example: with entries [A, B, C], a
        // record in C beats one in A. If no records are stored, the result is null.
        val sorting = DownloadStatus.entries.reversed();
        val deviceNameVehicleModel = mViewModel.getDeviceNameVehicleModel(
            downloadRuntimeParam.devicesName, downloadRuntimeParam.vehicleModel,
            downloadRuntimeParam.language
        )
        var newList = deviceNameVehicleModel.minByOrNull {
            val index = sorting.indexOf(it.downloadStatus)
            index
        }
        return newList
    }

    private fun requestData(downloadRuntimeParam: DownloadRuntimeParam, isShow: Boolean) {
        // The loading indicator shown here is dismissed in the finally block, so an exception
        // while merging still hides it.
        if (isShow) {
            showLoading()
        }
        val deviceTypeName = CommonManager.findDeviceNameType(downloadRuntimeParam.devicesName)
        // The observer is tied to this activity's lifecycle and is registered anew on each call.
        mViewModel.requestVehicleVersion(
            downloadRuntimeParam.devicesName, downloadRuntimeParam.deviceSn, deviceTypeName
        ).observe(this) { result ->
            try {
                loadPage.showSuccess()
                result.let { hit ->
                    mViewModel.newDownloadInfoVersionList(
                        hit, downloadRuntimeParam
                    )?.takeIf { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let { newList ->
                        cacheList.clear()
                        cacheList.addAll(newList)
                        // Only URLs not already in listData are added. Rows that already exist
                        // keep their current local state and are not replaced by the remote copy.
                        val initList = listData.isEmpty()
                        val updateList =
                            newList.filter { data -> listData.find { it.second.downloadUrl == data.downloadUrl } == null }
                        updateList.forEach { data ->
                            updateDownloadData(data)
                        }
                        // Auto-start happens only when the list was empty before this response,
                        // meaning no stored record existed. After the descending sort, listData[0]
                        // holds the highest version.
                        if (initList && isDownloadNow) {
                            if (listData.isNotEmpty()) {
                                startDownload(listData[0].second)
                            }
                        }
                    } ?: let {
                        // A null or empty remote list shows both the empty view and the no-version
                        // dialog.
                        showNoDataView()
                        showNoVersionDialog()
                    }
                }
            } finally {
                if (isShow) {
                    dismissLoading()
                }
            }
        }
    }

    override fun initObservers() {
        mViewModel.errorLiveData.observe(this) {
            // true switches to the no-network view. Loading is dismissed either way.
            if (it!!) {
                loadPage.showNoNetwork()
            }
            dismissLoading()
        }

        mViewModel.uninstallCompleteLiveData.observe(this) { t ->
            mViewModel.currentDownloadInfoTemp = null
            updateDownloadData(t!!)
            setUIData()
        }
        mViewModel.reDownloadCompleteLiveData.observe(this) { t ->
            updateDownloadData(t!!)
            setUIData()
        }

        // data.first is the replaced record and is refreshed and cleared as the current item. The
        // download of data.second then starts.
        mViewModel.replaceDownloadLiveData.observe(this) { data ->
            updateDownloadData(data.first)
            mViewModel.currentDownloadInfoTemp = null
            setUIData()
            mViewModel.startDownload(data.second)
        }

        mViewModel.memoryLiveData.observe(this) { value ->
            mBinding.tvMemory.text = getString(R.string.phoneavailablespace) + value
        }

        mViewModel.updateDownloadLiveData.observe(this) { value ->
            updateDownloadData(value!!)
        }

        mViewModel.downloadStatusLiveData.observe(this) { downloadInfo ->
            updateDownloadData(downloadInfo!!)
            // Only a COMPLETED status refreshes the header and sets the activity result.
            if (downloadInfo.downloadStatus == DownloadStatus.COMPLETED) {
                setUIData(downloadInfo)
                downloadSuccess(downloadInfo)
            }
        }

        mViewModel.startDownloadLiveData.observe(this) { downloadInfo ->
            mViewModel.currentDownloadInfoTemp = downloadInfo
            setUIData(downloadInfo)
            updateDownloadData(downloadInfo!!)
        }

        // On false, the dialog is shown, reusing an existing one if present. On true, it is
        // dismissed but the field keeps its reference, so the next false shows the same dialog
        // again.
        mViewModel.networkLiveData.observe(this) { value ->
            if (!value) {
                networkDialog?.let {
                    it.show()
                } ?: run {
                    networkDialog =
                        MessageDialog.Builder(this).setMessage(R.string.commonCueNetErrorToast)
                            .setCancel(null).setonConfirmListener {
                                it?.dismiss()
                                networkDialog = null
                            }.show()
                }
            } else {
                networkDialog?.dismiss()
            }
        }
    }

    private fun showNoDataView(content: Int? = null) {
        if (content != null) {
            // The custom content is passed on only when given; otherwise the default empty view is
            // used.
            loadPage.showEmpty(content)
        } else {
            loadPage.showEmpty()
        }
    }

    private fun showNoVersionDialog() {
        noVersionDialog?.let {
            it.show()
            return
        }
        noVersionDialog =
            MessageDialog.Builder(this).setMessage(R.string.no_version_toast).setCancel(null)
                .setonConfirmListener {
                    it?.dismiss()
                    noVersionDialog = null
                }.show()
    }

    /*设置UI的数据*/
    private fun setUIData(downloadInfo: DownloadInfo? = null) {
        // Each header field falls back from downloadInfo to the launch parameter, and the row is
        // hidden when both are empty.
        val vehicleModel = downloadInfo?.vehicleModel ?: mDownloadRuntimeParam?.vehicleModel ?: ""
        if (vehicleModel.length > 0) {
            mBinding.tvTitle.visible()
            val showTitleContent =
                getString(R.string.vehiclemodel) + getString(R.string.colon) + vehicleModel
            mBinding.tvTitle.text = showTitleContent
        } else {
            mBinding.tvTitle.gone()
        }
        val names = downloadInfo?.names ?: mDownloadRuntimeParam?.names ?: arrayListOf()
        if (names.isNotEmpty()) {
            mBinding.tvSubcarmodel.visible()
            // Names are joined with a single backslash, for example ["A","B"] becomes "A\B".
            mBinding.tvSubcarmodel.text = names.joinToString("\\")
        } else {
            mBinding.tvSubcarmodel.gone()
        }
        mBinding.tvVersionTitle.text = getString(R.string.currentversion) + getString(R.string.colon)
        if (downloadInfo?.downloadStatus == DownloadStatus.COMPLETED) {
            mBinding.tvversion.setTextColor(getColor(R.color.cmTextColorBlue))
            // A "V" is added unless the version already starts with v or V, ignoring case. For
            // example, "1.2" becomes "V1.2" and "v1.2" is left unchanged.
            val version =
                if (downloadInfo.version.startsWith("V", true)) downloadInfo.version else "V${downloadInfo.version}"
            mBinding.tvversion.text = version
        } else {
            mBinding.tvversion.setTextColor(getColor(R.color.cmTextColorSecondary))
            mBinding.tvversion.text = getString(R.string.notavailable)
        }
    }

    private fun startDownload(downloadInfo: DownloadInfo) {
        // If a current item exists, both versions pass through replaceVersion and are compared
        // ignoring case. Equal versions start at once. Different versions open versionDialog,
        // where confirming replaces the current item. With no current item, the download starts
        // directly.
        mViewModel.currentDownloadInfoTemp?.let {
            val currentVersion = mViewModel.replaceVersion(it.version)
            val downloadVersion = mViewModel.replaceVersion(downloadInfo.version)
            if (currentVersion.equals(downloadVersion, true)) {
                mViewModel.startDownload(downloadInfo)
            } else {
                //不一致弹出提示,是否换版本
                val showContent =
                    getString(R.string.currentversionis) + "V" + currentVersion + getString(R.string.currentversionlast) + "V" + downloadVersion + "?"
                versionDialog(
                    showContent, it, downloadInfo
                )
            }
        } ?: run {
            mViewModel.startDownload(downloadInfo)
        }
    }

    /**
     * Confirming calls uninstallDownloads for the given item. The result comes back through
     * uninstallCompleteLiveData.
     */
    private fun uninstallDialog(downloadInfo: DownloadInfo) {
        uninstallDialog?.let {
            it.show()
        } ?: run {
            uninstallDialog = MessageDialog.Builder(this).setMessage(R.string.uninstalltoast)
                .setonConfirmListener {
                    mViewModel.uninstallDownloads(downloadInfo)
                    it?.dismiss()
                    uninstallDialog = null
                }.setonCancelListener {
                    it?.dismiss()
                    uninstallDialog = null
                }.show()
        }
    }

    /**
     * 更新下载数据
     * @param download 下载信息
     */
    private fun updateDownloadData(download: DownloadInfo) {
        try {
            // This is the single entry point for row changes. first == true means an existing row
            // is refreshed with updateItem. first == false means a new row is inserted at its
            // sorted position with setItem. Exceptions are logged with TAG and swallowed, so a
            // failing adapter call does not end the screen.
            val pair = this.addOrUpdateData(download)
            if (pair.first && pair.second != -1) {
                // 如果是更新数据
                downloadDetailsAdapter.updateItem(pair.second, listData[pair.second])
            } else if (!pair.first && pair.second != -1) {
                //如果不是更新数据
                downloadDetailsAdapter.setItem(pair.second, listData[pair.second])
            }
        } catch (e: Exception) {
            LogUtil.e("updateDownloadData更新数据：${e.message}", tag = TAG)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This callback is the load page's retry action. Offline, it shows the no-network view;
        // otherwise it reloads through initData.
        loadPage.registerAttachLayout(mBinding.flContent) {
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                loadPage.showNoNetwork()
            } else {
                initData()
            }
        }
        mBinding.arlRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            divider(getColor(R.color.transparent), dpToPx(10), true)
            adapter = downloadDetailsAdapter
        }
        // The adapter gets the same list instance that addOrUpdateData changes, which keeps the
        // indices in step.
        downloadDetailsAdapter.setData(listData)
    }

    private fun versionDialog(
        showContent: String,
        downloadInfoTemp: DownloadInfo,
        downloadInfo: DownloadInfo
    ) {
        // An existing dialog is reused, and its confirm action still uses the items it was built
        // with.
        versionDialog?.let {
            it.show()
            return;
        }
        versionDialog =
            MessageDialog.Builder(this).setMessage(showContent).setonConfirmListener {
                // The old and new items go to replaceUninstallDownloads. The outcome arrives
                // through replaceDownloadLiveData, which then starts the new download.
                mViewModel.replaceUninstallDownloads(downloadInfoTemp, downloadInfo)
                it?.dismiss()
                versionDialog = null
            }.setonCancelListener {
                it?.dismiss()
                versionDialog = null
            }.show()

    }
}
