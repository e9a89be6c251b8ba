/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: XPopupUtils under
 * its short name d, as some callers use it.
 */
package com.lxj.xpopup.util

import android.content.Context

object d {
    fun k(context: Context?, dp: Float) = XPopupUtils.dp2px(context, dp)
}
