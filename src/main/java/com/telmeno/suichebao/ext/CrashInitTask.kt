/*
 * Startup task that starts CrashReport crash reporting with a custom strategy. It reports true for
 * onlyMainProcess and level 0.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.config.AppInfoManager
import com.tencent.bugly.crashreport.CrashReport

/**
 *   功能说明 :Bugly 初始化
 */
class CrashInitTask :SyncInitTask(){
    override fun asyncTaskName(): String {
        return "Bugly init "
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        //初始化Bugly
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(application)
        // Reports use the custom device UUID from AppInfoManager as the device ID. The debug flag
        // comes from MyAppHelper.isDebug.
        strategy.setDeviceID(AppInfoManager.customDeviceUUID)
        CrashReport.initCrashReport(
            MyAppHelper.application, "YOUR_BUGLY_APP_ID", MyAppHelper.isDebug,
            strategy
        )
    }
}
