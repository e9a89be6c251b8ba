/*
 * Writes the phone's maker, model, Android version and the app's version to the saved log once at
 * start-up, so later logs and crash reports can be read against the device they came from.
 */
package com.telmeno.baselibrary.utils

import android.app.Application
import android.os.Build
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.baselibrary.log.LogUtil

object DeviceInfoUtils {
    fun init(application: Application) {
        LogUtil.i(
            "device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}), " +
                "app ${application.packageName} ${AppManager.getAppVersionName(application)}",
            tag = "DeviceInfoUtils", isSave = true
        )
    }
}
