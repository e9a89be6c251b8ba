/*
 * Stores emission check reports as ChinaCheckReportL rows and reads them back by id and by
 * vehicle, newest first. Like the other managers it gets its DAO lazily from DBFactory, stamps
 * creation and update times in fillTime, and blocks the caller with runBlocking where it wraps
 * the base manager's calls.
 */
package com.telmeno.suichebao.db.record.manager

import android.text.TextUtils
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.record.dao.ChinaCheckReportLDao
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import kotlinx.coroutines.runBlocking

object ChinaCheckReportLDBM : DBManager<ChinaCheckReportLDao, ChinaCheckReportL>() {

    private val dbDao: ChinaCheckReportLDao by lazy {
        DBFactory.getInstance().getChinaCheckReportLDao()
    }

    override fun initDBDao(): ChinaCheckReportLDao {
        return dbDao
    }

    /**
     * creationTime is set only on the first save; updateTime on every save.
     */
    override fun fillTime(obj: ChinaCheckReportL): ChinaCheckReportL {
        val time = TimeUtils.getFormattedDateTime()
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = time
        }
        obj.updateTime = time
        return obj
    }

    /**
     * Saves a new report and returns its id.
     */
    fun saveChinaCheckReportL(report: ChinaCheckReportL): Long = runBlocking {
        insert(report)
    }

    /**
     * The report with this id, or null.
     */
    fun findChinaCheckReportLId(id: Long): ChinaCheckReportL? = dbDao.find(id)

    /**
     * One vehicle's reports, newest first; never null.
     */
    fun findAllChinaCheckReportL(vehicleId: Long): List<ChinaCheckReportL> = runBlocking {
        findByParamsOrderList(
            "creationTime", true,
            Triple("vehicleId", vehicleId.toString(), BaseDao.DataType.Integer)
        ) ?: ArrayList()
    }

    fun deleteByVehicleId(vehicleId: Long) = runBlocking {
        deleteByParams("vehicleId", vehicleId.toString())
    }
}
