/*
 * Lists the states of a download-and-uncompress task, each with a Chinese label, and converts them
 * to and from their constant names for storage.
 */
package com.telmeno.suichebao.download

/**
 * 任务状态
 */
enum class DownloadStatus(val describe: String) {
    WAITING("等待下载"),                       // 开始下载前的状态
    DOWNLOADING("下载中"),                   // 下载中
    DOWNLOAD_PAUSE("下载暂停"),              // 下载暂停
    DOWNLOAD_FAILED("下载失败"),             // 下载失败
    DOWNLOAD_CANCELED("下载取消"),           // 下载取消
    DOWNLOAD_SUCCESS("下载完成"),            // 下载完成
    UNCOMPRESS("解压缩中"),                  // 解压缩中
    UNCOMPRESS_FAILURE("解压缩失败"),        //解压缩失败
    UNCOMPRESS_SUCCESS("解压缩成功") ,        //解压缩成功
    COMPLETED("完成");
    companion object{
        fun fromName(status: DownloadStatus): String {
            return status.name
        }

        /**
         * valueOf is case-sensitive. Any unknown or misspelled name, including an empty string,
         * falls back to WAITING instead of throwing. Values from fromName always round-trip.
         */
        fun fromString(status: String): DownloadStatus {
            return try {
                DownloadStatus.valueOf(status)
            } catch (e: IllegalArgumentException) {
                DownloadStatus.WAITING
            }
        }
    }


}
