/*
 * Strategy for one kind of download, giving its source, which checks to run, where to save and
 * unpack, and an optional hook that runs after the download.
 */
package com.telmeno.suichebao.download

import com.telmeno.suichebao.db.download.entity.DownloadInfo

interface DownloadConfiguration {
    fun getFileSource(): SourceVehicleEnum
    //是否校验md5
    fun isCheckoutMD5():Boolean
    //是否校验文件大小
    fun isCheckoutFileSize():Boolean
    //是否写入版本号
    fun isWriteIniVersion():Boolean

    fun getDownloadPath(downloadData: DownloadRuntimeParam):String

    suspend fun getUncompressPath(downloadData: DownloadRuntimeParam):String
    /**
     * 自定义处理逻辑
     */
    suspend fun customProcessing(downloadInfo: DownloadInfo){
    }
}
