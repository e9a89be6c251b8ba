/*
 * Whether location is switched on, by satellite or by network.
 */
package com.telmeno.baselibrary.utils

import android.content.Context
import android.location.LocationManager

object GpsUtil {
    fun isOPen(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
