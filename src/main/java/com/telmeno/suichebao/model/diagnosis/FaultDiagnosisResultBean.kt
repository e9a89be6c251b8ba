package com.telmeno.suichebao.model.diagnosis

import com.telmeno.suichebao.model.CommonItemBean
import java.io.Serializable

/**
 * 故障码诊断结果
 */
data class FaultDiagnosisResultBean(
    var isResult: Boolean = false, // 是否有结果
    var codeRecordId: Long = 0L, // 故障码记录id
    var systemList: MutableList<CommonItemBean>? = null, //系统列表
    var result: AllReadCodesDefineBean? = null //诊断结果
) : Serializable
