/*
 * Holds the parameters a download task needs at run time, and builds them from a car-model
 * software catalog. createCarModelDownload finds the software entry whose tag matches the
 * selection, takes its first data entry, narrows its versions to one, and copies that version's
 * URL, checksum, size and description into a new instance. simpleCarModelDownload fills in
 * identifiers only and leaves the file fields at their defaults. Because the class is Parcelable
 * and Serializable, an instance can be written to a Parcel or through Java serialization.
 */
package com.telmeno.suichebao.download

import android.os.Parcelable
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.StringUtil
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.model.download.BeanCarModel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 下载任务的运行时所需要参数
 */
@Parcelize
data class DownloadRuntimeParam(
    val devicesName: String,          //设备
    val vehicleModel: String,         //车型代码
    val sourceVehicle: SourceVehicleEnum,     //下载车系来源
    val language: String,
    val serverLanguage: String? = null,
    val url: String = "",             //下载路径
    val bucketFileName: String = "",  //文件名
    val version: String = "",         //版本号
    val md5: String = "",             //md5
    val fileSize: Long = 0L,          //文件大小
    val deviceSn: String = "",        //设备唯一标志
    val registerCodeBase64: String? = null,   //序列号的base64
    val description: String = "",
    val names: MutableList<String>? = null,
    val icon: String? = null,
) : Parcelable, Serializable {
    companion object {
        private val TAG = DownloadRuntimeParam::class.java.simpleName

        fun createCarModelDownload(
            selectDownloadCarModel: String,//选中下载车系
            devicesName: String,//设备名
            dataCarModel: MutableList<BeanCarModel.SoftwaresBean>,
            sourceVehicle: SourceVehicleEnum,
            deviceSn: String = "", //设备SN
            registerCodeBase64: String? = null   //序列号的base64
        ): DownloadRuntimeParam? {
            // A var rather than a returned expression, so the nested lambdas can assign it; it
            // stays null when nothing matches.
            var downloadCarModel: DownloadRuntimeParam? = null
            // Any exception while building is logged and turns into a null result. One case is
            // reduce on an empty versions list, which throws.
            try {
                // Only the first software entry whose tag equals the selection is used; with no
                // match the result is null.
                dataCarModel.firstOrNull { f -> f.tag == selectDownloadCarModel }?.let {
                    // Only the first data entry is read, and an empty data list also gives null.
                    it.data.firstOrNull()?.let { data ->
                        //对应语种可能有多版本,选择最新的
                        val model =
                            data.versions.reduce { acc, softwareItem ->
                                if (StringUtil.isSpecialVehicleLibNeedUpgrade(
                                        softwareItem.version,
                                        acc.version
                                    )
                                ) softwareItem else acc
                            }
                        // bucketFileName is the text after the last "/" in the URL, so
                        // "a/b/pkg.zip" gives "pkg.zip". A URL with no "/" is used whole. In names
                        // each comma becomes a space and the ends are trimmed, so " A,B " becomes
                        // "A B".
                        downloadCarModel = DownloadRuntimeParam(
                            devicesName = devicesName,
                            vehicleModel = it.tag,
                            sourceVehicle = sourceVehicle,
                            language = SdkInfoKtx.appHttpLanguage,
                            serverLanguage = data.language,
                            url = model.downloadUrl,
                            bucketFileName = (model.downloadUrl.substringAfterLast("/")),
                            version = model.version,
                            md5 = model.md5,
                            fileSize = model.fileSize.toLong(),
                            deviceSn = deviceSn,
                            registerCodeBase64 = registerCodeBase64,
                            description = model.description,
                            names = data.names.map { name -> name.replace(",", " ").trim() }
                                .toMutableList(),
                            icon = data.icon
                        )

                    }
                }
            } catch (e: Exception) {
                LogUtil.d("createCarModelDownload#${e.message}",tag = TAG)
            }

            return downloadCarModel
        }

        /**
         * The url, bucketFileName, version and md5 fields stay empty, and fileSize stays 0.
         */
        fun simpleCarModelDownload(
            devicesName: String,
            vehicleModel: String,
            language: String,
            serverLanguage: String? = null,
            sourceVehicle: SourceVehicleEnum,
            deviceSn: String = ""
        ): DownloadRuntimeParam =
            DownloadRuntimeParam(
                devicesName = devicesName,
                vehicleModel = vehicleModel,
                sourceVehicle = sourceVehicle,
                language = language,
                serverLanguage = serverLanguage,
                deviceSn = deviceSn
            )

    }

}
