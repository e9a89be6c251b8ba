/*
 * Keeps SourceVehicleEnum as an integer column through the enum's toType and fromType, so
 * renumbering those types changes how existing rows decode.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.suichebao.download.SourceVehicleEnum

/**
 * @Description 数据库type枚举type转换
 *
 */
class SourceVehicleConverter {

    @TypeConverter
    fun enumToInt(source: SourceVehicleEnum): Int {
        return SourceVehicleEnum.toType(source)
    }

    @TypeConverter
    fun intToEnum(type: Int): SourceVehicleEnum {
        return SourceVehicleEnum.fromType(type)
    }
}
