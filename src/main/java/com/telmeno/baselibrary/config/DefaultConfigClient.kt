/*
 * Supplies the built-in storage names and locations. The data store and database names come
 * straight from Constants, and the OkHttp cache sits in the application's cache directory. Every
 * other path is the application's files directory joined with a folder name from Constants. The
 * getters only build strings and never create a directory.
 */
package com.telmeno.baselibrary.config

import com.telmeno.baselibrary.constant.Constants
import com.telmeno.baselibrary.helper.MyAppHelper
import java.io.File

class DefaultConfigClient : ConfigClient {
    override fun getSaveDataStoreName(): String = Constants.DEFAULT_DATA_STORE_NAME
    override fun getSaveDbName(): String = Constants.DEFAULT_DB_NAME
    /**
     * Read from the application on every call rather than cached, so each result follows whatever
     * MyAppHelper returns at that moment.
     */
    override fun getBaseFilePath(): String = MyAppHelper.application.filesDir.path
    override fun getOkHttpCachePath(): String = MyAppHelper.application.cacheDir.path
    /**
     * Each folder path ends with a separator so a caller can append a file name directly; with a
     * files directory of /files this returns /files/download/.
     */
    override fun getSaveDownloadFilePath(): String = getBaseFilePath() + File.separator + Constants.DOWNLOAD_FOLDER_NAME + File.separator
    override fun getSaveHelpDownloadFilePath(): String = getBaseFilePath() + File.separator + Constants.HELP_DOWNLOAD_FOLDER_NAME + File.separator
    override fun getSaveLogFileTempPath(): String = getBaseFilePath() + File.separator + Constants.TEMP_LOG_FOLDER_NAME + File.separator
    override fun getSaveLogFilePath(): String = getBaseFilePath() + File.separator + Constants.LOG_FOLDER_NAME + File.separator
    override fun getUploadImageTempPath(): String = getBaseFilePath() + File.separator + Constants.TEMP_UPLOAD_IMAGE_FOLDER_NAME + File.separator
    override fun getSaveShareFilePath(): String = getBaseFilePath() + File.separator + Constants.SHARE_FOLDER_NAME + File.separator
    override fun getOBBCachePath(): String = getBaseFilePath() + File.separator + Constants.OBB_FOLDER_NAME + File.separator
    override fun getOBDCachePath(): String = getBaseFilePath() + File.separator + Constants.OBD_FOLDER_NAME + File.separator
}
