/*
 * Supplies the maintenance-reset page's title, background text, video and video frame value to
 * BaseDataPartActivity, and opens MaintenanceResetItemActivity when start is pressed; the
 * companion launcher opens this page from any Context.
 */
package com.telmeno.suichebao.ui.maintenance.activity

import android.content.Context
import android.content.Intent
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity

class MaintenanceResetActivity : BaseDataPartActivity() {

    /**
     * Gives 0 in place of a drawable id for the right icon.
     */
    override fun getRightIconResourceId(): Int {
        return 0
    }

    /**
     * Taps on the right icon do nothing here.
     */
    override fun dealRightIvIconClick() {

    }


    override fun dealStartClick() {
       MaintenanceResetItemActivity.toMaintenanceResetPage(this)
    }

    override fun getVideoFrame(): Long {
        return 200000
    }


    override fun getBackgroundKnowledge(): String? {
       return  getString(R.string.maintenance_reset_knowledge)
    }

    override fun getVideoResourceId(): Int {
         return R.raw.maintenance_reset_video
    }

    override fun getMiddleTitle(): String {
        return  getString(R.string.maintenance_reset)
    }

    companion object {
        fun toMaintenanceResetPage(context: Context) {
            context.startActivity(Intent(context, MaintenanceResetActivity::class.java))
        }

    }
}
