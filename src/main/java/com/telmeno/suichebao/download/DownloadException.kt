/*
 * Failure raised by the download flow, carrying a numeric code, a message and an optional
 * underlying exception, with the code defaulting to DEFAULT_ERROR.
 */
package com.telmeno.suichebao.download

class DownloadException(
    val code: Int = DEFAULT_ERROR,
    override val message: String,
    val error: Exception? = null
) : Throwable(message) {
    companion object {
        const val UNKNOWN_ERROR = -1
        const val DEFAULT_ERROR = 0
        const val NULL_ERROR = 400
        const val LOCAL_EXCEPTION_ERROR = 300
        const val INVALID_DOWNLOAD_FILE_ERROR = 404 //下载错误
        const val INVALID_DOWNLOAD_ZIP_FILE_ERROR = 301 //校验错误
        const val UNCOMPRESS_ZIP_FAIL_ERROR = 700
        const val SERVICE_ERROR = 500
    }
}
