/*
 * Tracks which stored vehicle is current and wraps database lookups, creation and deletion of
 * vehicles behind blocking calls. The current id lives in the shared device parameters, so every
 * read of the current vehicle depends on the last call to setCurrentVehicleId. Creating a vehicle
 * builds a numbered default name from the existing rows, inserts the vehicle and then makes it
 * current. Database calls run inside runBlocking, so callers wait on the calling thread.
 */
package com.telmeno.suichebao.common.vehicle

import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.vehicle.InputMode
import com.telmeno.suichebao.model.vehicle.VehicleInfoMode
import kotlinx.coroutines.runBlocking

/**
 * 车辆管理
 */
object VehicleManager {
    /**
     * Fetched on first use; holds the persisted current id and VIN.
     */
    private val devicesParams by lazy { DevicesParams.devicesParams }

    var currentVehicleId: Long
        @JvmName("currentVehicleId") get() = getCurrentVehicleId()
        @JvmName("currentVehicleId") set(value) { setCurrentVehicleId(value) }
    val currentVehicle: VehicleL? @JvmName("currentVehicle") get() = getCurrentVehicle()

    /**
     * 获取当前车辆ID
     */
    fun getCurrentVehicleId(): Long {
        return devicesParams.currentVehicleId
    }

    /**
     * A found vehicle sets both its id and its VIN, with a null VIN stored as an empty string; an
     * unknown id resets the current id to 0 and leaves the VIN as it was. Returns this so calls
     * can be chained.
     */
    fun setCurrentVehicleId(currentVehicleId : Long): VehicleManager {
        val mList = mutableListOf<InputMode>()
        val currentVehicleMode = getFindIdVehicle(currentVehicleId)
        if (currentVehicleMode != null) {
            devicesParams.currentVehicleId = currentVehicleMode.id
            devicesParams.vin = currentVehicleMode.vin ?: ""
        } else {
            devicesParams.currentVehicleId = 0
        }
        return this
    }

    /**
     * A null id returns null without querying the database.
     */
    fun getFindIdVehicle(mVehicleId: Long?): VehicleL? {
        return runBlocking {
            if (mVehicleId == null) {
                null
            } else {
                VehicleDBM.find(mVehicleId)
            }
        }
    }

    /**
     * 获取当前车辆
     */
    fun getCurrentVehicle(): VehicleL? {
        // Ids of zero or below mean no vehicle is current, so the database is not queried.
        return if(devicesParams.currentVehicleId <= 0){
            null
        }else{
            runBlocking {
                VehicleDBM.find(devicesParams.currentVehicleId)
            }
        }
    }

    /**
     * 是否存在车辆
     */
    fun isExitVehicle(): Boolean {
        return runBlocking {
            val findAll = VehicleDBM.findAll()
            // A null result from the database counts as no vehicles.
            val size = findAll?.size ?: 0
            return@runBlocking size > 0
        }
    }

    fun isExitVehicleByCustomizedVin(): Boolean {
        return runBlocking {
            val findAll = VehicleDBM.findVehicleByCustomizedVin()
            val size = findAll?.size ?: 0
            return@runBlocking size > 0
        }
    }


    /**
     * 生成名称
     */
    fun generateName(mList: List<VehicleL>?): String {
        var names = MyAppHelper.application.getString(R.string.my_carsr)
        if (mList.isNullOrEmpty()) {
            return names + "1"
        }
        //筛选所有是我的车辆的
        val mNewList = mutableListOf<VehicleL>()
        // Keeps names longer than the prefix whose characters after the prefix length are all
        // digits.
        for (vvv in mList) {
            val aName = vvv.name ?: ""
            var hasName = false
            if (aName.length > names.length) {
                hasName = isValidInt(
                    aName.substring(names.length)
                )
            }
            if (hasName) {
                mNewList.add(vvv)
            }
        }
        if (mList.isEmpty()) {
            return names + "1"
        }
        //正序
        mNewList.sortWith(compareBy {
            // Sorts by numeric value via BigInteger, so a suffix of "010" sorts as 10 rather than
            // as text.
            it.name?.substring(names.length)?.toBigIntegerOrNull()
        })
        var tag = -1
        // For suffixes 1,2,4, the check fails at index 2 because 4 is not 3, so the result is
        // prefix plus 3. A duplicate such as 1,1 fails at index 1 and gives 2.
        for(i in mNewList.indices){ //编号从1开始连续时取最大编号加1，否则取第一个缺失的编号
            val n = mNewList[i].name?.substring(names.length)?.toIntOrNull()
            if((n == null) || (n != i + 1)){
                tag = i + 1
                break
            }
        }
        // With no gap, suffixes 1,2,3 give prefix plus 4. An empty filtered list gives prefix plus
        // 1.
        return if(tag == -1){
            var max = 0
            if(mNewList.isNotEmpty()){
                max = mNewList.last().name!!.substring(names.length).toInt()
            }
            names += (max + 1)
            names
        }else{
            names += tag
            names
        }
    }

    /** 整数Int （可能含管前导0）*/
    fun isValidInt(input: String): Boolean = Regex("[0-9]+").matches(input)

    fun createVehicle(mVehicleInfoList: List<VehicleInfoMode.VehicleInfo>?): Long {
        // Returns 0 and inserts nothing when no info is given. Otherwise only the first entry is
        // used.
        if(mVehicleInfoList.isNullOrEmpty()){
            return 0
        }
        return runBlocking {
            val list = VehicleDBM.findAll()
            val vehicleName = generateName(list)
            val vehicleS = VehicleL(
                name = vehicleName,
                brand = mVehicleInfoList[0].brand,
                vin = mVehicleInfoList[0].vin,
                year = mVehicleInfoList[0].years,
                maker = mVehicleInfoList[0].brand,
                carType = mVehicleInfoList[0].modelName,
                engineCapacity = mVehicleInfoList[0].engineCode,
                makeInt = mVehicleInfoList[0].make?.toInt(),
                emissionStandard = mVehicleInfoList[0].emissionStandard,
                level = mVehicleInfoList[0].level,
                displacement = mVehicleInfoList[0].displacement,
                transType = mVehicleInfoList[0].transType,
                driverType = mVehicleInfoList[0].driverType,
                fuelGrade = mVehicleInfoList[0].fuelGrade,
            ).apply {
                // Marks name and VIN in the input-mode map.
                inputMode = mapOf(
                    Pair("name", InputMode("name", true)),
                    Pair("vin", InputMode("vin", true)),
                )
            }

            val longValue = VehicleDBM.insert(vehicleS)
            // The inserted row becomes the current vehicle, and its id is returned.
            setCurrentVehicleId(longValue)
            longValue
        }

    }

    fun deleteRelatedVehicleInfo(vehicleId: Long):Boolean{
        // Clears code records and check reports for the vehicle before removing the vehicle row
        // itself; always returns true.
        CodeRecordDBM.deleteByVehicleId(vehicleId)
        ChinaCheckReportLDBM.deleteByVehicleId(vehicleId)
        VehicleDBM.deleteByVehicleId(vehicleId)
        return true
    }

    fun getVehicleMakeId():Int {
        // Returns 0 when no vehicle is current or its makeInt is null.
        return getCurrentVehicle()?.makeInt ?: 0
    }
}
