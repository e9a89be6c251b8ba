/*
 * Download settings for the local (general) vehicle library: saved under the download folder in a
 * folder named after the device, unpacked into the device's folder of the OBD cache, checked by
 * MD5 only and with no ini version written.
 */
package com.telmeno.suichebao.download

import com.telmeno.baselibrary.config.ManageConfig
import java.io.File

class LocalVehicleConfiguration : DownloadConfiguration {
    override fun getFileSource() = SourceVehicleEnum.LOCAL_DOWNLOAD_SOURCE

    override fun isCheckoutMD5() = true

    override fun isCheckoutFileSize() = false

    override fun isWriteIniVersion() = false

    override fun getDownloadPath(downloadData: DownloadRuntimeParam) =
        "${ManageConfig.configClient.saveDownloadFilePath}${downloadData.devicesName}${File.separator}${downloadData.bucketFileName}"

    override suspend fun getUncompressPath(downloadData: DownloadRuntimeParam) =
        "${ManageConfig.configClient.obdCachePath}${downloadData.devicesName}${File.separator}"
}
