/*
 * Describes one file download record, stored as a row of the Room table download_info_db and
 * passable between Android components as a Parcelable or Serializable. Its mutable fields hold
 * source, paths, status, sizes and retry data that download code updates in place.
 */
package com.telmeno.suichebao.db.download.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telmeno.suichebao.db.converters.DownloadStatusConverter
import com.telmeno.suichebao.db.converters.SourceVehicleConverter
import com.telmeno.suichebao.db.converters.StringToListConverter
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.download.SourceVehicleEnum
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The converters turn the enum fields and the names list into column values Room can store.
 */
@Parcelize
@Entity(tableName = "download_info_db")
@TypeConverters(
    SourceVehicleConverter::class,
    DownloadStatusConverter::class,
    StringToListConverter::class
)
/**
 * An id of 0 lets Room assign a new key on insert, and fields without defaults must be given by
 * every caller.
 */
data class DownloadInfo(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var sourceVehicle: SourceVehicleEnum = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE,

    var downloadUrl: String = "",

    var deviceName: String = "",

    // 桶文件名
    var bucketFileName: String,

    // 下载文件存储路径
    var downloadFilePath: String,

    // 解压后存储路径
    var uncompressPath: String,

    // 下载状态
    var downloadStatus: DownloadStatus = DownloadStatus.WAITING,

    var vehicleModel: String,

    var language: String,

    var serverLanguage: String? = null,

    var version: String,

    var description: String = "",

    var names: List<String>? = null,

    var md5: String = "",

    // 文件大小
    var fileSize: Long,

    // 已下载文件大小
    var currentFileSize: Long = 0,

    var errorMessage: String? = null,

    var priority: Int = 0,

    var retryCount: Int = 0,

    var fileExtension: String = "",

    var deviceSn: String = "",

    var registerCodeBase64: String? = null,

    var icon: String? = null,

    // 备注
    var remark: String = "",

    // 创建时间
    var creationTime: String? = "",

    // 更新时间
    var updateTime: String? = "",

) : Parcelable, Serializable {
    /**
     * Kept out of the table, and because it sits outside the constructor Parcelize does not write
     * it, so a parceled copy starts at 0.
     */
    @Ignore
    var progress = 0f
}
