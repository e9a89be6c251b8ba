/*
 * Room DAO for AlvoNex menu rows, built on the generic BaseDao with the name more_functions_db.
 */
package com.telmeno.suichebao.db.more.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.more.entity.AlvoNex

@Dao
abstract class AlvoNexDao : BaseDao<AlvoNex>("more_functions_db")
