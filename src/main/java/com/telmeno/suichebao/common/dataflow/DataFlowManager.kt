/*
 * Holds two global nullable lists of real-time values, which count as present only when non-null
 * and non-empty.
 */
package com.telmeno.suichebao.common.dataflow

import com.telmeno.suichebao.model.RealTimeValueBean

object DataFlowManager {
    var dataAllowPidList: MutableList<RealTimeValueBean>? = null
    var fullDataAllowPidList: MutableList<RealTimeValueBean>? = null
    fun isExitDataAllowPidList() = dataAllowPidList?.isNotEmpty() == true
    fun isExitFullDataAllowPidList() = fullDataAllowPidList?.isNotEmpty() == true
    /**
     * Clears each list before nulling it, so any other holder of the old reference also sees it
     * empty.
     */
    fun reset() {
        dataAllowPidList?.clear()
        fullDataAllowPidList?.clear()
        dataAllowPidList = null
        fullDataAllowPidList = null
    }
}
