/*
 * Fixed names shared across the library: storage names, cookie and token keys, and the folder
 * names that DefaultConfigClient appends to the files directory.
 */
package com.telmeno.baselibrary.constant

object Constants {
    const val NULL_CHARACTER = ""
    const val DEFAULT_DATA_STORE_NAME = "telmeno_datastore"
    const val DEFAULT_DB_NAME = "telmeno_db"
    const val HTTP_COOKIES_INFO = "http_cookies_info"
    const val KEY_COOKIE = "Cookie"
    /**
     * HTTP header names are case-insensitive, so this lower-case name still matches Set-Cookie.
     */
    const val KEY_SET_COOKIE = "set-cookie"
    const val KEY_TOKEN = "token"
    const val DOWNLOAD_FOLDER_NAME = "download"
    const val HELP_DOWNLOAD_FOLDER_NAME = "help_download"
    const val TEMP_LOG_FOLDER_NAME = "tempLogsrecord"
    const val LOG_FOLDER_NAME = "logsrecord"
    const val TEMP_UPLOAD_IMAGE_FOLDER_NAME = "tempImageFolderName"
    const val SHARE_FOLDER_NAME = "share"
    const val HELP_FOLDER_NAME = "help"
    const val OBB_FOLDER_NAME = "obb" //OBB文件本地缓存路径
    const val OBD_FOLDER_NAME = "obd" //OBD文件本地缓存路径
}
