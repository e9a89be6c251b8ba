/*
 * A stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics), written for this
 * project: colour helpers. The stand-in chart fills no areas, so a gradient is only carried as its
 * direction and two colours.
 */
package com.github.aachartmodel.aainfographics.aatools

object AAColor {
    const val clear = "#00000000"
}

enum class AALinearGradientDirection { ToTop, ToBottom }

object AAGradientColor {
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Any =
        listOf(direction, startColor, endColor)
}
