/*
 * Startup task that sets up device info and installs the crash handler. It reports true for
 * onlyMainProcess and level 0.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.baselibrary.utils.DeviceInfoUtils
import com.telmeno.suichebao.exception.CrashHandler

class AppInitTask :SyncInitTask(){
    override fun asyncTaskName(): String {
        return "AppInitTask init"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        DeviceInfoUtils.init(application)
        // The instance isn't kept here; it stays reachable as the thread default handler its
        // constructor installs.
        CrashHandler(application)
    }
}
