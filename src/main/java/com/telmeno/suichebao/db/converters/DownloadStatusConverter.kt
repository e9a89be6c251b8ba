/*
 * Lets Room keep DownloadStatus as text. Both directions defer to the enum's fromName and
 * fromString, which must undo each other for stored values to read back.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.suichebao.download.DownloadStatus

/**
 * 枚举转化
 */
class DownloadStatusConverter {

    @TypeConverter
    fun enumToString(status: DownloadStatus): String {
        return DownloadStatus.fromName(status)
    }

    @TypeConverter
    fun stringToEnum(status: String): DownloadStatus {
        return DownloadStatus.fromString(status)
    }

}
