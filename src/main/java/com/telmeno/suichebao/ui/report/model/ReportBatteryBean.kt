package com.telmeno.suichebao.ui.report.model

import android.graphics.drawable.Drawable

/**
 * Holds battery check values for display: a short result with an Int and a drawable, texts paired
 * with Int values, and background resource ids. Every field defaults to null.
 */
data class ReportBatteryBean(
    var shortResult: Triple<String, Int, Drawable>? = null,
    var result: Pair<String, Int>? = null,
    var resultBgRes: Int? = null,
    var totalTime: String? = null,
    var maxVoltage: Pair<String, Int>? = null,
    var minVoltage: Pair<String, Int>? = null,
    var flameoutVoltage: Pair<String, Int>? = null,
    var resultFrameBgRes: List<Int>? = null
)
