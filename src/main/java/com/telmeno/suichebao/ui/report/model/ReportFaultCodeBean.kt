/*
 * Carries one report fault code with its severity level, its definition text and an optional
 * payload of any type.
 */
package com.telmeno.suichebao.ui.report.model

data class ReportFaultCodeBean<T>(
    var code: String,
    var level: Level,
    var define: String,
    var data: T? = null
) {
    enum class Level {
        Level1,
        Level2,
        Level3,
    }
}
