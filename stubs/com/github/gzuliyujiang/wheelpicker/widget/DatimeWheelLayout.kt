/*
 * A stand-in for AndroidPicker (com.github.gzuliyujiang), written for this project: six wheels
 * (NumberPickers) for year, month, day, hour, minute and second, each followed by its label. The
 * day wheel follows the chosen month's length; the year wheel spans the range, and a choice
 * outside the range is taken as its nearest end. Mode 0, the only one used, is the full
 * date-and-time layout this one always has, so the mode setters change nothing.
 */
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import java.util.Calendar

class DatimeWheelLayout(context: Context) : LinearLayout(context) {

    private val wheels = List(6) { NumberPicker(context) }
    private val labels = List(6) { TextView(context) }
    private var start = DatimeEntity().apply { setDate(DateEntity.target(1900, 1, 1)) }
    private var end = DatimeEntity().apply { setDate(DateEntity.target(2100, 12, 31)) }

    init {
        val max = intArrayOf(2100, 12, 31, 23, 59, 59)
        val min = intArrayOf(1900, 1, 1, 0, 0, 0)
        for (i in 0 until 6) {
            wheels[i].minValue = min[i]
            wheels[i].maxValue = max[i]
            addView(wheels[i])
            addView(labels[i])
        }
        wheels[0].setOnValueChangedListener { _, _, _ -> fitDays() }
        wheels[1].setOnValueChangedListener { _, _, _ -> fitDays() }
    }

    fun setDateMode(mode: Int) {}

    fun setTimeMode(mode: Int) {}

    fun setRange(start: DatimeEntity, end: DatimeEntity) {
        this.start = start
        this.end = end
        wheels[0].minValue = start.date.year
        wheels[0].maxValue = end.date.year
        fitDays()
    }

    fun setDefaultValue(value: DatimeEntity) {
        val v = intArrayOf(value.date.year, value.date.month, value.date.day, value.time.hour, value.time.minute, value.time.second)
        wheels[0].value = v[0]
        wheels[1].value = v[1]
        fitDays()
        for (i in 2 until 6) wheels[i].value = v[i]
    }

    fun setDateLabel(year: String, month: String, day: String) {
        labels[0].text = year
        labels[1].text = month
        labels[2].text = day
    }

    fun setTimeLabel(hour: String, minute: String, second: String) {
        labels[3].text = hour
        labels[4].text = minute
        labels[5].text = second
    }

    /** The chosen date and time, kept within the range. */
    fun selected(): Calendar {
        val chosen = calendar(wheels.map { it.value })
        val first = calendar(start)
        val last = calendar(end)
        return if (chosen.before(first)) first else if (chosen.after(last)) last else chosen
    }

    private fun fitDays() {
        wheels[2].maxValue = calendar(listOf(wheels[0].value, wheels[1].value, 1, 0, 0, 0))
            .getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun calendar(e: DatimeEntity) =
        calendar(listOf(e.date.year, e.date.month, e.date.day, e.time.hour, e.time.minute, e.time.second))

    private fun calendar(v: List<Int>): Calendar = Calendar.getInstance().apply {
        clear()
        set(v[0], v[1] - 1, v[2], v[3], v[4], v[5])
    }
}
