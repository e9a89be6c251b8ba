/*
 * Startup task that sets video player defaults: the playback engine, the IJK log level and the
 * display type. It reports true for onlyMainProcess and level 0.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class GSYVideoPlayerInitTask : SyncInitTask(){
    override fun asyncTaskName(): String {
        return "GSYVideoPlayer init"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        // These are static global settings, so they apply to every player created after this task
        // runs.
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)  //系统模式
        // 关闭 ijk 日志输出
        IjkPlayerManager.setLogLevel(8)
        // 全屏显示类型
        GSYVideoType.setShowType(4)
    }
}
