/*
 * The Application the manifest names. After BaseApplication's init tasks it runs the app's own ones
 * (crash reporting, status pages, refresh headers, screen adapter, video player, downloads, the SDK,
 * the global GPS/Bluetooth manager), all level 0 and so in the order added. It is also the
 * ViewModelStoreOwner of the app-wide view models that getGlobalViewModel hands out.
 */
package com.telmeno.suichebao

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.telmeno.baselibrary.BaseApplication
import com.telmeno.baselibrary.ext.InitTaskRunner
import com.telmeno.suichebao.ext.CrashInitTask
import com.telmeno.suichebao.ext.DownloadInitTask
import com.telmeno.suichebao.ext.GSYVideoPlayerInitTask
import com.telmeno.suichebao.ext.GlobalInitTask
import com.telmeno.suichebao.ext.LoadSirInitTask
import com.telmeno.suichebao.ext.ScreenAdapterInitTask
import com.telmeno.suichebao.ext.SmartRefreshTask
import com.telmeno.suichebao.ext.TelmenoSDKInitTask

class App : BaseApplication(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        InitTaskRunner.Builder(this).addTask(CrashInitTask())
            .addTask(LoadSirInitTask())
            .addTask(SmartRefreshTask())
            .addTask(ScreenAdapterInitTask())
            .addTask(GSYVideoPlayerInitTask())
            .addTask(DownloadInitTask())
            .addTask(TelmenoSDKInitTask())
            .addTask(GlobalInitTask())
            .build().run()
    }
}
