/*
 * Room DAO for FuelingRecord rows, built on the generic BaseDao with the name fueling_record_db,
 * plus one vehicle's records as a Flow that emits again whenever the table changes.
 */
package com.telmeno.suichebao.db.fueling.dao

import androidx.room.Dao
import androidx.room.Query
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FuelingRecordDao : BaseDao<FuelingRecord>("fueling_record_db") {

    @Query("SELECT * FROM fueling_record_db WHERE devicesId = :devicesId")
    abstract fun findDevicesIdByParams(devicesId: Long): Flow<List<FuelingRecord>>
}
