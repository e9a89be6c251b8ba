/*
 * Start-up task that opens the app's Room database once, in the main process.
 */
package com.telmeno.baselibrary.ext

import android.app.Application
import com.telmeno.suichebao.db.database.DBFactory

class AppDbInitTask : SyncInitTask() {
    override fun init(application: Application) {
        DBFactory.getInstance()
    }
}
