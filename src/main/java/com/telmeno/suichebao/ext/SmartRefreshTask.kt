/*
 * Startup task that installs global default header and footer factories for SmartRefreshLayout, so
 * refresh layouts that supply no header or footer of their own get the classic styles.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.suichebao.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter

/**
 * @className SmartRefreshTask
 * @packageName com.telmeno.suichebao.ext
 */
class SmartRefreshTask: SyncInitTask() {
    override fun level(): Int {
        return 0
    }

    override fun asyncTaskName(): String {
        return "SmartRefresh"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    /**
     * The creators are kept statically and invoked per layout, so they only affect layouts that
     * ask for a header or footer after this task has run.
     */
    override fun init(application: Application) {
        // 开始适配默认状态的下拉刷新头、脚布局的数据及样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.cmTextColor, R.color.cmBgPrimary) //全局设置主题颜色
            ClassicsHeader(context)
        }
        // 设置全局的页脚,默认状态下拉刷新头、脚布局的数据及样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f) as RefreshFooter
        }
    }
}
