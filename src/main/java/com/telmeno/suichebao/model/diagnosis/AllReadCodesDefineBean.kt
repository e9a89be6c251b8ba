package com.telmeno.suichebao.model.diagnosis

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 无更多信息  仅有故障码 和 故障系统的结果
 */
@Parcelize
data class AllReadCodesDefineBean(
    var currentData: MutableList<ReadCodesDefineKtxBean.Data>? = null,//当前故障码
    var pendingData: MutableList<ReadCodesDefineKtxBean.Data>? = null,//未决故障码（一过性故障码）
    var historyData: MutableList<ReadCodesDefineKtxBean.Data>? = null //历史故障码
) : Parcelable, Serializable
