/*
 * The state of one live chart: the latest batch of readings (dataStreamSourceData), the PIDs the
 * chart shows (selectPidData) and the history drawn so far, one list of readings per PID (result).
 */
package com.telmeno.suichebao.model

import com.telmeno.suichebao.model.devices.DataStreamBean

data class RealTimeChartBean(
    var dataStreamSourceData: List<DataStreamBean.Value>,
    var selectPidData: List<RealTimeValueBean>,
    var result: MutableMap<Int, MutableList<DataStreamBean.Value>>?
)
