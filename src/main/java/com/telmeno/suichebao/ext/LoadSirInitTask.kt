/*
 * Registers the app's status pages with LoadSir's global default configuration as a synchronous
 * startup task. The pages are error, empty, loading, device not connected, empty freeze frame,
 * unsupported function and no network. The task reports level 0 and main-process-only, the same
 * values the screen-adapter and refresh-layout tasks report.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.suichebao.ui.widget.page.DeviceUnConnectCallback
import com.telmeno.suichebao.ui.widget.page.EmptyCallback
import com.telmeno.suichebao.ui.widget.page.ErrorCallback
import com.telmeno.suichebao.ui.widget.page.FreezeFrameEmptyCallback
import com.telmeno.suichebao.ui.widget.page.LoadingCallback
import com.telmeno.suichebao.ui.widget.page.NoNetworkCallback
import com.telmeno.suichebao.ui.widget.page.UnsupportedFunctionCallback
import com.kingja.loadsir.core.LoadSir

/**
 * @className LoadSirInitTask
 * @packageName com.telmeno.suichebao.ext
 */
class LoadSirInitTask : SyncInitTask() {
    override fun level(): Int {
        return 0
    }

    override fun asyncTaskName(): String {
        return "LoadSir"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    /**
     * commit() installs this builder as LoadSir's default, so pages registered later can switch
     * only among the callback types added here; it has to run before any such registration.
     */
    override fun init(application: Application) {
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())//添加各种状态页
            .addCallback(EmptyCallback())
            .addCallback(LoadingCallback())
            .addCallback(DeviceUnConnectCallback())
            .addCallback(FreezeFrameEmptyCallback())
            .addCallback(UnsupportedFunctionCallback())
            .addCallback(NoNetworkCallback())
            .commit()
    }
}
