/*
 * Parcelable result holding a base status code and an optional list of per-system flags, both
 * defaulting to zero or null.
 */
package com.telmeno.suichebao.model.diagnosis

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ECU 表示电子控制单元
 * TCU 表示变速箱控制单元
 * AT 表示自动变速箱
 * MT 表示手动变速箱
 */
@Parcelize
class CheckSystemStatusBean(
    val status: Int = 0, // 基本状态码
    val data: List<Data>? = null,
) : Parcelable {
    /**
     * Each entry pairs a system name with one yes/no flag.
     */
    @Parcelize
    class Data(
        val system: String? = null, // 系统名称：ECU/TCU/AT/MT
        val status: Boolean = false // 系统状态：true 表示是，false 表示否
    ) : Parcelable
}
