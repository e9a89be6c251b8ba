/*
 * A stand-in for AndroidPicker (com.github.gzuliyujiang), written for this project: a dialog
 * holding the date-and-time wheels. Confirming reports the chosen year, month (1-12), day, hour,
 * minute and second to the listener; cancelling reports nothing.
 */
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.AlertDialog
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout
import java.util.Calendar

fun interface OnDatimePickedListener {
    fun onDatimePicked(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int)
}

class DatimePicker(private val activity: Activity) {

    val wheelLayout = DatimeWheelLayout(activity)
    private var listener: OnDatimePickedListener? = null

    fun setOnDatimePickedListener(listener: OnDatimePickedListener) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setView(wheelLayout)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val c = wheelLayout.selected()
                listener?.onDatimePicked(
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)
                )
            }
            .show()
    }
}
