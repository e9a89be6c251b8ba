/*
 * Extends the base completion contract with a callback for each download stage, from progress and
 * pause through validation and unpacking to network state. Each callback receives the affected
 * DownloadInfo, and failure callbacks also receive a DownloadException.
 */
package com.telmeno.suichebao.download

import com.telmeno.suichebao.db.download.entity.DownloadInfo

interface DownloadListener: BaseDownloadListener {
    fun onDownloadPause(downloadInfo: DownloadInfo)
    fun onDownloadProgress(downloadInfo: DownloadInfo, progress: Float)
    fun onInvalidDownloadFile(downloadInfo: DownloadInfo,error: DownloadException)
    fun onDownloadComplete(downloadInfo: DownloadInfo)
    fun onDownloadFailure(downloadInfo: DownloadInfo,error: DownloadException)
    fun onUncompressFailure(downloadInfo: DownloadInfo,error: DownloadException)
    fun onUncompressSuccess(downloadInfo: DownloadInfo)

    fun onDownloadNetwork(downloadInfo: DownloadInfo)
    fun onDownloadNetworkAvailable(downloadInfo: DownloadInfo)
}
