/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: an attached popup
 * listing texts (each with an optional icon). Tapping a row reports its position and text to the
 * listener and closes the popup.
 */
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

class AttachListPopupView internal constructor(
    context: Context,
    data: Array<String>,
    iconIds: IntArray?,
    listener: (Int, String) -> Unit
) : AttachPopupView(context) {

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        val pad = XPopupUtils.dp2px(context, 12f)
        data.forEachIndexed { position, text ->
            list.addView(TextView(context).apply {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(pad * 2, pad, pad * 2, pad)
                compoundDrawablePadding = pad
                iconIds?.getOrNull(position)?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                setOnClickListener {
                    listener(position, text)
                    dismiss()
                }
            })
        }
        addView(list)
    }
}
