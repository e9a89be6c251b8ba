package com.telmeno.suichebao.ui.report.model

/**
 * @Description: 报告系统信息Bean，数据放入data，并使用泛型
 */
data class ReportSystemBean<T>(
    var date: String,
    var startingSystem: Boolean,
    var ignitionSystem: Boolean,
    var intakeSystem: Boolean,
    var powerSystem: Boolean,
    var networkSystem: Boolean,
    var coolingSystem: Boolean,
    var emissionSystem: Boolean,
    var data : T?= null
)
