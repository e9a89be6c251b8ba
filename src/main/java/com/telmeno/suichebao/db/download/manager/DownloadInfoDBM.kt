/*
 * Stores download records as DownloadInfo rows and looks them up by id, URL, source, status and
 * device. Writes go through the generic DBManager, whose fillTime hook stamps creation and update
 * times; lookups bind their values as query arguments. The source is stored as its type number
 * and the status as its constant name, as the entity's converters write them.
 */
package com.telmeno.suichebao.db.download.manager

import android.text.TextUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.download.dao.DownloadInfoDao
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.download.SourceVehicleEnum

object DownloadInfoDBM : DBManager<DownloadInfoDao, DownloadInfo>() {

    private val dbDao: DownloadInfoDao by lazy {
        DBFactory.getInstance().getDownloadInfoDao()
    }

    override fun initDBDao(): DownloadInfoDao {
        return dbDao
    }

    override fun fillTime(obj: DownloadInfo): DownloadInfo {
        val time = TimeUtils.getFormattedDateTime()
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = time
        }
        obj.updateTime = time
        return obj
    }

    /**
     * Inserts the record and returns its new id.
     */
    suspend fun newDownloadInfo(downloadInfo: DownloadInfo): Long = insert(downloadInfo)

    /**
     * Writes the record back under its id; returns the number of rows changed.
     */
    suspend fun updateDownloadInfo(downloadInfo: DownloadInfo): Int = update(downloadInfo)

    fun findById(id: Long): DownloadInfo? = dbDao.find(id)

    fun findByUrl(url: String): List<DownloadInfo> = query("downloadUrl = ?", url)

    fun findByType(sourceVehicle: SourceVehicleEnum): List<DownloadInfo> =
        query("sourceVehicle = ?", sourceVehicle.type)

    /**
     * Records of the source that have not reached COMPLETED.
     */
    fun findByUnfinishedStatus(
        sourceVehicle: SourceVehicleEnum = SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE
    ): List<DownloadInfo> =
        query("sourceVehicle = ? and downloadStatus != ?", sourceVehicle.type, DownloadStatus.COMPLETED.name)

    /**
     * Records of the source and device; model, language and serial number narrow the result only
     * when given.
     */
    fun findByParams(
        sourceVehicle: SourceVehicleEnum,
        deviceName: String,
        vehicleModel: String? = null,
        language: String? = null,
        deviceSn: String? = null
    ): List<DownloadInfo>? {
        val where = StringBuilder("sourceVehicle = ? and deviceName = ?")
        val args = arrayListOf<Any>(sourceVehicle.type, deviceName)
        vehicleModel?.let { where.append(" and vehicleModel = ?"); args.add(it) }
        language?.let { where.append(" and language = ?"); args.add(it) }
        deviceSn?.let { where.append(" and deviceSn = ?"); args.add(it) }
        return query(where.toString(), *args.toTypedArray())
    }

    private fun query(where: String, vararg args: Any): List<DownloadInfo> =
        dbDao.doFindList(SimpleSQLiteQuery("select * from download_info_db where $where", args)) ?: emptyList()
}
