/*
 * Names the storage locations the library asks for: the data store and database names and the
 * folders for files, downloads, logs, uploads, shares and caches. Written in Java so Kotlin callers
 * can read each getter either as a call or as a property.
 */
package com.telmeno.baselibrary.config;

public interface ConfigClient {
    String getSaveDataStoreName();

    String getSaveDbName();

    String getBaseFilePath();

    String getOkHttpCachePath();

    String getSaveDownloadFilePath();

    String getSaveHelpDownloadFilePath();

    String getSaveLogFileTempPath();

    String getSaveLogFilePath();

    String getUploadImageTempPath();

    String getSaveShareFilePath();

    String getOBBCachePath();

    String getOBDCachePath();
}
