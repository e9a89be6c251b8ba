/*
 * Download settings for help documents, verified by MD5 only and with no ini version written. The
 * archive is saved under the help download directory, inside a folder named after the device. The
 * unpack target prefers the stored record's uncompress path.
 */
package com.telmeno.suichebao.download

import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.suichebao.common.CommonManager
import java.io.File

/**
 * 帮助文档
 */
class DocumentConfiguration: DownloadConfiguration {
    override fun getFileSource(): SourceVehicleEnum {
        return SourceVehicleEnum.NETWORK_MULTI_VEHICLE_DOCUMENT
    }

    override fun isCheckoutMD5(): Boolean {
        return true
    }

    override fun isCheckoutFileSize(): Boolean {
        return false
    }

    override fun isWriteIniVersion(): Boolean {
        return false
    }

    override fun getDownloadPath(downloadData: DownloadRuntimeParam):String{
        // The configured help path is joined without a separator, so it must already end with one.
        return ManageConfig.configClient.getSaveHelpDownloadFilePath()+downloadData.devicesName + File.separator+downloadData.bucketFileName
    }

    override suspend fun getUncompressPath(downloadData: DownloadRuntimeParam):String{
        val devicesName=downloadData.devicesName
        val vehicleModel = CommonManager.findDeviceNameVehicleModel(devicesName)
        val language=downloadData.language.lowercase()
        // No version is given, so records of any version for this device, model and lowercased
        // language match.
        val firstOrNull = DownloadManager.findByParamsDownloadInfo(
            deviceName = devicesName,
            vehicleModel = vehicleModel,
            language = language
        ).firstOrNull()
        if (firstOrNull!=null){
            return firstOrNull.uncompressPath + "help" + File.separator
        }
        // With no record, the path is built from the request's own vehicleModel and version, for
        // example device D, model M, version 2 and language "en" give D/M/2/en/help/ under the OBD
        // cache path.
        return ManageConfig.configClient.getOBDCachePath() + devicesName + File.separator + downloadData.vehicleModel + File.separator + downloadData.version + File.separator + language + File.separator + "help" + File.separator
    }

}
