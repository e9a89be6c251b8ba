/*
 * Lists the sources a vehicle library can come from. Each source pairs a unique integer type with
 * a description, a softType code and a target system string. fromType and toType convert between
 * an entry and its type.
 */
package com.telmeno.suichebao.download

enum class SourceVehicleEnum(
    val type: Int, val description: String,
    val softType: Int,
    val system: String
) {
    /**
     * softType is not unique (4 appears twice), so only type can act as a lookup key.
     */
    NETWORK_SINGLE_VEHICLE_SOURCE(0, "网络下载单车型库", 7, "Android"),
    LOCAL_DOWNLOAD_SOURCE(1, "本地车型库", -1, "Android"),
    NETWORK_MULTI_VEHICLE_SOURCE(2, "网络下载多车型", 4, "Android"),
    NETWORK_7000_VEHICLE_SOURCE(3, "7000网络下载车型库", 8, "Android"),
    OTG(4, "otg设备车型库", 4, "ARM"),
    OTG_SYS(5, "otg设备系统库", 2, "ARM"),
    NETWORK_MULTI_VEHICLE_DOCUMENT(6, "专车帮助文档", -1, "Android");

    companion object {
        /**
         * Searches entries in order, and an unknown integer throws IllegalArgumentException rather
         * than giving null. Example: fromType(4) returns OTG.
         */
        fun fromType(type: Int): SourceVehicleEnum {
            return SourceVehicleEnum.entries.find { it.type == type } ?: throw IllegalArgumentException("Unknown type: $type")
        }

        fun toType(source: SourceVehicleEnum): Int = source.type
    }
}
