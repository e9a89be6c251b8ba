/*
 * Startup task that only calls TelmenoSDK.init with the application. It reports true for
 * onlyMainProcess and level 0, like the other tasks.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.suichebao.telmeno.TelmenoSDK

/**
 *   功能说明 :TelmenoSDK 初始化
 */
class TelmenoSDKInitTask:SyncInitTask()  {
    override fun asyncTaskName(): String {
        return "TelmenoSDK init"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        TelmenoSDK.init(application)
    }
}
