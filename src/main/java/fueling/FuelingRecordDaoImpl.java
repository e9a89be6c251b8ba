/*
 * Stores FuelingRecord rows in the fueling_record_db table of a Room database and reads them back,
 * in the form of the other DAO implementations: insert, delete and update adapters built once in
 * the constructor, each write in its own transaction, caller-built queries mapped row by row with
 * the cursor converter at the end of the class. findDevicesIdByParams hands out a Flow that runs
 * its query again whenever the table changes.
 */
package fueling;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.fueling.dao.FuelingRecordDao;
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class FuelingRecordDaoImpl extends FuelingRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FuelingRecord> __insertionAdapterOfFuelingRecord;

  public final EntityDeletionOrUpdateAdapter<FuelingRecord> __deletionAdapterOfFuelingRecord;

  public final EntityDeletionOrUpdateAdapter<FuelingRecord> __updateAdapterOfFuelingRecord;

  public FuelingRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFuelingRecord = new EntityInsertionAdapter<FuelingRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key of a record whose id is still 0.
        return "INSERT OR REPLACE INTO `fueling_record_db` (`id`,`devicesId`,`fuelingTime`,`mileage`,`roz`,`oilPrice`,`discountAmount`,`discountType`,`amountPaid`,`isWhetherFillUp`,`oilConsumption`,`fuelAmount`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FuelingRecord value) {
        bindRecord(stmt, value);
      }
    };
    this.__deletionAdapterOfFuelingRecord = new EntityDeletionOrUpdateAdapter<FuelingRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fueling_record_db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FuelingRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFuelingRecord = new EntityDeletionOrUpdateAdapter<FuelingRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `fueling_record_db` SET `id` = ?,`devicesId` = ?,`fuelingTime` = ?,`mileage` = ?,`roz` = ?,`oilPrice` = ?,`discountAmount` = ?,`discountType` = ?,`amountPaid` = ?,`isWhetherFillUp` = ?,`oilConsumption` = ?,`fuelAmount` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FuelingRecord value) {
        bindRecord(stmt, value);
        // Placeholder 15 is the WHERE id.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  /**
   * Fills placeholders 1 to 14 in column order; the Boolean fill-up flag is stored as 1 or 0.
   */
  static void bindRecord(SupportSQLiteStatement stmt, FuelingRecord value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getDevicesId());
    bindText(stmt, 3, value.getFuelingTime());
    stmt.bindLong(4, value.getMileage());
    bindText(stmt, 5, value.getRoz());
    bindReal(stmt, 6, value.getOilPrice());
    bindReal(stmt, 7, value.getDiscountAmount());
    stmt.bindLong(8, value.getDiscountType());
    bindReal(stmt, 9, value.getAmountPaid());
    stmt.bindLong(10, value.isWhetherFillUp() ? 1 : 0);
    bindReal(stmt, 11, value.getOilConsumption());
    bindReal(stmt, 12, value.getFuelAmount());
    bindText(stmt, 13, value.getCreationTime());
    bindText(stmt, 14, value.getUpdateTime());
  }

  static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  static void bindReal(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  @Override
  public long insert(final FuelingRecord vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFuelingRecord.insertAndReturnId(vararg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FuelingRecord... vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFuelingRecord.insertAndReturnIdsArray(vararg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<FuelingRecord> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfFuelingRecord.insertAndReturnIdsList(arrayList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FuelingRecord vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFuelingRecord.handle(vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FuelingRecord... vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfFuelingRecord.handleMultiple(vararg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FuelingRecord doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // An empty result gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_FuelingRecord(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doDeleteAll(SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  @Override
  public int doDeleteByParams(SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  @Override
  public List<FuelingRecord> doFindAll(SupportSQLiteQuery query) {
    return readList(query);
  }

  @Override
  public List<FuelingRecord> doFindList(SupportSQLiteQuery query) {
    return readList(query);
  }

  @Override
  public List<FuelingRecord> doQueryByLimit(SupportSQLiteQuery query) {
    return readList(query);
  }

  @Override
  public List<FuelingRecord> doQueryByOrder(SupportSQLiteQuery query) {
    return readList(query);
  }

  private List<FuelingRecord> readList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      List<FuelingRecord> _result = new ArrayList<FuelingRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FuelingRecord(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Each collection and each change to fueling_record_db runs the query anew on Room's query
   * executor and emits the full list of that vehicle's records.
   */
  @Override
  public Flow<List<FuelingRecord>> findDevicesIdByParams(final long devicesId) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fueling_record_db"}, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fueling_record_db WHERE devicesId = ?", 1);
      _statement.bindLong(1, devicesId);
      try {
        return readList(_statement);
      } finally {
        _statement.release();
      }
    });
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks each column up by name, so a query may select any subset: a missing number column gives
   * 0 (false for the flag) and a missing or NULL text or real column gives null.
   */
  public final FuelingRecord __entityCursorConverter_FuelingRecord(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfDevicesId = CursorUtil.getColumnIndex(cursor, "devicesId");
    final int _cursorIndexOfFuelingTime = CursorUtil.getColumnIndex(cursor, "fuelingTime");
    final int _cursorIndexOfMileage = CursorUtil.getColumnIndex(cursor, "mileage");
    final int _cursorIndexOfRoz = CursorUtil.getColumnIndex(cursor, "roz");
    final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndex(cursor, "oilPrice");
    final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(cursor, "discountAmount");
    final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndex(cursor, "discountType");
    final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndex(cursor, "amountPaid");
    final int _cursorIndexOfIsWhetherFillUp = CursorUtil.getColumnIndex(cursor, "isWhetherFillUp");
    final int _cursorIndexOfOilConsumption = CursorUtil.getColumnIndex(cursor, "oilConsumption");
    final int _cursorIndexOfFuelAmount = CursorUtil.getColumnIndex(cursor, "fuelAmount");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(cursor, "creationTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    return new FuelingRecord(
        _cursorIndexOfId == -1 ? 0L : cursor.getLong(_cursorIndexOfId),
        _cursorIndexOfDevicesId == -1 ? 0L : cursor.getLong(_cursorIndexOfDevicesId),
        readText(cursor, _cursorIndexOfFuelingTime),
        _cursorIndexOfMileage == -1 ? 0L : cursor.getLong(_cursorIndexOfMileage),
        readText(cursor, _cursorIndexOfRoz),
        readReal(cursor, _cursorIndexOfOilPrice),
        readReal(cursor, _cursorIndexOfDiscountAmount),
        _cursorIndexOfDiscountType == -1 ? 0 : cursor.getInt(_cursorIndexOfDiscountType),
        readReal(cursor, _cursorIndexOfAmountPaid),
        _cursorIndexOfIsWhetherFillUp != -1 && cursor.getInt(_cursorIndexOfIsWhetherFillUp) != 0,
        readReal(cursor, _cursorIndexOfOilConsumption),
        readReal(cursor, _cursorIndexOfFuelAmount),
        readText(cursor, _cursorIndexOfCreationTime),
        readText(cursor, _cursorIndexOfUpdateTime));
  }

  static String readText(Cursor cursor, int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  static Double readReal(Cursor cursor, int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getDouble(index);
  }
}
