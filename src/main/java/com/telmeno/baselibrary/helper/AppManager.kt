/*
 * Facts about the installed app and the device: the app's label and version name, the screen width
 * in pixels, and the device model and Android release.
 */
package com.telmeno.baselibrary.helper

import android.content.Context
import android.content.res.Resources
import android.os.Build

object AppManager {
    val screenWidthPx: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    val deviceBuildModel: String
        get() = Build.MODEL

    val deviceBuildRelease: String
        get() = Build.VERSION.RELEASE

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
