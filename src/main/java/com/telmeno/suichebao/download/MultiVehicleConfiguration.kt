/*
 * Supplies the download settings for multi-vehicle mode: where the archive is saved, where it is
 * unpacked, that the unpacked result is checked by size and MD5 and that an INI version is
 * written, and a cleanup step after processing. Both paths join the configured root folder with
 * device name and further fields, each ending in the platform separator.
 */
package com.telmeno.suichebao.download

import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import java.io.File

/**
 * @Description:多车型模式配制
 */
class MultiVehicleConfiguration : DownloadConfiguration {

    /**
     * 下载文件路径
     *
     * {文件保存根目录}{设备名}/{文件名}
     */
    override fun getDownloadPath(downloadData: DownloadRuntimeParam): String {
        // The root is joined directly to the device name, so it must already end with a separator;
        // for example "root/" + "DEV" + "/" + "a.zip" gives "root/DEV/a.zip".
        return "${ManageConfig.configClient.saveDownloadFilePath}${downloadData.devicesName}${File.separator}${downloadData.bucketFileName}"
    }

    /**
     * 文件来源
     */
    override fun getFileSource() = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE

    /**
     * 解压路径
     *
     * {存放OBD数据的缓存目录}{设备名}/{车款}/{版本}/{语言代码}/
     */
    override suspend fun getUncompressPath(downloadData: DownloadRuntimeParam) =
        "${ManageConfig.configClient.obdCachePath}${downloadData.devicesName}${File.separator}" + "${downloadData.vehicleModel}${File.separator}${downloadData.version}${File.separator}" + "${downloadData.language.lowercase()}${File.separator}"

    override fun isWriteIniVersion() = true

    /**
     * 检查解压后的文件大小与服务器上的文件大小一致
     */
    override fun isCheckoutFileSize() = true

    /**
     * 检查解压后的文件MD5加密和压缩包一样
     */
    override fun isCheckoutMD5() = true

    /**
     * 多车型模式下，删除【帮助】文档的数据库记录
     */
    override suspend fun customProcessing(downloadInfo: DownloadInfo) {
        super.customProcessing(downloadInfo)
        // The help folder is a child of the unpack folder, and this relies on uncompressPath
        // ending in a separator, as getUncompressPath builds it.
        val helpFilePath = "${downloadInfo.uncompressPath}help${File.separator}"
        // 如果数据库有帮助文件记录，删除记录即可
        val result = DownloadInfoDBM.deleteByParams("uncompressPath", helpFilePath)
        LogUtil.i("customProcessing#帮助文档数据库删除：$helpFilePath#result=$result")
    }
}
