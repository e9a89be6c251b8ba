/*
 * Looks up the optional download record, stores it in mDownLoadInfo, then switches to the Main
 * dispatcher to initialize the SDK.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.download.DownloadManager
import com.telmeno.suichebao.model.specialcar.CarInitParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SpecialCarTestViewModel.initSpecialCarAsync(
    params: CarInitParams
) {
    val downloadInfoId = params.downloadInfoId
    // A null downloadInfoId skips the lookup and stores null.
    val downLoadInfo =
        if (downloadInfoId == null) null else DownloadManager.findByIdDownloadInfo(downloadInfoId.toLong()) //耗时操作
    mDownLoadInfo = downLoadInfo
    withContext(Dispatchers.Main) {
        initSpecialCarOnMain(params)
    }

}
