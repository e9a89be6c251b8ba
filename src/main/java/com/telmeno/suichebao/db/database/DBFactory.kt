/*
 * Declares the app's Room database at schema version 7, with nine entity tables and one DAO getter
 * per table. Installed databases are upgraded step by step through Room auto-migrations, which
 * compare the exported schema JSON of each version. Callers reach it through the companion's
 * getInstance, which builds the database once and caches it. create returns a new database object
 * on every call and does not touch the cache.
 */
package com.telmeno.suichebao.db.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.db.battery.dao.BatteryCheckInfoDao
import com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo
import com.telmeno.suichebao.db.device.dao.BluetoothDevicesDao
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.download.dao.DownloadInfoDao
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.fueling.dao.FuelingRecordDao
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.more.dao.AlvoNexDao
import com.telmeno.suichebao.db.more.entity.AlvoNex
import com.telmeno.suichebao.db.pid.dao.PidLDao
import com.telmeno.suichebao.db.pid.entity.PidL
import com.telmeno.suichebao.db.record.dao.ChinaCheckReportLDao
import com.telmeno.suichebao.db.record.dao.CodeRecordDao
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.vehicle.dao.VehicleDao
import com.telmeno.suichebao.db.vehicle.entity.VehicleL

/**
 * Raising version needs a matching migration from the previous version, or Room cannot upgrade an
 * installed database; steps run in sequence, so a version-3 install goes 3 to 4, 5, 6, then 7.
 */
@Database(
    version = 7,
    entities = [
        BluetoothDevices::class,
        BatteryCheckInfo::class,
        VehicleL::class,
        PidL::class,
        AlvoNex::class,
        CodeRecord::class,
        ChinaCheckReportL::class,
        FuelingRecord::class,
        DownloadInfo::class,
    ],
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2), // AutoMigration 自动迁移数据库 from 和 to自动读取 build文件夹中穿件的 json 数据  旧版本 from  新版本 to
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5), // 后续数据库都通过自动化版本覆盖安装
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),

    ],
)
/**
 * Room generates the concrete subclass that implements these DAO getters, so instances must come
 * from Room's builder, never a constructor.
 */
abstract class DBFactory : RoomDatabase() {

    // 连接的标签表
    abstract fun getBluetoothDevicesDao(): BluetoothDevicesDao

    // 保存电池检测信息表
    abstract fun getBatteryCheckInfoDao(): BatteryCheckInfoDao

    // 车型表
    abstract fun getMyVehicleDao(): VehicleDao

    // PID版本记录表
    abstract fun getPidLDao(): PidLDao

    // 更多功能表
    abstract fun getAlvoNexDao(): AlvoNexDao

    // 保存的故障码信息 表
    abstract fun getCodeRecordDao(): CodeRecordDao

    // 保存的体检报告信息表
    abstract fun getChinaCheckReportLDao(): ChinaCheckReportLDao

    // 加油记录信息表
    abstract fun getFuelingRecordDao(): FuelingRecordDao

    // 下载信息表
    abstract fun getDownloadInfoDao(): DownloadInfoDao

    /**
     * The field is volatile and getInstance is synchronized, so two threads calling getInstance at
     * the same time still build only one database.
     */
    companion object{
        // DBFactory 实例
        @Volatile private var dbFactory: DBFactory? = null
        // 获取实例
        @Synchronized
        fun getInstance(): DBFactory = dbFactory ?: create().also { dbFactory = it }

        // 创建数据库
        fun create(): DBFactory {
            // Builds against the application context under the file name from the config client;
            // allowMainThreadQueries lets DAO calls run on the UI thread, where Room would
            // otherwise throw.
            return Room
                .databaseBuilder(
                    MyAppHelper.application,
                    DBFactory::class.java,
                    ManageConfig.configClient.getSaveDbName(),
                ).allowMainThreadQueries().build()
        }

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Room passes in the open database, and the SQL must leave the table matching the
            // version-2 schema exactly, or Room's schema check fails after migrating.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 数据表 code_record_db 升级 添加 performanceResult 字段
                database.execSQL("ALTER TABLE code_record_db ADD COLUMN performanceResult TEXT")
            }
        }
    }
}
