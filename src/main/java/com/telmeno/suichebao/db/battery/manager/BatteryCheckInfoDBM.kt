/*
 * Hands the battery check info DAO to the generic DBManager base through its initDBDao override.
 */
package com.telmeno.suichebao.db.battery.manager

import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.suichebao.db.battery.dao.BatteryCheckInfoDao
import com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo
import com.telmeno.suichebao.db.database.DBFactory

object BatteryCheckInfoDBM : DBManager<BatteryCheckInfoDao, BatteryCheckInfo>() {

    /**
     * Looked up from DBFactory only on the first initDBDao call; after that, the same DAO is
     * returned every time.
     */
    private val dbDao by lazy {
        DBFactory.getInstance().getBatteryCheckInfoDao()
    }

    override fun initDBDao(): BatteryCheckInfoDao {
        return dbDao
    }

}
