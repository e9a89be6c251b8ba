/*
 * Room DAO for ChinaCheckReportL rows; it declares no queries of its own, inheriting everything
 * from BaseDao constructed with "china_check_report_db".
 */
package com.telmeno.suichebao.db.record.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL

@Dao
abstract class ChinaCheckReportLDao : BaseDao<ChinaCheckReportL>("china_check_report_db")
