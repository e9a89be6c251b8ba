/*
 * Maps VehicleL objects to rows of the `vehicle_db` table and back through Room's statement and
 * cursor helpers. Three prepared-statement adapters are built once in the constructor:
 * insert-or-replace, delete-by-id and update-by-id. Each binds entity fields to numbered `?`
 * slots, and the list and map fields go through converter objects into strings. Writes run inside
 * a database transaction that is committed only if the adapter call returns normally. Reads take a
 * caller-built query and turn each cursor row into a VehicleL through one shared row mapper.
 */
package dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.converters.InputModeMapConverters;
import com.telmeno.suichebao.db.converters.IntListConverters;
import com.telmeno.suichebao.db.converters.LongListConverters;
import com.telmeno.suichebao.db.converters.StringListConverters;
import com.telmeno.suichebao.db.vehicle.dao.VehicleDao;
import com.telmeno.suichebao.db.vehicle.entity.VehicleL;
import com.telmeno.suichebao.model.vehicle.InputMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDaoImpl extends VehicleDao {
  // The database every adapter and query runs against; it is set once in the constructor before
  // the adapters that capture it are built.
  public final RoomDatabase __db;

  // Adapter whose statement replaces any existing row that clashes on a unique key, so calling
  // insert with an existing id overwrites that vehicle instead of failing.
  public final EntityInsertionAdapter<VehicleL> __insertionAdapterOfVehicleL;

  // One instance of each converter is kept per DAO, and both the binding code and the row mapper
  // share it, so a field is written and read back by the same converter object.
  public final InputModeMapConverters __inputModeMapConverters = new InputModeMapConverters();

  public final StringListConverters __stringListConverters = new StringListConverters();

  public final LongListConverters __longListConverters = new LongListConverters();

  public final IntListConverters __intListConverters = new IntListConverters();

  // Deletion uses only the entity's id; every other field of the passed object is ignored.
  public final EntityDeletionOrUpdateAdapter<VehicleL> __deletionAdapterOfVehicleL;

  // Update adapter: it rewrites all 28 columns of the row whose id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<VehicleL> __updateAdapterOfVehicleL;

  // The three adapters only build and bind statements; transactions are opened by the public
  // methods below, never by the adapters themselves.
  public VehicleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleL = new EntityInsertionAdapter<VehicleL>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that still has the default id 0 is
        // stored without an explicit key; when `id` is an INTEGER PRIMARY KEY, SQLite then assigns
        // a fresh row id. The 28 placeholders follow the column list in order, and bind() must
        // fill them with the same indices.
        return "INSERT OR REPLACE INTO `vehicle_db` (`id`,`name`,`brand`,`vin`,`year`,`maker`,`carType`,`engineCapacity`,`displacement`,`transType`,`driverType`,`fuelGrade`,`makeInt`,`fastInit`,`carTypeInt`,`fuelInt`,`emissionStandard`,`level`,`carEcuIdAndSupSys`,`deviceIds`,`allowPids`,`allowFreeze`,`inputMode`,`creationTime`,`updateTime`,`carSystems`,`carMultiSystems`,`carLT3Systems`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleL value) {
        // The id is a primitive long, so it is always bound as a number; a 0 here becomes NULL
        // through nullif in the statement.
        stmt.bindLong(1, value.getId());
        // Every nullable column follows the same rule: a Java null becomes SQL NULL, because
        // binding a null string directly is not allowed by the statement API.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYear());
        }
        if (value.getMaker() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaker());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarType());
        }
        if (value.getEngineCapacity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEngineCapacity());
        }
        if (value.getDisplacement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplacement());
        }
        if (value.getTransType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTransType());
        }
        if (value.getDriverType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriverType());
        }
        if (value.getFuelGrade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFuelGrade());
        }
        // makeInt, carTypeInt and fuelInt are boxed integers bound as longs; an unset value is
        // stored as NULL, not 0.
        if (value.getMakeInt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMakeInt());
        }
        if (value.getFastInit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFastInit());
        }
        if (value.getCarTypeInt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCarTypeInt());
        }
        if (value.getFuelInt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getFuelInt());
        }
        if (value.getEmissionStandard() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmissionStandard());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLevel());
        }
        final String _tmp;
        // List and map fields are stored as text produced by the converters. If a converter
        // returns null, for example for a null list depending on its code, the column becomes
        // NULL.
        _tmp = __stringListConverters.stringToString(value.getCarEcuIdAndSupSys());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1;
        // deviceIds uses the long-list converter, while allowPids and allowFreeze below use the
        // int-list converter; the row mapper must use the matching reverse methods or values will
        // not round-trip.
        _tmp_1 = __longListConverters.longToString(value.getDeviceIds());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __intListConverters.intToString(value.getAllowPids());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __intListConverters.intToString(value.getAllowFreeze());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4;
        // The inputMode map is flattened to one string; inputModeToMap in the row mapper reverses
        // it.
        _tmp_4 = __inputModeMapConverters.inputModeToString(value.getInputMode());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateTime());
        }
        final String _tmp_5;
        _tmp_5 = __stringListConverters.stringToString(value.getCarSystems());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __stringListConverters.stringToString(value.getCarMultiSystems());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __stringListConverters.stringToString(value.getCarLT3Systems());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
      }
    };
    // Bound once per entity by handle(); only slot 1 is used.
    this.__deletionAdapterOfVehicleL = new EntityDeletionOrUpdateAdapter<VehicleL>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting an entity whose id is not in the table changes nothing
        // and raises no error.
        return "DELETE FROM `vehicle_db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleL value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Same 28-field binding as the insert adapter, plus a 29th slot for the WHERE clause.
    this.__updateAdapterOfVehicleL = new EntityDeletionOrUpdateAdapter<VehicleL>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its own change. The id
        // is written back to itself: for an entity with id 7, slots 1 and 29 both hold 7, giving
        // SET id = 7 … WHERE id = 7.
        return "UPDATE OR ABORT `vehicle_db` SET `id` = ?,`name` = ?,`brand` = ?,`vin` = ?,`year` = ?,`maker` = ?,`carType` = ?,`engineCapacity` = ?,`displacement` = ?,`transType` = ?,`driverType` = ?,`fuelGrade` = ?,`makeInt` = ?,`fastInit` = ?,`carTypeInt` = ?,`fuelInt` = ?,`emissionStandard` = ?,`level` = ?,`carEcuIdAndSupSys` = ?,`deviceIds` = ?,`allowPids` = ?,`allowFreeze` = ?,`inputMode` = ?,`creationTime` = ?,`updateTime` = ?,`carSystems` = ?,`carMultiSystems` = ?,`carLT3Systems` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleL value) {
        // Unlike the insert statement, there is no nullif here, so an entity with id 0 is matched
        // literally against id 0 and usually updates no row.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYear());
        }
        if (value.getMaker() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaker());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarType());
        }
        if (value.getEngineCapacity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEngineCapacity());
        }
        if (value.getDisplacement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplacement());
        }
        if (value.getTransType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTransType());
        }
        if (value.getDriverType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriverType());
        }
        if (value.getFuelGrade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFuelGrade());
        }
        if (value.getMakeInt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMakeInt());
        }
        if (value.getFastInit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFastInit());
        }
        if (value.getCarTypeInt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCarTypeInt());
        }
        if (value.getFuelInt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getFuelInt());
        }
        if (value.getEmissionStandard() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmissionStandard());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLevel());
        }
        final String _tmp;
        _tmp = __stringListConverters.stringToString(value.getCarEcuIdAndSupSys());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __longListConverters.longToString(value.getDeviceIds());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __intListConverters.intToString(value.getAllowPids());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __intListConverters.intToString(value.getAllowFreeze());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __inputModeMapConverters.inputModeToString(value.getInputMode());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateTime());
        }
        final String _tmp_5;
        _tmp_5 = __stringListConverters.stringToString(value.getCarSystems());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __stringListConverters.stringToString(value.getCarMultiSystems());
        if (_tmp_6 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __stringListConverters.stringToString(value.getCarLT3Systems());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        // Slot 29 feeds WHERE `id` = ?; it must be the same id as slot 1 so the row keeps its key.
        stmt.bindLong(29, value.getId());
      }
    };
  }

  @Override
  public long insert(final VehicleL item) {
    // Room's check that this blocking call is not made inside a transaction owned by a suspending
    // caller, which would deadlock or misbehave.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id reported by SQLite; if the adapter throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfVehicleL.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only if setTransactionSuccessful was reached, so a
      // failure leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final VehicleL... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so one failure rolls back the whole batch. The
      // returned array holds one row id per item, in the same order.
      final long[] _result = __insertionAdapterOfVehicleL.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<VehicleL> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs form, but the row ids come back as a List in
      // input order.
      final List<Long> _result = __insertionAdapterOfVehicleL.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VehicleL t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once for this entity; no count of affected rows is returned to the caller.
      __deletionAdapterOfVehicleL.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VehicleL... item) {
    // Stays 0 if no passed entity matches an existing id; handleMultiple adds the rows changed by
    // each entity.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is the sum of affected rows: updating three entities where one id is absent from
      // the table yields 2. All updates share one transaction and are rolled back together on an
      // exception.
      _total +=__updateAdapterOfVehicleL.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VehicleL> doQueryByOrder(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask Room's query helper for the cursor as-is, without copying
    // it into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Pre-sizing to the row count avoids regrowing the list; an empty result gives an empty
      // list, never null.
      final List<VehicleL> _result = new ArrayList<VehicleL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.telmeno.suichebao.db.vehicle.entity.VehicleL _item = __entityCursorConverter_VehicleL(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws, so a bad row does not leak the cursor.
      _cursor.close();
    }
  }

  @Override
  public List<VehicleL> doQueryByLimit(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<VehicleL> _result = new ArrayList<VehicleL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.telmeno.suichebao.db.vehicle.entity.VehicleL _item = __entityCursorConverter_VehicleL(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<VehicleL> doFindAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<VehicleL> _result = new ArrayList<VehicleL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.telmeno.suichebao.db.vehicle.entity.VehicleL _item = __entityCursorConverter_VehicleL(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<VehicleL> doFindList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<VehicleL> _result = new ArrayList<VehicleL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.telmeno.suichebao.db.vehicle.entity.VehicleL _item = __entityCursorConverter_VehicleL(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public VehicleL doFind(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final VehicleL _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_VehicleL(_cursor);
      } else {
        // No rows means null, so callers must handle a missing vehicle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doDeleteAll(final SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  @Override
  public int doDeleteByParams(final SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  // Empty because this DAO creates its own converter instances as fields instead of asking the
  // database for shared ones.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one VehicleL from the cursor's current row; the caller must already have moved the
  // cursor onto a row. Columns are found by name, not position, so a query may select any subset
  // or order of columns.
  public final VehicleL __entityCursorConverter_VehicleL(
      Cursor cursor) {
    // getColumnIndex gives -1 for a column the query did not select. For example, with SELECT id,
    // name every index from brand onward is -1, and those fields are left at their defaults below.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfBrand = CursorUtil.getColumnIndex(cursor, "brand");
    final int _cursorIndexOfVin = CursorUtil.getColumnIndex(cursor, "vin");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndex(cursor, "year");
    final int _cursorIndexOfMaker = CursorUtil.getColumnIndex(cursor, "maker");
    final int _cursorIndexOfCarType = CursorUtil.getColumnIndex(cursor, "carType");
    final int _cursorIndexOfEngineCapacity = CursorUtil.getColumnIndex(cursor, "engineCapacity");
    final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndex(cursor, "displacement");
    final int _cursorIndexOfTransType = CursorUtil.getColumnIndex(cursor, "transType");
    final int _cursorIndexOfDriverType = CursorUtil.getColumnIndex(cursor, "driverType");
    final int _cursorIndexOfFuelGrade = CursorUtil.getColumnIndex(cursor, "fuelGrade");
    final int _cursorIndexOfMakeInt = CursorUtil.getColumnIndex(cursor, "makeInt");
    final int _cursorIndexOfFastInit = CursorUtil.getColumnIndex(cursor, "fastInit");
    final int _cursorIndexOfCarTypeInt = CursorUtil.getColumnIndex(cursor, "carTypeInt");
    final int _cursorIndexOfFuelInt = CursorUtil.getColumnIndex(cursor, "fuelInt");
    final int _cursorIndexOfEmissionStandard = CursorUtil.getColumnIndex(cursor, "emissionStandard");
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(cursor, "level");
    final int _cursorIndexOfCarEcuIdAndSupSys = CursorUtil.getColumnIndex(cursor, "carEcuIdAndSupSys");
    final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndex(cursor, "deviceIds");
    final int _cursorIndexOfAllowPids = CursorUtil.getColumnIndex(cursor, "allowPids");
    final int _cursorIndexOfAllowFreeze = CursorUtil.getColumnIndex(cursor, "allowFreeze");
    final int _cursorIndexOfInputMode = CursorUtil.getColumnIndex(cursor, "inputMode");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(cursor, "creationTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    final int _cursorIndexOfCarSystems = CursorUtil.getColumnIndex(cursor, "carSystems");
    final int _cursorIndexOfCarMultiSystems = CursorUtil.getColumnIndex(cursor, "carMultiSystems");
    final int _cursorIndexOfCarLT3Systems = CursorUtil.getColumnIndex(cursor, "carLT3Systems");
    final long _tmpId;
    // A missing id column yields 0, the same value that nullif treats as "no id yet", so such an
    // object would be inserted as a new row.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0L;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    // Two separate cases give null: the column was not selected (-1), or it was selected but holds
    // SQL NULL.
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfName))) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpBrand;
    if (_cursorIndexOfBrand == -1) {
      _tmpBrand = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfBrand))) {
        _tmpBrand = null;
      } else {
        _tmpBrand = cursor.getString(_cursorIndexOfBrand);
      }
    }
    final String _tmpVin;
    if (_cursorIndexOfVin == -1) {
      _tmpVin = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfVin))) {
        _tmpVin = null;
      } else {
        _tmpVin = cursor.getString(_cursorIndexOfVin);
      }
    }
    final String _tmpYear;
    if (_cursorIndexOfYear == -1) {
      _tmpYear = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfYear))) {
        _tmpYear = null;
      } else {
        _tmpYear = cursor.getString(_cursorIndexOfYear);
      }
    }
    final String _tmpMaker;
    if (_cursorIndexOfMaker == -1) {
      _tmpMaker = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfMaker))) {
        _tmpMaker = null;
      } else {
        _tmpMaker = cursor.getString(_cursorIndexOfMaker);
      }
    }
    final String _tmpCarType;
    if (_cursorIndexOfCarType == -1) {
      _tmpCarType = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfCarType))) {
        _tmpCarType = null;
      } else {
        _tmpCarType = cursor.getString(_cursorIndexOfCarType);
      }
    }
    final String _tmpEngineCapacity;
    if (_cursorIndexOfEngineCapacity == -1) {
      _tmpEngineCapacity = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfEngineCapacity))) {
        _tmpEngineCapacity = null;
      } else {
        _tmpEngineCapacity = cursor.getString(_cursorIndexOfEngineCapacity);
      }
    }
    final String _tmpDisplacement;
    if (_cursorIndexOfDisplacement == -1) {
      _tmpDisplacement = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfDisplacement))) {
        _tmpDisplacement = null;
      } else {
        _tmpDisplacement = cursor.getString(_cursorIndexOfDisplacement);
      }
    }
    final String _tmpTransType;
    if (_cursorIndexOfTransType == -1) {
      _tmpTransType = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfTransType))) {
        _tmpTransType = null;
      } else {
        _tmpTransType = cursor.getString(_cursorIndexOfTransType);
      }
    }
    final String _tmpDriverType;
    if (_cursorIndexOfDriverType == -1) {
      _tmpDriverType = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfDriverType))) {
        _tmpDriverType = null;
      } else {
        _tmpDriverType = cursor.getString(_cursorIndexOfDriverType);
      }
    }
    final String _tmpFuelGrade;
    if (_cursorIndexOfFuelGrade == -1) {
      _tmpFuelGrade = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfFuelGrade))) {
        _tmpFuelGrade = null;
      } else {
        _tmpFuelGrade = cursor.getString(_cursorIndexOfFuelGrade);
      }
    }
    // Integer columns are read with getInt and boxed. A NULL stays null rather than 0, so callers
    // can tell "unset" from zero.
    final Integer _tmpMakeInt;
    if (_cursorIndexOfMakeInt == -1) {
      _tmpMakeInt = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfMakeInt))) {
        _tmpMakeInt = null;
      } else {
        _tmpMakeInt = cursor.getInt(_cursorIndexOfMakeInt);
      }
    }
    final String _tmpFastInit;
    if (_cursorIndexOfFastInit == -1) {
      _tmpFastInit = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfFastInit))) {
        _tmpFastInit = null;
      } else {
        _tmpFastInit = cursor.getString(_cursorIndexOfFastInit);
      }
    }
    final Integer _tmpCarTypeInt;
    if (_cursorIndexOfCarTypeInt == -1) {
      _tmpCarTypeInt = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfCarTypeInt))) {
        _tmpCarTypeInt = null;
      } else {
        _tmpCarTypeInt = cursor.getInt(_cursorIndexOfCarTypeInt);
      }
    }
    final Integer _tmpFuelInt;
    if (_cursorIndexOfFuelInt == -1) {
      _tmpFuelInt = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfFuelInt))) {
        _tmpFuelInt = null;
      } else {
        _tmpFuelInt = cursor.getInt(_cursorIndexOfFuelInt);
      }
    }
    final String _tmpEmissionStandard;
    if (_cursorIndexOfEmissionStandard == -1) {
      _tmpEmissionStandard = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfEmissionStandard))) {
        _tmpEmissionStandard = null;
      } else {
        _tmpEmissionStandard = cursor.getString(_cursorIndexOfEmissionStandard);
      }
    }
    final String _tmpLevel;
    if (_cursorIndexOfLevel == -1) {
      _tmpLevel = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfLevel))) {
        _tmpLevel = null;
      } else {
        _tmpLevel = cursor.getString(_cursorIndexOfLevel);
      }
    }
    final List<String> _tmpCarEcuIdAndSupSys;
    // For converted columns a missing column gives null without calling the converter, but a
    // selected NULL column is still passed to the converter as a null string, so the field's value
    // then depends on stringToList's handling of null.
    if (_cursorIndexOfCarEcuIdAndSupSys == -1) {
      _tmpCarEcuIdAndSupSys = null;
    } else {
      final String _tmp;
      if ((cursor.isNull(_cursorIndexOfCarEcuIdAndSupSys))) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCarEcuIdAndSupSys);
      }
      _tmpCarEcuIdAndSupSys = __stringListConverters.stringToList(_tmp);
    }
    final List<Long> _tmpDeviceIds;
    if (_cursorIndexOfDeviceIds == -1) {
      _tmpDeviceIds = null;
    } else {
      final String _tmp_1;
      if ((cursor.isNull(_cursorIndexOfDeviceIds))) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfDeviceIds);
      }
      // Reverses longToString from the binding code; the stored text must be in the form that
      // converter writes.
      _tmpDeviceIds = __longListConverters.longToList(_tmp_1);
    }
    final List<Integer> _tmpAllowPids;
    if (_cursorIndexOfAllowPids == -1) {
      _tmpAllowPids = null;
    } else {
      final String _tmp_2;
      if ((cursor.isNull(_cursorIndexOfAllowPids))) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfAllowPids);
      }
      // allowPids and allowFreeze both go through the int-list converter, matching how they were
      // written.
      _tmpAllowPids = __intListConverters.intToList(_tmp_2);
    }
    final List<Integer> _tmpAllowFreeze;
    if (_cursorIndexOfAllowFreeze == -1) {
      _tmpAllowFreeze = null;
    } else {
      final String _tmp_3;
      if ((cursor.isNull(_cursorIndexOfAllowFreeze))) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfAllowFreeze);
      }
      _tmpAllowFreeze = __intListConverters.intToList(_tmp_3);
    }
    final Map<String, InputMode> _tmpInputMode;
    if (_cursorIndexOfInputMode == -1) {
      _tmpInputMode = null;
    } else {
      final String _tmp_4;
      if ((cursor.isNull(_cursorIndexOfInputMode))) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfInputMode);
      }
      // Rebuilds the map of string keys to InputMode from the stored text; as with the lists, a
      // NULL column still reaches the converter.
      _tmpInputMode = __inputModeMapConverters.inputModeToMap(_tmp_4);
    }
    final String _tmpCreationTime;
    if (_cursorIndexOfCreationTime == -1) {
      _tmpCreationTime = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfCreationTime))) {
        _tmpCreationTime = null;
      } else {
        _tmpCreationTime = cursor.getString(_cursorIndexOfCreationTime);
      }
    }
    final String _tmpUpdateTime;
    if (_cursorIndexOfUpdateTime == -1) {
      _tmpUpdateTime = null;
    } else {
      if ((cursor.isNull(_cursorIndexOfUpdateTime))) {
        _tmpUpdateTime = null;
      } else {
        _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
      }
    }
    final List<String> _tmpCarSystems;
    if (_cursorIndexOfCarSystems == -1) {
      _tmpCarSystems = null;
    } else {
      final String _tmp_5;
      if ((cursor.isNull(_cursorIndexOfCarSystems))) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfCarSystems);
      }
      _tmpCarSystems = __stringListConverters.stringToList(_tmp_5);
    }
    final List<String> _tmpCarMultiSystems;
    if (_cursorIndexOfCarMultiSystems == -1) {
      _tmpCarMultiSystems = null;
    } else {
      final String _tmp_6;
      if ((cursor.isNull(_cursorIndexOfCarMultiSystems))) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfCarMultiSystems);
      }
      _tmpCarMultiSystems = __stringListConverters.stringToList(_tmp_6);
    }
    final List<String> _tmpCarLT3Systems;
    if (_cursorIndexOfCarLT3Systems == -1) {
      _tmpCarLT3Systems = null;
    } else {
      final String _tmp_7;
      if ((cursor.isNull(_cursorIndexOfCarLT3Systems))) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfCarLT3Systems);
      }
      _tmpCarLT3Systems = __stringListConverters.stringToList(_tmp_7);
    }
    // Constructor arguments are passed by position in the column order of the table, so adding or
    // reordering a column means changing this call, both bind() methods and the two SQL strings
    // together.
    final com.telmeno.suichebao.db.vehicle.entity.VehicleL _result = new com.telmeno.suichebao.db.vehicle.entity.VehicleL(_tmpId,_tmpName,_tmpBrand,_tmpVin,_tmpYear,_tmpMaker,_tmpCarType,_tmpEngineCapacity,_tmpDisplacement,_tmpTransType,_tmpDriverType,_tmpFuelGrade,_tmpMakeInt,_tmpFastInit,_tmpCarTypeInt,_tmpFuelInt,_tmpEmissionStandard,_tmpLevel,_tmpCarEcuIdAndSupSys,_tmpDeviceIds,_tmpAllowPids,_tmpAllowFreeze,_tmpInputMode,_tmpCreationTime,_tmpUpdateTime,_tmpCarSystems,_tmpCarMultiSystems,_tmpCarLT3Systems);
    return _result;
  }
}
