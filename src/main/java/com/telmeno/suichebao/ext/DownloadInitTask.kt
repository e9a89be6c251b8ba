/*
 * Startup task that sets up the download configuration through DownloadManager, reporting true for
 * onlyMainProcess and level 0.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.suichebao.download.DownloadManager

/**
 *   功能说明 :下载器 初始化
 */
class DownloadInitTask : SyncInitTask() {
    override fun asyncTaskName(): String {
        return "DownloadInitTask init "
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        DownloadManager.initDownloadConfig()
    }
}
