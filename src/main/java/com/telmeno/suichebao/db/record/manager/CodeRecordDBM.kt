/*
 * Stores diagnostic and test results as CodeRecord rows and reads them back by device, vehicle and
 * record type. Every save method takes the same path: read the current vehicle and connected
 * device, build a CodeRecord through CodeRecord.createCodeRecord with one result payload and a
 * type number, copy the vehicle id and maker when a vehicle is selected, then insert the record
 * and log the returned id. The queries name the columns deviceId, deviceName, vehicleLId and
 * savaType as strings, so those must match the entity's fields. Each public method runs its work
 * inside runBlocking, so the caller's thread waits until the database call returns.
 */
package com.telmeno.suichebao.db.record.manager

import android.text.TextUtils

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.record.dao.CodeRecordDao
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.ext.toCheckSystemStatusData
import com.telmeno.suichebao.model.CommonItemBean
import com.telmeno.suichebao.model.diagnosis.AllReadCodesDefineBean
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.model.partfunc.BatteryResultBean
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.telmeno.suichebao.model.pid.PidBean
import com.telmeno.suichebao.model.schedule.TripL
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

import kotlinx.coroutines.runBlocking

/**
 * Singleton manager for CodeRecord rows; every save and query below goes through the DBManager
 * helpers it inherits.
 */
object CodeRecordDBM : DBManager<CodeRecordDao, CodeRecord>() {

    /**
     * Hands the base manager the DAO held in dbDao, so reading it here is what triggers the
     * DBFactory lookup.
     */
    override fun initDBDao(): CodeRecordDao {
        return dbDao
    }

    /**
     * Resolved on first read rather than when the object is created.
     */
    private val dbDao: CodeRecordDao by lazy {
        DBFactory.getInstance().getCodeRecordDao()
    }

    /**
     * Timestamp hook. creationTime and the numeric time are written only when creationTime is
     * empty, so a record keeps its first creation stamp, while updateTime is overwritten on every
     * call. Example: a new record gets creationTime, time and updateTime all set to now, with both
     * strings equal; passing the same record again later changes only updateTime.
     */
    override fun fillTime(obj: CodeRecord): CodeRecord {
        val time = TimeUtils.getFormattedDateTime()
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = time//创建时间
            obj.time = System.currentTimeMillis()
        }
        obj.updateTime = time//更新时间

        return obj
    }


    /**
     * 保存系统诊断报告数据
     * 只需要传递
     *      检测系统项目列表：systemList，
     *      检测数据：resultData，
     * 其他的数据需要重新赋值
     */
    fun saveCodeRecord(
        systemList: List<CommonItemBean>,
        resultData: AllReadCodesDefineBean? = null,
    ) = runBlocking {
        // Null when no vehicle is selected; the null check below then leaves the vehicle fields
        // alone.
        val currentVehicle = VehicleManager.getCurrentVehicle()

        // When no device is connected, the safe calls below pass null for both deviceId and
        // deviceName.
        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()


        // Turns the checked system items into the status form that is stored with the record.
        val checkSystemStatusData = toCheckSystemStatusData(systemList)

        // The type 0 is passed here as a literal rather than taken from RecordSaveTypeEnum, so any
        // lookup by savaType must use the same number. resultData defaults to null and is passed
        // on unchanged.
        val bean = CodeRecord.createCodeRecord(
            savaType = 0,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            systemResult = checkSystemStatusData,
            detailsResult = resultData
        )

        // Without a current vehicle, vehicleLId and maker stay as createCodeRecord left them, so
        // the row is not tied to any selected vehicle id.
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }

        // The id from insert is the last expression of the runBlocking block, which makes it this
        // method's return value.
        val mId = insert(bean)
        LogUtil.i("保存诊断报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }


    /**
     * 保存行程数据记录
     */
    fun saveTripLRecord(mTripL: TripL) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()

        // Follows the same steps as saveCodeRecord; only the type, taken from RecordSaveTypeEnum,
        // and the trip payload differ.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.StartScheduleAnalysis.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            tripLResult = mTripL
        )

        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        // This log serialises the bean with toJson, while most other save methods print its
        // toString.
        LogUtil.i("保存行程报告ID:${mId} 数据：${bean.toJson()}", tag = TAG)
        mId
    }


    /**
     * 保存 加速性能测试记录
     */
    fun saveAccelerationCalculatorRecord(performanceRecordBean: PerformanceRecordBean) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()

        // Stores the performance test result under the PerformanceTest type; device and vehicle
        // fields are filled the same way as in the other save methods.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.PerformanceTest.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            performanceResult = performanceRecordBean
        )
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        LogUtil.i("保存性能测试报告ID:${mId} 数据：${bean.toJson()}", tag = TAG)
        mId
    }


    /**
     * 保存 电池检测卡片数据
     */
    fun saveBatteryRecord(batteryChat: BatteryChartBean.Chart) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()


        // The raw chart is wrapped in a BatteryResultBean before it is stored, so readers get the
        // wrapper type, not the chart itself.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.BatteryCheck.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            batteryResult = BatteryResultBean(batteryChat)
        )
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        LogUtil.i("保存电池检测报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }

    /**
     * 保存 节气门检测数据
     */
    fun saveThrottleRecord(throttleCheckResultBean: ThrottleCheckResultBean) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()

        // Throttle results go in under the ThrottleCheck type; this save takes the same path as
        // the others.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.ThrottleCheck.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            throttleCheckResult = throttleCheckResultBean
        )

        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }

        val mId = insert(bean)
        LogUtil.i("保存节气门检测数据报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }

    /**
     * 保存 燃油系统检查数据
     */
    fun saveFuelSystemCheckRecord(fuelSystemCheckResultBean: FuelSystemCheckResultBean) =
        runBlocking {

            val currentVehicle = VehicleManager.getCurrentVehicle()

            val bluetoothDevices = DevicesManager.getBluetoothDevices()
            val ecusStrList = DevicesManager.getEcusStrList()

            // Fuel system results go in under the FuelOilCheck type, passed through the
            // fuelSystemCheckResultBean argument.
            val bean = CodeRecord.createCodeRecord(
                savaType = RecordSaveTypeEnum.FuelOilCheck.saveType,
                deviceId = bluetoothDevices?.id,
                deviceName = bluetoothDevices?.devicesName,
                ecus = ecusStrList,
                fuelSystemCheckResult = fuelSystemCheckResultBean
            )

            if (currentVehicle != null) {
                bean.vehicleLId = currentVehicle.id
                bean.maker = currentVehicle.maker
            }

            val mId = insert(bean)
            LogUtil.i("保存燃油系统检查报告ID:${mId} 数据：${bean}", tag = TAG)
            mId
        }

    /**
     * 保存 冻结帧数据
     */
    fun savePidRecord(pids: MutableList<PidBean>) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()

        // Type 1 is a literal, like the 0 in saveCodeRecord. Calling findSavaTypeVehicleId with 1
        // returns these rows for the matching vehicle.
        val bean =  CodeRecord.createCodeRecord(
            savaType = 1,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            freezeFrameResult = pids
        )
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        LogUtil.i("保存冻结帧报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }

    /**
     * 保存 进气 传感器检测数据
     */
    fun saveAirMassFlowCheckRecord(airMassFlowCheckResultBean: AirMassFlowCheckResultBean) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()

        // Air mass flow results go in under the AirMassFlowCheck type.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.AirMassFlowCheck.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            airMassFlowCheckResult = airMassFlowCheckResultBean
        )
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        LogUtil.i("保存空气流量传感器检测报告结果报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }


    /**
     * 保存 专车全车检测数据
     */
    fun saveSpecialAllCarScanRecord(specialCarCommonDataBean: SpecialCarCommonBean.DataBean) = runBlocking {
        val currentVehicle = VehicleManager.getCurrentVehicle()

        val bluetoothDevices = DevicesManager.getBluetoothDevices()
        val ecusStrList = DevicesManager.getEcusStrList()


        // Whole-car scan data for the special car is stored under the SpecialAllCarScan type.
        val bean = CodeRecord.createCodeRecord(
            savaType = RecordSaveTypeEnum.SpecialAllCarScan.saveType,
            deviceId = bluetoothDevices?.id,
            deviceName = bluetoothDevices?.devicesName,
            ecus = ecusStrList,
            allCarScanBean = specialCarCommonDataBean
        )
        if (currentVehicle != null) {
            bean.vehicleLId = currentVehicle.id
            bean.maker = currentVehicle.maker
        }
        val mId = insert(bean)
        LogUtil.i("保存专车全车检测报告ID:${mId} 数据：${bean}", tag = TAG)
        mId
    }

    /**
     * 根据设备id查询
     */
    fun findDeviceId(deviceId: Long) = runBlocking {
        // The id is turned into text for the column match. A null result from findByParamsList
        // becomes an empty list, so callers never receive null.
        findByParamsList("deviceId", deviceId.toString()) ?: ArrayList()
    }

    /**
     * 根据设备名称查询
     */
    fun findDeviceName(deviceName: String) = runBlocking {
        // Matches on the stored device name text. This uses the same null-to-empty-list fallback
        // as findDeviceId.
        findByParamsList("deviceName", deviceName) ?: ArrayList()
    }

    /**
     * Deletes by the vehicleLId column, the same column the save methods fill from the current
     * vehicle, so rows saved without a vehicle are not matched by a real vehicle id.
     */
    fun deleteByVehicleId(vehicleId: Long) = runBlocking {
        deleteByParams("vehicleLId", vehicleId.toString())
    }

    fun findVehicleLId(vehicleLId: Long) = runBlocking {
        // Returns the records for one vehicle across all save types, or an empty list when the
        // query yields null.
        findByParamsList("vehicleLId", vehicleLId.toString()) ?: ArrayList()
    }


    /**
     * Filters on both savaType and vehicleLId, each passed as text tagged
     * BaseDao.DataType.Integer, and orders by creationTime with the flag set to true. Example:
     * savaType 1 with vehicleId 5 selects the rows savePidRecord wrote while vehicle 5 was
     * current. A null result becomes an empty list.
     */
    fun findSavaTypeVehicleId(savaType: Int, vehicleId: Long) = runBlocking {
        findByParamsOrderList(
            "creationTime", true,
            Triple("savaType", savaType.toString(), BaseDao.DataType.Integer),
            Triple("vehicleLId", vehicleId.toString(), BaseDao.DataType.Integer)
        ) ?: ArrayList()
    }

}
