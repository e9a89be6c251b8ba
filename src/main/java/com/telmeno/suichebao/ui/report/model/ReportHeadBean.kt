/*
 * Holds a report's header fields; only beginTime, endTime and the payload may be null.
 */
package com.telmeno.suichebao.ui.report.model

data class ReportHeadBean<T>(
    var time: String,
    var vehicleName: String,
    var vin: String,
    var make: String,
    var deviceName: String,
    var beginTime: String?,
    var endTime: String?,
    var data: T? = null
)
