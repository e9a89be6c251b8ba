/*
 * The app's database under Robolectric, on the manifest's App, whose start (AppDbInitTask) builds it
 * through DBFactory: it opens at schema version 7, and each table's manager saves a row and reads
 * it back as the jobs do. The database is one per process, so rows that other test classes saved
 * are cleared before each case.
 */
package com.telmeno.suichebao.db

import com.google.gson.Gson
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo
import com.telmeno.suichebao.db.battery.manager.BatteryCheckInfoDBM
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.fueling.manager.FuelingRecordDBM
import com.telmeno.suichebao.db.more.entity.AlvoNex
import com.telmeno.suichebao.db.pid.manager.PidLDBM
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.record.manager.RecordSaveTypeEnum
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.download.SourceVehicleEnum
import com.telmeno.suichebao.model.pid.PidBean
import com.telmeno.suichebao.model.vehicle.InputMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Some cases wrap their calls in runBlocking and others call the managers directly. The Flow read
 * in the fuelling case needs a coroutine for first().
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Before
    fun setUp() {
        // Without this, rows left by an earlier case or test class would break the exact checks
        // below, such as deleteAll returning 2 or the vehicle table being empty after one delete.
        DBFactory.getInstance().clearAllTables()
    }

    @Test
    fun opensThroughTheFactoryAtVersion7() {
        // The version is read from the opened writable database, so the open itself, including any
        // upgrade, must succeed at 7.
        assertEquals(7, DBFactory.getInstance().openHelper.writableDatabase.version)
    }

    @Test
    fun codeRecordSavedAsFreezeFrameReadsBack() = runBlocking {
        val pids = mutableListOf(PidBean(pid = 0x0C, name = "Engine RPM", unit = "rpm", value = "800"))
        // savePidRecord is given only the PID list and returns the new row's id. The save type and
        // creation time are filled in by the save, not by the caller.
        val id = CodeRecordDBM.savePidRecord(pids)
        val record = CodeRecordDBM.find(id)!!
        assertEquals(RecordSaveTypeEnum.FreezeFrame.saveType, record.savaType)
        // The whole PidBean list round-trips through the freeze-frame column and compares equal
        // element by element.
        assertEquals(pids, record.freezeFrameResult)
        assertTrue(record.creationTime!!.isNotEmpty())
    }

    @Test
    fun chinaCheckReportSavedForAVehicleIsListedAndDeletedWithIt() {
        val device = BluetoothDevices(3L, "OBD-1", "AA:BB", "SN1")
        // The report stores the whole device bean and a vehicle id of 42, which both the listing
        // and the delete below are keyed on.
        val id = ChinaCheckReportLDBM.saveChinaCheckReportL(
            ChinaCheckReportL(bluetoothDevices = device, vehicleId = 42L, maker = "M", vinNum = "VIN1",
                imstateNumStr = null, milDistance = "12")
        )
        val listed = ChinaCheckReportLDBM.findAllChinaCheckReportL(42L)
        assertEquals(listOf(id), listed.map { it.id })
        // The device comes back equal to the one saved, so every field set on it survives storage.
        assertEquals(device, ChinaCheckReportLDBM.findChinaCheckReportLId(id)!!.bluetoothDevices)
        ChinaCheckReportLDBM.deleteByVehicleId(42L)
        assertTrue(ChinaCheckReportLDBM.findAllChinaCheckReportL(42L).isEmpty())
    }

    @Test
    fun batteryCheckReadsBack() = runBlocking {
        // The id is null on insert. Copying the returned id into the bean makes the expected value
        // match the stored row field for field.
        val info = BatteryCheckInfo(null, "Main", "AGM", "EN", 12.0, 70.0, true, 4.5, 90.0, 88.0, 1, 1000L)
        val id = BatteryCheckInfoDBM.insert(info)
        assertEquals(info.copy(id = id), BatteryCheckInfoDBM.find(id))
    }

    @Test
    fun batteryChecksSavedWithoutAnIdAreAllKept() = runBlocking {
        val first = BatteryCheckInfo(batName = "Main", type = "AGM", standard = "EN", ratedVoltage = 12.0, ratedCurrent = 70.0,
            isSelect = true, resistance = 4.5, electricQuality = 90.0, healthDegree = 88.0, status = 1, saveTime = 1000L)
        // Two beans saved without an id are both kept, each under its own returned id, and each
        // reads back with its own name.
        val ids = listOf(first, first.copy(batName = "Spare", saveTime = 2000L)).map { BatteryCheckInfoDBM.insert(it) }
        assertEquals(listOf("Main", "Spare"), ids.map { BatteryCheckInfoDBM.find(it)!!.batName })
    }

    @Test
    fun vehicleFoundByVinWithItsListsAndInputModes() = runBlocking {
        // The vehicle fills all four list and map columns so that the check below covers each
        // converter.
        val car = VehicleL(name = "Car", vin = "LVIN000001", deviceIds = listOf(3L), allowPids = listOf(12, 13),
            inputMode = mapOf("vin" to InputMode("vin", true)), carSystems = mutableListOf("ECM"))
        val id = VehicleDBM.insert(car)
        val found = VehicleDBM.findVin("LVIN000001")!!
        assertEquals(id, found.id)
        assertEquals(listOf(car.deviceIds, car.allowPids, car.inputMode, car.carSystems),
            listOf(found.deviceIds, found.allowPids, found.inputMode, found.carSystems))
        VehicleDBM.deleteByVehicleId(id)
        // The table is empty after one delete only because setUp cleared it and this case inserted
        // a single vehicle.
        assertTrue(VehicleDBM.findAllVehicle().isEmpty())
    }

    @Test
    fun deletesReturnHowManyRowsTheyRemoved() = runBlocking {
        val id = VehicleDBM.insert(VehicleL(name = "A", vin = "LVIN000001"))
        VehicleDBM.insert(VehicleL(name = "B", vin = "LVIN000002"))
        VehicleDBM.insert(VehicleL(name = "C", vin = "LVIN000003"))
        // Three vehicles were inserted. Deleting one by id reports 1 row, and deleteAll then
        // reports the 2 that remain.
        assertEquals(1, VehicleDBM.deleteByVehicleId(id))
        assertEquals(2, DBFactory.getInstance().getMyVehicleDao().deleteAll())
    }

    @Test
    fun fuelingRecordsOfAVehicleFlowAndDelete() = runBlocking {
        // calculateFuelAmount derives fuelAmount from these values before the insert. The stored
        // row must carry 50.0, which is checked within 1e-9.
        val record = FuelingRecord(0, 7L, "2026-01-02 10:00:00", 12000L, "95", 8.0, 10.0, 1, 390.0, true)
            .calculateFuelAmount()
        FuelingRecordDBM.insert(record)
        // The records of vehicle 7 arrive as a Flow. first() takes its first emission, and
        // single() fails unless that emission holds exactly one record.
        val stored = FuelingRecordDBM.findDevicesIdByParams(7L).first().single()
        assertEquals(50.0, stored.fuelAmount!!, 1e-9)
        FuelingRecordDBM.delete(stored)
        // After the delete, a find by the same id gives null.
        assertNull(FuelingRecordDBM.find(stored.id))
    }

    @Test
    fun downloadInfoIsUnfinishedUntilCompleted() = runBlocking {
        val info = DownloadInfo(downloadUrl = "http://localhost/lib.zip", deviceName = "D", bucketFileName = "lib.zip",
            downloadFilePath = "/f", uncompressPath = "/u/", vehicleModel = "M", language = "en", version = "1",
            fileSize = 10L, names = listOf("a", "b"))
        val id = DownloadInfoDBM.newDownloadInfo(info)
        // A new record counts as unfinished from the moment it is saved, before any download
        // status is set on it.
        assertEquals(listOf(id), DownloadInfoDBM.findByUnfinishedStatus().map { it.id })
        val stored = DownloadInfoDBM.findByUrl("http://localhost/lib.zip").single()
        assertEquals(listOf("a", "b"), stored.names)
        stored.downloadStatus = DownloadStatus.COMPLETED
        // The update reports one changed row. After that, the record no longer appears among the
        // unfinished ones for the multi-vehicle source.
        assertEquals(1, DownloadInfoDBM.updateDownloadInfo(stored))
        assertTrue(DownloadInfoDBM.findByUnfinishedStatus(SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE).isEmpty())
        assertEquals(DownloadStatus.COMPLETED, DownloadInfoDBM.findById(id)!!.downloadStatus)
    }

    @Test
    fun deviceFoundByMac() = runBlocking {
        DevicesDBM.insert(BluetoothDevices(devicesName = "OBD-2", mac = "11:22", firmwareVer = "1.2"))
        assertEquals("1.2", DevicesDBM.findMac("11:22")!!.firmwareVer)
    }

    @Test
    fun pidNamesOfAFreezeFrameAreStoredThenRenamed() {
        // Parses a JSON array of PIDs with Gson and hands the list to updatePids, as a freeze
        // frame's PID names would arrive.
        fun save(json: String) = PidLDBM.updatePids(Gson().fromJson(json, Array<CommonBean.Pids>::class.java).toList())
        // PID 13 has no name or unit. Only PIDs 5 and 12 are looked up below.
        save("""[{"pid":5,"name":"Coolant","unit":"C"},{"pid":12,"name":"RPM","unit":"rpm"},{"pid":13}]""")
        save("""[{"pid":5,"name":"Coolant temperature","unit":"C"}]""")
        // The second save carries only PID 5. It renames PID 5 and leaves PID 12 as it was, and
        // the names come back in the order expected here.
        assertEquals(listOf("Coolant temperature", "RPM"), PidLDBM.findPidListByPids(arrayListOf(5, 12)).map { it.longName })
    }

    @Test
    fun menuListReadsBack() {
        val dao = DBFactory.getInstance().getAlvoNexDao()
        dao.insert(AlvoNex(menuName = "HUD", menuIcon = 2, menuType = 1, menuSort = 3))
        // findAll has a nullable result. The !! makes the case fail if it gives null.
        assertEquals(listOf("HUD"), dao.findAll()!!.map { it.menuName })
    }
}
