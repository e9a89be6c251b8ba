/*
 * Builds and opens an SQLite database of nine tables through Room, and hands out one lazily built
 * DAO object per table. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create,
 * drop, check and open the schema at version 7, with two hash strings that let Room tell whether a
 * stored file matches. On open, the delegate stores the connection and starts the invalidation
 * tracker that createInvalidationTracker builds over the same nine table names. The RoomDatabase
 * base class calls the DAO getters, clearAllTables, the converter map and the migration list after
 * construction. The SQL in createAllTables and the column maps in onValidateSchema must describe
 * the same schema, or every open fails validation.
 */
package com.telmeno.suichebao.db.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telmeno.suichebao.db.battery.dao.BatteryCheckInfoDao;
import com.telmeno.suichebao.db.device.dao.BluetoothDevicesDao;
import com.telmeno.suichebao.db.download.dao.DownloadInfoDao;
import com.telmeno.suichebao.db.fueling.dao.FuelingRecordDao;
import com.telmeno.suichebao.db.more.dao.AlvoNexDao;
import com.telmeno.suichebao.db.pid.dao.PidLDao;
import com.telmeno.suichebao.db.record.dao.ChinaCheckReportLDao;
import com.telmeno.suichebao.db.record.dao.CodeRecordDao;
import com.telmeno.suichebao.db.vehicle.dao.VehicleDao;

import app.db.download.DownloadInfoDaoImpl;
import daoimpl.ChinaCheckReportLDaoImpl;
import daoimpl.CodeRecordDaoImpl;
import dao2.VehicleDaoImpl;
import db.battery.BatteryCheckInfoDaoImpl;
import dao.PidLDaoImpl;
import alvonex.dao.AlvoNexDaoImpl;
import dao3.BluetoothDevicesDaoImpl;
import fueling.FuelingRecordDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.AutoMigrationSpec1;
import migration.AutoMigrationSpec2;
import migration.AutoMigrationSpec3;
import migration.AutoMigrationSpec4;
import migration.AutoMigrationSpec5;
import migration.AutoMigrationSpec6;

/**
 * Each table name appears in five places here: create, drop, validate, tracker and clear. Adding,
 * removing or renaming a table means editing all five, plus the delegate version and both hashes,
 * or the database will either fail validation or silently miss tracking and clearing for that
 * table.
 */
public final class DBFactory_Impl extends DBFactory {
  /**
   * Cached DAO instances, one per field below, stay null until their getter first runs. They are
   * volatile so the unlocked fast-path read in each getter sees an object that another thread
   * fully built and wrote inside the synchronized block, rather than a half-published reference.
   */
  public volatile BluetoothDevicesDao _bluetoothDevicesDao;

  public volatile BatteryCheckInfoDao _batteryCheckInfoDao;

  public volatile VehicleDao _vehicleDao;

  public volatile PidLDao _pidLDao;

  public volatile AlvoNexDao _alvoNexDao;

  public volatile CodeRecordDao _codeRecordDao;

  public volatile ChinaCheckReportLDao _chinaCheckReportLDao;

  public volatile FuelingRecordDao _fuelingRecordDao;

  public volatile DownloadInfoDao _downloadInfoDao;

  /**
   * Room calls this once while building the database. The returned helper only runs the delegate
   * callbacks below when a connection is first requested, so a schema mismatch shows up on first
   * use, not at construction.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to choose between creating, migrating or destructively rebuilding, and
    // it uses the two hash strings after the delegate to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only for a brand-new file, before onCreate. Every statement uses IF NOT EXISTS, so a
      // table that is already present is left untouched rather than causing an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every text column here carries DEFAULT '' instead of staying NULL when an insert omits
        // it. The same quoted default text is repeated in the matching validation map further
        // down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bluetooth_devices_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `devicesName` TEXT DEFAULT '', `mac` TEXT DEFAULT '', `sn` TEXT DEFAULT '', `firmwareVer` TEXT DEFAULT '', `hardwareVer` TEXT DEFAULT '', `creationTime` TEXT DEFAULT '', `connectTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        // This is the only table whose id lacks NOT NULL, which is why its validation entry passes
        // notNull false. Here only status and save_time are NOT NULL, and neither has a default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `battery_check_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bat_name` TEXT, `type` TEXT, `standard` TEXT, `rated_voltage` REAL, `rated_current` REAL, `is_select` INTEGER, `resistance` REAL, `electric_quality` REAL, `health_degree` REAL, `status` INTEGER NOT NULL, `save_time` INTEGER NOT NULL)");
        // 28 columns, all nullable apart from id. Only creationTime and updateTime carry a
        // default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `brand` TEXT, `vin` TEXT, `year` TEXT, `maker` TEXT, `carType` TEXT, `engineCapacity` TEXT, `displacement` TEXT, `transType` TEXT, `driverType` TEXT, `fuelGrade` TEXT, `makeInt` INTEGER, `fastInit` TEXT, `carTypeInt` INTEGER, `fuelInt` INTEGER, `emissionStandard` TEXT, `level` TEXT, `carEcuIdAndSupSys` TEXT, `deviceIds` TEXT, `allowPids` TEXT, `allowFreeze` TEXT, `inputMode` TEXT, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '', `carSystems` TEXT, `carMultiSystems` TEXT, `carLT3Systems` TEXT)");
        // max and min are NOT NULL with DEFAULT 0, so an insert that leaves them out stores 0
        // instead of failing the constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pid_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER, `longName` TEXT DEFAULT '', `shortName` TEXT DEFAULT '', `units` TEXT DEFAULT '', `max` INTEGER NOT NULL DEFAULT 0, `min` INTEGER NOT NULL DEFAULT 0, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        // The three menu integer columns follow the same NOT NULL DEFAULT 0 rule as max and min in
        // pid_db.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `more_functions_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menuName` TEXT DEFAULT '', `menuIcon` INTEGER NOT NULL DEFAULT 0, `menuType` INTEGER NOT NULL DEFAULT 0, `menuSort` INTEGER NOT NULL DEFAULT 0, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `code_record_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `savaType` INTEGER, `vehicleLId` INTEGER, `deviceId` INTEGER, `deviceName` TEXT, `msg` TEXT, `time` INTEGER, `ecus` TEXT, `systemResult` TEXT, `detailsResult` TEXT, `freezeFrameResult` TEXT, `batteryResult` TEXT, `throttleCheckResult` TEXT, `fuelSystemCheckResult` TEXT, `airMassFlowCheckResult` TEXT, `performanceResult` TEXT, `tripLResult` TEXT, `allCarScanBean` TEXT, `maker` TEXT, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        // milDistance is the only NOT NULL text column in this table and it has no default, so a
        // row without it is rejected. The NOT NULL integer flags and counts likewise have no
        // defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `china_check_report_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bluetoothDevices` TEXT, `vehicleId` INTEGER, `maker` TEXT, `realResult` INTEGER NOT NULL, `vinSupport` INTEGER NOT NULL, `vinNum` TEXT, `cidcvnSupport` INTEGER NOT NULL, `onlycvnSupport` INTEGER NOT NULL, `mode09Bean` TEXT, `obdFaultIndicator` INTEGER NOT NULL, `obdCommonState` INTEGER NOT NULL, `notStartCar` INTEGER NOT NULL, `codeNum` INTEGER NOT NULL, `imstateNum` INTEGER NOT NULL, `imstateNumStr` TEXT, `milDistance` TEXT NOT NULL, `troubleCodeAllBean` TEXT, `troubleCodeDetails` TEXT, `sinceDTCsClearedBean` TEXT, `dispositionState` INTEGER NOT NULL, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        // devicesId, mileage, discountType and isWhetherFillUp are NOT NULL without defaults. The
        // money and volume columns are nullable REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fueling_record_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `devicesId` INTEGER NOT NULL, `fuelingTime` TEXT DEFAULT '', `mileage` INTEGER NOT NULL, `roz` TEXT, `oilPrice` REAL, `discountAmount` REAL, `discountType` INTEGER NOT NULL, `amountPaid` REAL, `isWhetherFillUp` INTEGER NOT NULL, `oilConsumption` REAL, `fuelAmount` REAL, `creationTime` TEXT DEFAULT '', `updateTime` TEXT DEFAULT '')");
        // Most columns here are NOT NULL without any default. Unlike the other tables,
        // creationTime and updateTime have no DEFAULT clause, so they stay NULL when omitted. The
        // validation map mirrors both choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_info_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceVehicle` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `bucketFileName` TEXT NOT NULL, `downloadFilePath` TEXT NOT NULL, `uncompressPath` TEXT NOT NULL, `downloadStatus` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `language` TEXT NOT NULL, `serverLanguage` TEXT, `version` TEXT NOT NULL, `description` TEXT NOT NULL, `names` TEXT, `md5` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `currentFileSize` INTEGER NOT NULL, `errorMessage` TEXT, `priority` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `registerCodeBase64` TEXT, `icon` TEXT, `remark` TEXT NOT NULL, `creationTime` TEXT, `updateTime` TEXT)");
        // Room keeps the schema identity in this table. It has a single row holding the hash that
        // RoomOpenHelper checks on every later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper at the end of
        // the delegate, or the next open of this file reports a mismatch. INSERT OR REPLACE on the
        // fixed id keeps exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18c53ad2fb7431b5ab1b29c4cf432089')");
      }

      // Used when Room rebuilds the database destructively because no migration path exists. All
      // tables are dropped, and then each registered callback is told, so it can react to the lost
      // data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // There are no foreign keys between these tables, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `bluetooth_devices_db`");
        _db.execSQL("DROP TABLE IF EXISTS `battery_check_info`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_db`");
        _db.execSQL("DROP TABLE IF EXISTS `pid_db`");
        _db.execSQL("DROP TABLE IF EXISTS `more_functions_db`");
        _db.execSQL("DROP TABLE IF EXISTS `code_record_db`");
        _db.execSQL("DROP TABLE IF EXISTS `china_check_report_db`");
        _db.execSQL("DROP TABLE IF EXISTS `fueling_record_db`");
        _db.execSQL("DROP TABLE IF EXISTS `download_info_db`");
        // mCallbacks is read once into a local, so the loop walks a single list even if the field
        // changes meanwhile. Null means the builder registered no callbacks, and the loop is
        // skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the builder's callbacks. Any
      // initial rows would be inserted by those callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class field first, so it is already set while the
        // tracker is set up and the callbacks run.
        mDatabase = _db;
        // Sets up the tracker on this connection for the tables listed in
        // createInvalidationTracker. Without this step, observers of those tables would never hear
        // about writes.
        internalInitInvalidationTracker(_db);
        // The callbacks run last, after the connection and tracker are ready, so they can query
        // safely.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Called before any migration step runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers so schema changes made during migration cannot fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing extra is done once migrations finish; RoomOpenHelper then checks the result
      // through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table in turn with the schema expected here, and returns at the first
      // mismatch with a message naming the table, its entity class and both descriptions.
      // RoomOpenHelper turns a false result into an exception. A migration that leaves any
      // column's type, nullability, key position or default different from these maps therefore
      // stops the database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 9 equals the column count. The map is keyed by column name, so entry
        // order is irrelevant, but each name must match the CREATE statement exactly, including
        // case.
        final HashMap<String, TableInfo.Column> _columnsBluetoothDevicesDb = new HashMap<String, TableInfo.Column>(9);
        // Arguments are the column name, type, notNull, primary-key position (1 for the sole key
        // column, 0 otherwise), the default as SQL text, and the origin. A null default means the
        // CREATE statement has no DEFAULT clause.
        _columnsBluetoothDevicesDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the quoted SQL literal exactly as written in DEFAULT above, because it is
        // compared as text with what the live table reports.
        _columnsBluetoothDevicesDb.put("devicesName", new TableInfo.Column("devicesName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("firmwareVer", new TableInfo.Column("firmwareVer", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("hardwareVer", new TableInfo.Column("hardwareVer", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("connectTime", new TableInfo.Column("connectTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothDevicesDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBluetoothDevicesDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBluetoothDevicesDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBluetoothDevicesDb = new TableInfo("bluetooth_devices_db", _columnsBluetoothDevicesDb, _foreignKeysBluetoothDevicesDb, _indicesBluetoothDevicesDb);
        // Reads the live table's columns, keys and indices from SQLite itself. A table that does
        // not exist reads back with no columns, so it can never compare equal.
        final TableInfo _existingBluetoothDevicesDb = TableInfo.read(_db, "bluetooth_devices_db");
        // On a mismatch this returns at once, so later tables go unchecked and the message reports
        // only the first bad table.
        if (!_infoBluetoothDevicesDb.equals(_existingBluetoothDevicesDb)) {
          return new RoomOpenHelper.ValidationResult(false, "bluetooth_devices_db(com.telmeno.suichebao.db.device.entity.BluetoothDevices).\n"
                  + " Expected:\n" + _infoBluetoothDevicesDb + "\n"
                  + " Found:\n" + _existingBluetoothDevicesDb);
        }
        // Twelve columns, matching the CREATE statement for battery_check_info.
        final HashMap<String, TableInfo.Column> _columnsBatteryCheckInfo = new HashMap<String, TableInfo.Column>(12);
        // notNull is false for this key because its CREATE statement omits NOT NULL, and SQLite
        // reports it that way. Setting true here without also changing the table would fail
        // validation on every existing install.
        _columnsBatteryCheckInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("bat_name", new TableInfo.Column("bat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("rated_voltage", new TableInfo.Column("rated_voltage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("rated_current", new TableInfo.Column("rated_current", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("is_select", new TableInfo.Column("is_select", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("resistance", new TableInfo.Column("resistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("electric_quality", new TableInfo.Column("electric_quality", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("health_degree", new TableInfo.Column("health_degree", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status and save_time are the only NOT NULL columns in this table, and neither has a
        // default.
        _columnsBatteryCheckInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryCheckInfo.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryCheckInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryCheckInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryCheckInfo = new TableInfo("battery_check_info", _columnsBatteryCheckInfo, _foreignKeysBatteryCheckInfo, _indicesBatteryCheckInfo);
        final TableInfo _existingBatteryCheckInfo = TableInfo.read(_db, "battery_check_info");
        if (!_infoBatteryCheckInfo.equals(_existingBatteryCheckInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "battery_check_info(com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo).\n"
                  + " Expected:\n" + _infoBatteryCheckInfo + "\n"
                  + " Found:\n" + _existingBatteryCheckInfo);
        }
        // Capacity 28 matches the vehicle_db column count. The three system columns come after the
        // timestamps in the CREATE statement, but map order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsVehicleDb = new HashMap<String, TableInfo.Column>(28);
        _columnsVehicleDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("maker", new TableInfo.Column("maker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carType", new TableInfo.Column("carType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("engineCapacity", new TableInfo.Column("engineCapacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("displacement", new TableInfo.Column("displacement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("transType", new TableInfo.Column("transType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("driverType", new TableInfo.Column("driverType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("fuelGrade", new TableInfo.Column("fuelGrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("makeInt", new TableInfo.Column("makeInt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("fastInit", new TableInfo.Column("fastInit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carTypeInt", new TableInfo.Column("carTypeInt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("fuelInt", new TableInfo.Column("fuelInt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("emissionStandard", new TableInfo.Column("emissionStandard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carEcuIdAndSupSys", new TableInfo.Column("carEcuIdAndSupSys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("deviceIds", new TableInfo.Column("deviceIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("allowPids", new TableInfo.Column("allowPids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("allowFreeze", new TableInfo.Column("allowFreeze", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("inputMode", new TableInfo.Column("inputMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // creationTime and updateTime are the only vehicle_db columns carrying the quoted default.
        _columnsVehicleDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carSystems", new TableInfo.Column("carSystems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carMultiSystems", new TableInfo.Column("carMultiSystems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDb.put("carLT3Systems", new TableInfo.Column("carLT3Systems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleDb = new TableInfo("vehicle_db", _columnsVehicleDb, _foreignKeysVehicleDb, _indicesVehicleDb);
        final TableInfo _existingVehicleDb = TableInfo.read(_db, "vehicle_db");
        if (!_infoVehicleDb.equals(_existingVehicleDb)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_db(com.telmeno.suichebao.db.vehicle.entity.VehicleL).\n"
                  + " Expected:\n" + _infoVehicleDb + "\n"
                  + " Found:\n" + _existingVehicleDb);
        }
        // Nine columns, matching the CREATE statement for pid_db.
        final HashMap<String, TableInfo.Column> _columnsPidDb = new HashMap<String, TableInfo.Column>(9);
        _columnsPidDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("longName", new TableInfo.Column("longName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("units", new TableInfo.Column("units", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // notNull true with default "0", compared as SQL text. Changing DEFAULT 0 in the CREATE
        // statement to, say, DEFAULT 1 would require "1" here as well, or new installs would fail
        // validation.
        _columnsPidDb.put("max", new TableInfo.Column("max", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("min", new TableInfo.Column("min", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPidDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPidDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPidDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPidDb = new TableInfo("pid_db", _columnsPidDb, _foreignKeysPidDb, _indicesPidDb);
        final TableInfo _existingPidDb = TableInfo.read(_db, "pid_db");
        if (!_infoPidDb.equals(_existingPidDb)) {
          return new RoomOpenHelper.ValidationResult(false, "pid_db(com.telmeno.suichebao.db.pid.entity.PidL).\n"
                  + " Expected:\n" + _infoPidDb + "\n"
                  + " Found:\n" + _existingPidDb);
        }
        // Seven columns. The three integer menu fields repeat the NOT NULL with "0" pattern used
        // for max and min.
        final HashMap<String, TableInfo.Column> _columnsAlvoNexDb = new HashMap<String, TableInfo.Column>(7);
        _columnsAlvoNexDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("menuName", new TableInfo.Column("menuName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("menuIcon", new TableInfo.Column("menuIcon", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("menuType", new TableInfo.Column("menuType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("menuSort", new TableInfo.Column("menuSort", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlvoNexDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlvoNexDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlvoNexDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlvoNexDb = new TableInfo("more_functions_db", _columnsAlvoNexDb, _foreignKeysAlvoNexDb, _indicesAlvoNexDb);
        final TableInfo _existingAlvoNexDb = TableInfo.read(_db, "more_functions_db");
        if (!_infoAlvoNexDb.equals(_existingAlvoNexDb)) {
          return new RoomOpenHelper.ValidationResult(false, "more_functions_db(com.telmeno.suichebao.db.more.entity.AlvoNex).\n"
                  + " Expected:\n" + _infoAlvoNexDb + "\n"
                  + " Found:\n" + _existingAlvoNexDb);
        }
        // 21 columns, all nullable except id. Only the two timestamps carry a default.
        final HashMap<String, TableInfo.Column> _columnsCodeRecordDb = new HashMap<String, TableInfo.Column>(21);
        _columnsCodeRecordDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("savaType", new TableInfo.Column("savaType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("vehicleLId", new TableInfo.Column("vehicleLId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("ecus", new TableInfo.Column("ecus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("systemResult", new TableInfo.Column("systemResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("detailsResult", new TableInfo.Column("detailsResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("freezeFrameResult", new TableInfo.Column("freezeFrameResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("batteryResult", new TableInfo.Column("batteryResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("throttleCheckResult", new TableInfo.Column("throttleCheckResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("fuelSystemCheckResult", new TableInfo.Column("fuelSystemCheckResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("airMassFlowCheckResult", new TableInfo.Column("airMassFlowCheckResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("performanceResult", new TableInfo.Column("performanceResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("tripLResult", new TableInfo.Column("tripLResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("allCarScanBean", new TableInfo.Column("allCarScanBean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("maker", new TableInfo.Column("maker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCodeRecordDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCodeRecordDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCodeRecordDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCodeRecordDb = new TableInfo("code_record_db", _columnsCodeRecordDb, _foreignKeysCodeRecordDb, _indicesCodeRecordDb);
        final TableInfo _existingCodeRecordDb = TableInfo.read(_db, "code_record_db");
        if (!_infoCodeRecordDb.equals(_existingCodeRecordDb)) {
          return new RoomOpenHelper.ValidationResult(false, "code_record_db(com.telmeno.suichebao.db.record.entity.CodeRecord).\n"
                  + " Expected:\n" + _infoCodeRecordDb + "\n"
                  + " Found:\n" + _existingCodeRecordDb);
        }
        // 23 columns. The integer flags and counts are notNull with a null default, matching the
        // CREATE statement, which gives them NOT NULL and no DEFAULT.
        final HashMap<String, TableInfo.Column> _columnsChinaCheckReportDb = new HashMap<String, TableInfo.Column>(23);
        _columnsChinaCheckReportDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("bluetoothDevices", new TableInfo.Column("bluetoothDevices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("maker", new TableInfo.Column("maker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("realResult", new TableInfo.Column("realResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("vinSupport", new TableInfo.Column("vinSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("vinNum", new TableInfo.Column("vinNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("cidcvnSupport", new TableInfo.Column("cidcvnSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("onlycvnSupport", new TableInfo.Column("onlycvnSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("mode09Bean", new TableInfo.Column("mode09Bean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("obdFaultIndicator", new TableInfo.Column("obdFaultIndicator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("obdCommonState", new TableInfo.Column("obdCommonState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("notStartCar", new TableInfo.Column("notStartCar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("codeNum", new TableInfo.Column("codeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("imstateNum", new TableInfo.Column("imstateNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("imstateNumStr", new TableInfo.Column("imstateNumStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // milDistance is the one text column marked notNull in this table, consistent with its
        // CREATE definition.
        _columnsChinaCheckReportDb.put("milDistance", new TableInfo.Column("milDistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("troubleCodeAllBean", new TableInfo.Column("troubleCodeAllBean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("troubleCodeDetails", new TableInfo.Column("troubleCodeDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("sinceDTCsClearedBean", new TableInfo.Column("sinceDTCsClearedBean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("dispositionState", new TableInfo.Column("dispositionState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCheckReportDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChinaCheckReportDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChinaCheckReportDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChinaCheckReportDb = new TableInfo("china_check_report_db", _columnsChinaCheckReportDb, _foreignKeysChinaCheckReportDb, _indicesChinaCheckReportDb);
        final TableInfo _existingChinaCheckReportDb = TableInfo.read(_db, "china_check_report_db");
        if (!_infoChinaCheckReportDb.equals(_existingChinaCheckReportDb)) {
          return new RoomOpenHelper.ValidationResult(false, "china_check_report_db(com.telmeno.suichebao.db.record.entity.ChinaCheckReportL).\n"
                  + " Expected:\n" + _infoChinaCheckReportDb + "\n"
                  + " Found:\n" + _existingChinaCheckReportDb);
        }
        // Fourteen columns. fuelingTime shares the quoted default with the timestamps, while the
        // four NOT NULL integers have none.
        final HashMap<String, TableInfo.Column> _columnsFuelingRecordDb = new HashMap<String, TableInfo.Column>(14);
        _columnsFuelingRecordDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("devicesId", new TableInfo.Column("devicesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("fuelingTime", new TableInfo.Column("fuelingTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("mileage", new TableInfo.Column("mileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("roz", new TableInfo.Column("roz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("oilPrice", new TableInfo.Column("oilPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("amountPaid", new TableInfo.Column("amountPaid", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("isWhetherFillUp", new TableInfo.Column("isWhetherFillUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("oilConsumption", new TableInfo.Column("oilConsumption", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("fuelAmount", new TableInfo.Column("fuelAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelingRecordDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFuelingRecordDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFuelingRecordDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFuelingRecordDb = new TableInfo("fueling_record_db", _columnsFuelingRecordDb, _foreignKeysFuelingRecordDb, _indicesFuelingRecordDb);
        final TableInfo _existingFuelingRecordDb = TableInfo.read(_db, "fueling_record_db");
        if (!_infoFuelingRecordDb.equals(_existingFuelingRecordDb)) {
          return new RoomOpenHelper.ValidationResult(false, "fueling_record_db(com.telmeno.suichebao.db.fueling.entity.FuelingRecord).\n"
                  + " Expected:\n" + _infoFuelingRecordDb + "\n"
                  + " Found:\n" + _existingFuelingRecordDb);
        }
        // 27 columns; most are notNull with no default, mirroring the CREATE statement for
        // download_info_db.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfoDb = new HashMap<String, TableInfo.Column>(27);
        _columnsDownloadInfoDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("sourceVehicle", new TableInfo.Column("sourceVehicle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("bucketFileName", new TableInfo.Column("bucketFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("downloadFilePath", new TableInfo.Column("downloadFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("uncompressPath", new TableInfo.Column("uncompressPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("vehicleModel", new TableInfo.Column("vehicleModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("serverLanguage", new TableInfo.Column("serverLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("names", new TableInfo.Column("names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("currentFileSize", new TableInfo.Column("currentFileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("registerCodeBase64", new TableInfo.Column("registerCodeBase64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike every other table, the timestamps here have a null default, because their CREATE
        // definitions carry no DEFAULT clause.
        _columnsDownloadInfoDb.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfoDb.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfoDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfoDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfoDb = new TableInfo("download_info_db", _columnsDownloadInfoDb, _foreignKeysDownloadInfoDb, _indicesDownloadInfoDb);
        final TableInfo _existingDownloadInfoDb = TableInfo.read(_db, "download_info_db");
        if (!_infoDownloadInfoDb.equals(_existingDownloadInfoDb)) {
          return new RoomOpenHelper.ValidationResult(false, "download_info_db(com.telmeno.suichebao.db.download.entity.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfoDb + "\n"
                  + " Found:\n" + _existingDownloadInfoDb);
        }
        // Reached only when all nine tables matched. A valid result lets the open continue on to
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "18c53ad2fb7431b5ab1b29c4cf432089", "c8c582debf963f2ecb17eb76e44179f8");
    // The low-level helper is configured with the builder's context and file name, and with the
    // RoomOpenHelper as its callback, so version checks and validation run whenever the file is
    // opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the Room builder, so the caller chooses the SQLite
    // implementation. This class only supplies the schema callbacks.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table whose writes should notify observers. Both maps are empty because the schema
   * has no FTS shadow tables and no views. A table left out of this list would still exist, but
   * changes to it would never reach observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bluetooth_devices_db","battery_check_info","vehicle_db","pid_db","more_functions_db","code_record_db","china_check_report_db","fueling_record_db","download_info_db");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM below can take a while.
    super.assertNotMainThread();
    // Getting the writable database opens the file, and runs creation or migration first if
    // needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none are.
      super.beginTransaction();
      // Rows are deleted but the tables stay in place. These statements do not reset AUTOINCREMENT
      // counters, so new ids continue after the old highest value.
      _db.execSQL("DELETE FROM `bluetooth_devices_db`");
      _db.execSQL("DELETE FROM `battery_check_info`");
      _db.execSQL("DELETE FROM `vehicle_db`");
      _db.execSQL("DELETE FROM `pid_db`");
      _db.execSQL("DELETE FROM `more_functions_db`");
      _db.execSQL("DELETE FROM `code_record_db`");
      _db.execSQL("DELETE FROM `china_check_report_db`");
      _db.execSQL("DELETE FROM `fueling_record_db`");
      _db.execSQL("DELETE FROM `download_info_db`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failed delete still ends the transaction instead of
      // leaving it open.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main file before VACUUM. The
      // cursor is closed immediately because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one. In that case the file does not shrink.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. Room uses this
   * map to check that every required converter was supplied to the builder.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO. A DAO added to the class needs an entry here too, or its converters are
    // not checked.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BluetoothDevicesDao.class, BluetoothDevicesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatteryCheckInfoDao.class, BatteryCheckInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PidLDao.class, PidLDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlvoNexDao.class, AlvoNexDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CodeRecordDao.class, CodeRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChinaCheckReportLDao.class, ChinaCheckReportLDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FuelingRecordDao.class, FuelingRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadInfoDao.class, DownloadInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so the builder needs no spec instances for the migrations listed next.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns six migration objects in the order listed. Room adds them to the migrations it can
   * chain when upgrading an older file toward version 7.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A fresh list is built on every call, so a caller that changes it does not affect later
    // calls.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AutoMigrationSpec1());
    _autoMigrations.add(new AutoMigrationSpec2());
    _autoMigrations.add(new AutoMigrationSpec3());
    _autoMigrations.add(new AutoMigrationSpec4());
    _autoMigrations.add(new AutoMigrationSpec5());
    _autoMigrations.add(new AutoMigrationSpec6());
    return _autoMigrations;
  }

  /**
   * Uses double-checked lazy creation. The unlocked read serves the common case. The second null
   * check inside the lock stops two threads that both saw null from each building an instance.
   */
  @Override
  public BluetoothDevicesDao getBluetoothDevicesDao() {
    if (_bluetoothDevicesDao != null) {
      return _bluetoothDevicesDao;
    } else {
      // All nine getters lock on this database object, so threads making first calls to different
      // DAOs briefly wait on one another.
      synchronized(this) {
        if(_bluetoothDevicesDao == null) {
          // The implementation receives this database, so it shares the one open helper and
          // transaction state with every other DAO.
          _bluetoothDevicesDao = new BluetoothDevicesDaoImpl(this);
        }
        // Returning inside the lock hands back the instance this thread either created or found
        // already set by another thread.
        return _bluetoothDevicesDao;
      }
    }
  }

  /**
   * Same lazy pattern as the Bluetooth getter, guarding the battery DAO field.
   */
  @Override
  public BatteryCheckInfoDao getBatteryCheckInfoDao() {
    if (_batteryCheckInfoDao != null) {
      return _batteryCheckInfoDao;
    } else {
      synchronized(this) {
        if(_batteryCheckInfoDao == null) {
          // Built at most once per database instance; later calls take the unlocked path above.
          _batteryCheckInfoDao = new BatteryCheckInfoDaoImpl(this);
        }
        return _batteryCheckInfoDao;
      }
    }
  }

  /**
   * The getter name differs from the field and type names because it must match the abstract
   * method that this overrides.
   */
  @Override
  public VehicleDao getMyVehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          // Created on first use under the shared lock, like the others.
          _vehicleDao = new VehicleDaoImpl(this);
        }
        return _vehicleDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the pid_db DAO.
   */
  @Override
  public PidLDao getPidLDao() {
    if (_pidLDao != null) {
      return _pidLDao;
    } else {
      synchronized(this) {
        if(_pidLDao == null) {
          // Constructed with this database so its queries run on the shared connection.
          _pidLDao = new PidLDaoImpl(this);
        }
        return _pidLDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the more_functions_db DAO.
   */
  @Override
  public AlvoNexDao getAlvoNexDao() {
    if (_alvoNexDao != null) {
      return _alvoNexDao;
    } else {
      synchronized(this) {
        if(_alvoNexDao == null) {
          // Constructed once and then reused for the life of this database object.
          _alvoNexDao = new AlvoNexDaoImpl(this);
        }
        return _alvoNexDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the code_record_db DAO.
   */
  @Override
  public CodeRecordDao getCodeRecordDao() {
    if (_codeRecordDao != null) {
      return _codeRecordDao;
    } else {
      synchronized(this) {
        if(_codeRecordDao == null) {
          // The inner null check prevents a second instance when two threads race past the outer
          // check.
          _codeRecordDao = new CodeRecordDaoImpl(this);
        }
        return _codeRecordDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the china_check_report_db DAO.
   */
  @Override
  public ChinaCheckReportLDao getChinaCheckReportLDao() {
    if (_chinaCheckReportLDao != null) {
      return _chinaCheckReportLDao;
    } else {
      synchronized(this) {
        if(_chinaCheckReportLDao == null) {
          // Shares this database with the other DAOs, so it joins any transaction they begin.
          _chinaCheckReportLDao = new ChinaCheckReportLDaoImpl(this);
        }
        return _chinaCheckReportLDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the fueling_record_db DAO.
   */
  @Override
  public FuelingRecordDao getFuelingRecordDao() {
    if (_fuelingRecordDao != null) {
      return _fuelingRecordDao;
    } else {
      synchronized(this) {
        if(_fuelingRecordDao == null) {
          // Written to the volatile field before the lock is released, so later unlocked reads see
          // the finished object.
          _fuelingRecordDao = new FuelingRecordDaoImpl(this);
        }
        return _fuelingRecordDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the download_info_db DAO, the last of the nine tables.
   */
  @Override
  public DownloadInfoDao getDownloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          // Created once under the shared lock and cached in its volatile field for all later
          // calls.
          _downloadInfoDao = new DownloadInfoDaoImpl(this);
        }
        return _downloadInfoDao;
      }
    }
  }
}
