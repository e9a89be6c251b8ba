/*
 * Download callback contract in which completion must be handled and the start notification
 * defaults to doing nothing.
 */
package com.telmeno.suichebao.download

import com.telmeno.suichebao.db.download.entity.DownloadInfo

interface BaseDownloadListener {
    fun onComplete(downloadInfo: DownloadInfo)
    fun onStartDownload(downloadInfo: DownloadInfo) { }
}
