/*
 * Pairs a report category with a display name, a drawable resource and an optional payload of type
 * T, which stays null until set.
 */
package com.telmeno.suichebao.ui.report.model

data class ReportCategoryBean<T>(
    var category: ReportCategory,
    var name: String,
    var drawableRes: Int,
    var data: T? = null
) {
    /**
     * Identifies which kind of report section an entry stands for.
     */
    enum class ReportCategory {
        FaultCode,
        FreezeFrame,
        ChinaCheck,
        BatteryCheck,
        ThrottleCheck,
        FuelOilCheck,
        AirMassFlowCheck,
        PerformanceTest,
        StartScheduleAnalysis,
        SpecialCarFaultCode
    }
}
