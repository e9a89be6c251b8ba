/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: dp to pixel
 * conversion. Without a context the system density is used.
 */
package com.lxj.xpopup.util

import android.content.Context
import android.content.res.Resources

object XPopupUtils {
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
