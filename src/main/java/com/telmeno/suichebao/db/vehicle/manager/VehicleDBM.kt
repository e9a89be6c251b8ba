/*
 * Manages stored VehicleL records through the generic DBManager, which gets its DAO lazily from
 * the DBFactory singleton. The plain query helpers wrap suspend base queries in runBlocking, so
 * they block the calling thread until the query finishes. findVin and isExistCarName stay suspend
 * and need a coroutine. fillTime sets the timestamps that findLastUpdatedVehicle later compares.
 */
package com.telmeno.suichebao.db.vehicle.manager

import android.text.TextUtils

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.vehicle.dao.VehicleDao
import com.telmeno.suichebao.db.vehicle.entity.VehicleL

import kotlinx.coroutines.runBlocking

object VehicleDBM : DBManager<VehicleDao, VehicleL>() {

    /**
     * The DAO is fetched on first use rather than when the object is initialized.
     */
    private val dbDao by lazy {
        DBFactory.getInstance().getMyVehicleDao()
    }

    override fun fillTime(obj: VehicleL): VehicleL {
        val dateFormat = TimeUtils.getFormattedDateTime()
        // An existing creation time is kept, so only the first save sets it; updateTime is
        // overwritten every time.
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = dateFormat
        }
        obj.updateTime = dateFormat
        return obj
    }

    override fun initDBDao(): VehicleDao {
        return dbDao
    }

    /** 绑定当前蓝牙设备 */
    fun bindDevice(vehicle: VehicleL): VehicleL {
        DevicesManager.getBluetoothDevices()?.let { devices ->
            val id = devices.id
            // A device id of zero or below leaves deviceIds unchanged, while a valid id replaces
            // the whole list with that single id.
            if (id > 0) {
                vehicle.deviceIds = mutableListOf(id)
            }
        }
        return vehicle
    }

    /**
     * 根据车辆id删除车辆
     * @param vehicleId 车辆id
     * @return 删除车辆数量
     */
    fun deleteByVehicleId(vehicleId: Long): Int {
        return runBlocking { deleteByParams("id", vehicleId.toString()) }
    }

    fun findAllVehicle(): List<VehicleL> {
        // A null result from findAll becomes an empty list.
        return runBlocking { findAll() ?: arrayListOf() }
    }

    fun findLastUpdatedVehicle(): VehicleL? {
        val list = this.findAllVehicle()
        if (list.isEmpty()) {
            return null
        }
        var vehicle = list[0]
        if (list.size == 1) {
            return vehicle
        }
        // With parsed times 10, 30 and 20, the newest becomes 30 at the second item and stays
        // there. The comparison is strict, so on a tie the earlier item wins.
        var lastTime = TimeUtils.parseDateTime(vehicle.updateTime)
        list.drop(1).forEach { v ->
            val updateTime = TimeUtils.parseDateTime(v.updateTime)
            v.let {
                if (updateTime > lastTime) {
                    lastTime = updateTime
                    vehicle = v
                }
            }
        }
        return vehicle
    }

    fun findVehicleByCustomizedVin(): List<VehicleL>? {
        return runBlocking {
            // A vehicle is kept when its inputMode has no vin entry, or when that entry has
            // wasUsed (filled in automatically) set to false.
            findAll()?.filter {
                //筛选未记录vin输入方式或者vin码为人为输入的车辆
                val inputMode = it.inputMode
                (inputMode != null && !inputMode.containsKey("vin")) || (inputMode?.get("vin")?.wasUsed == false)
            }
        }
    }

    suspend fun findVin(mVin: String): VehicleL? {
        val list = findByParamsList("vin", mVin)
        if (list.isNullOrEmpty()) return null
        // Duplicate vin rows are only logged, and the first row is returned.
        if (list.size > 1) {
            LogUtil.d("findVin 获取数据出现异常数据，数据条数为${list.size}", tag = TAG, isSave = true)
        }
        return list[0]
    }

    /** 不存在同名车辆时返回true */
    suspend fun isExistCarName(carName: String): Boolean {
        // A null result and an empty result both count as no match.
        return findByParamsList("name", carName).isNullOrEmpty()
    }
}
