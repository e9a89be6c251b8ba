/*
 * Room DAO for PidL rows, built on the generic BaseDao with the name pid_db, plus a lookup of the
 * rows whose pid is in a given list.
 */
package com.telmeno.suichebao.db.pid.dao

import androidx.room.Dao
import androidx.room.Query
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.pid.entity.PidL

@Dao
abstract class PidLDao : BaseDao<PidL>("pid_db") {

    @Query("SELECT * FROM pid_db WHERE pid_db.pid IN (:pids)")
    abstract fun findPidListByPids(pids: List<Int>): List<PidL>
}
