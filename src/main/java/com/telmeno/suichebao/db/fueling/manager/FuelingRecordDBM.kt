/*
 * Stores a vehicle's fueling records as FuelingRecord rows through the generic DBManager, which
 * gets its DAO lazily from DBFactory, and hands out one vehicle's records as a Flow that emits
 * again after every change to the table. fillTime stamps creation and update times.
 */
package com.telmeno.suichebao.db.fueling.manager

import android.text.TextUtils
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.fueling.dao.FuelingRecordDao
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import kotlinx.coroutines.flow.Flow

object FuelingRecordDBM : DBManager<FuelingRecordDao, FuelingRecord>() {

    private val dbDao: FuelingRecordDao by lazy {
        DBFactory.getInstance().getFuelingRecordDao()
    }

    override fun initDBDao(): FuelingRecordDao {
        return dbDao
    }

    override fun fillTime(obj: FuelingRecord): FuelingRecord {
        val time = TimeUtils.getFormattedDateTime()
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = time
        }
        obj.updateTime = time
        return obj
    }

    /**
     * All records of the vehicle with this id (stored in the devicesId column).
     */
    fun findDevicesIdByParams(vehicleId: Long): Flow<List<FuelingRecord>> =
        dbDao.findDevicesIdByParams(vehicleId)
}
