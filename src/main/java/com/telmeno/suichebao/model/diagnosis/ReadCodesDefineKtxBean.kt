/*
 * Models a fault-code lookup result: a status, a make, and a nullable list of per-code entries,
 * with both levels Parcelable and Serializable so they can be passed between Android components.
 */
package com.telmeno.suichebao.model.diagnosis

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReadCodesDefineKtxBean(
    val status:Int = 0,
    val make:Int = 0,//make() 品牌
    val data: List<ReadCodesDefineKtxBean.Data>?  = null
) : Parcelable,Serializable {


    /**
     * Every field has a default, so a Data can be built empty and filled in later through its var
     * properties.
     */
    @Parcelize
    data class Data(
        var code: String? = null, //code 故障码, "P011600"
        var define: String? = null,//define　故障定义
        var domain: String? = null, //domain 域
        var detail: String? = null,
        var level: Int? = null,
        var cause: String? = null,//cause等　原因
        var symptom: String? = null,// symptom 症状
        var system: String? = null,//子系统
        var subSystem: String? = null,
        var type: Int = 0,
    ) : Parcelable,Serializable {}

}
