/*
 * Room DAO for BatteryCheckInfo rows, handing the table name battery_check_info to BaseDao.
 */
package com.telmeno.suichebao.db.battery.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo

@Dao
abstract class BatteryCheckInfoDao : BaseDao<BatteryCheckInfo>("battery_check_info")
