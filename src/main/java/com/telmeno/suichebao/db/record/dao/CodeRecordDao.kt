/*
 * Room DAO for CodeRecord rows, adding nothing beyond what BaseDao provides when constructed with
 * "code_record_db".
 */
package com.telmeno.suichebao.db.record.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.record.entity.CodeRecord

@Dao
abstract class CodeRecordDao :BaseDao<CodeRecord>("code_record_db")
