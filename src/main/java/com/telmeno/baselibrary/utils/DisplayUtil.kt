/*
 * dp to whole pixels by the system display density.
 */
package com.telmeno.baselibrary.utils

import android.content.res.Resources

object DisplayUtil {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
