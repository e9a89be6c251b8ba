/*
 * Maps battery check records to and from the battery_check_info table. Writes use three adapters
 * built once in the constructor: insert-or-replace, delete by id, and update by id. Each write
 * runs in its own transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction in the finally block. Reads take a query built by the caller, run it through
 * DBUtil.query, and turn each row into a BatteryCheckInfo via
 * __entityCursorConverterOfBatteryCheckInfo, always closing the cursor. Every public call first
 * asserts that it is not inside a suspending transaction.
 */
package db.battery;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.battery.dao.BatteryCheckInfoDao;
import com.telmeno.suichebao.db.battery.entity.BatteryCheckInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO bound to one database; all four fields are assigned once in the constructor and
 * shared by every call afterwards.
 */
@SuppressWarnings("unchecked")
public final class BatteryCheckInfoDaoImpl extends BatteryCheckInfoDao {
  /**
   * Database whose transactions and queries every method in this class uses.
   */
  public final RoomDatabase __db;

  /**
   * Binds all twelve columns in table order; with INSERT OR REPLACE, a row whose id already exists
   * is replaced rather than raising a conflict.
   */
  public final EntityInsertionAdapter<BatteryCheckInfo> __insertionAdapterOfBatteryCheckInfo;

  /**
   * Issues the delete-by-id statement, binding only the id.
   */
  public final EntityDeletionOrUpdateAdapter<BatteryCheckInfo> __deletionAdapterOfBatteryCheckInfo;

  /**
   * Issues the update statement that rewrites every column of the row with a matching id.
   */
  public final EntityDeletionOrUpdateAdapter<BatteryCheckInfo> __updateAdapterOfBatteryCheckInfo;

  /**
   * Builds the three adapters, each pairing its SQL text with a binder that fills the placeholders
   * from one entity.
   */
  public BatteryCheckInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatteryCheckInfo = new EntityInsertionAdapter<BatteryCheckInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `battery_check_info` (`id`,`bat_name`,`type`,`standard`,`rated_voltage`,`rated_current`,`is_select`,`resistance`,`electric_quality`,`health_degree`,`status`,`save_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatteryCheckInfo value) {
        // Placeholders are numbered from 1 in the column order of createQuery, so reordering
        // either side means changing the other to match; every nullable field binds NULL instead
        // of a value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBatName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getStandard() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStandard());
        }
        if (value.getRatedVoltage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getRatedVoltage());
        }
        if (value.getRatedCurrent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getRatedCurrent());
        }
        // is_select is stored as an integer: true binds 1, false binds 0, and null stays NULL, so
        // all three states remain distinct in the table.
        final Integer _tmp;
        if (value.isSelect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSelect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getResistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getResistance());
        }
        if (value.getElectricQuality() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getElectricQuality());
        }
        if (value.getHealthDegree() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getHealthDegree());
        }
        // status and save time are primitives, so they are always bound as values and never as
        // NULL.
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getSaveTime());
      }
    };
    // Only the id is used for a delete; every other field of the entity is ignored.
    this.__deletionAdapterOfBatteryCheckInfo = new EntityDeletionOrUpdateAdapter<BatteryCheckInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `battery_check_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatteryCheckInfo value) {
        // A null id binds NULL, and since `id` = NULL matches no row in SQL, nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT rewrites every column of the row that matches the entity's id, including id
    // itself; if a constraint is violated, the statement is aborted.
    this.__updateAdapterOfBatteryCheckInfo = new EntityDeletionOrUpdateAdapter<BatteryCheckInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `battery_check_info` SET `id` = ?,`bat_name` = ?,`type` = ?,`standard` = ?,`rated_voltage` = ?,`rated_current` = ?,`is_select` = ?,`resistance` = ?,`electric_quality` = ?,`health_degree` = ?,`status` = ?,`save_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatteryCheckInfo value) {
        // Placeholders 1 to 12 mirror the insert binder exactly; placeholder 13 belongs to the
        // WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBatName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getStandard() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStandard());
        }
        if (value.getRatedVoltage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getRatedVoltage());
        }
        if (value.getRatedCurrent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getRatedCurrent());
        }
        final Integer _tmp;
        if (value.isSelect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSelect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getResistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getResistance());
        }
        if (value.getElectricQuality() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getElectricQuality());
        }
        if (value.getHealthDegree() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getHealthDegree());
        }
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getSaveTime());
        // The WHERE placeholder is bound from the same id, so the row is found by its current key;
        // a null id matches no row and the update counts 0.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the new row ids in list order; if any
   * insert throws, endTransaction runs without the success mark and every insert in the batch is
   * rolled back.
   */
  @Override
  public List<Long> insert(final List<BatteryCheckInfo> list) {
    // Fails fast if this blocking call is made inside a suspending transaction on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> result = __insertionAdapterOfBatteryCheckInfo.insertAndReturnIdsList(list);
      // Marking success here, before the finally block runs, is what makes endTransaction commit
      // instead of rolling back.
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BatteryCheckInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBatteryCheckInfo.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BatteryCheckInfo doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return __entityCursorConverterOfBatteryCheckInfo(_cursor);
      } else {
        return null;
      }
    } finally {
      // Closing in finally releases the cursor even when mapping a row throws.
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
  public List<BatteryCheckInfo> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sizing the list to the row count up front avoids growing it while rows are added.
      final List<BatteryCheckInfo> list = new ArrayList<BatteryCheckInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatteryCheckInfo _item;
        _item = __entityCursorConverterOfBatteryCheckInfo(_cursor);
        list.add(_item);
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BatteryCheckInfo> doFindList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BatteryCheckInfo> list = new ArrayList<BatteryCheckInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatteryCheckInfo _item;
        _item = __entityCursorConverterOfBatteryCheckInfo(_cursor);
        list.add(_item);
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BatteryCheckInfo> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BatteryCheckInfo> list = new ArrayList<BatteryCheckInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatteryCheckInfo _item;
        _item = __entityCursorConverterOfBatteryCheckInfo(_cursor);
        list.add(_item);
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BatteryCheckInfo> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BatteryCheckInfo> list = new ArrayList<BatteryCheckInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatteryCheckInfo _item;
        _item = __entityCursorConverterOfBatteryCheckInfo(_cursor);
        list.add(_item);
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int update(BatteryCheckInfo... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfBatteryCheckInfo.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(BatteryCheckInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBatteryCheckInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(BatteryCheckInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBatteryCheckInfo.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every field maps to a built-in column type, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Finds each column by name rather than by position, so queries that select only some columns
   * still map; a column that is absent gives index -1.
   */
  public final BatteryCheckInfo __entityCursorConverterOfBatteryCheckInfo(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfBatName = CursorUtil.getColumnIndex(cursor, "bat_name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfStandard = CursorUtil.getColumnIndex(cursor, "standard");
    final int _cursorIndexOfRatedVoltage = CursorUtil.getColumnIndex(cursor, "rated_voltage");
    final int _cursorIndexOfRatedCurrent = CursorUtil.getColumnIndex(cursor, "rated_current");
    final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndex(cursor, "is_select");
    final int _cursorIndexOfResistance = CursorUtil.getColumnIndex(cursor, "resistance");
    final int _cursorIndexOfElectricQuality = CursorUtil.getColumnIndex(cursor, "electric_quality");
    final int _cursorIndexOfHealthDegree = CursorUtil.getColumnIndex(cursor, "health_degree");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndex(cursor, "save_time");
    final BatteryCheckInfo _entity;
    final Long _tmpId;
    // For nullable fields, an absent column (-1) and a NULL value both become null.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpBatName;
    if (_cursorIndexOfBatName == -1 || cursor.isNull(_cursorIndexOfBatName)) {
      _tmpBatName = null;
    } else {
      _tmpBatName = cursor.getString(_cursorIndexOfBatName);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final String _tmpStandard;
    if (_cursorIndexOfStandard == -1 || cursor.isNull(_cursorIndexOfStandard)) {
      _tmpStandard = null;
    } else {
      _tmpStandard = cursor.getString(_cursorIndexOfStandard);
    }
    final Double _tmpRatedVoltage;
    if (_cursorIndexOfRatedVoltage == -1 || cursor.isNull(_cursorIndexOfRatedVoltage)) {
      _tmpRatedVoltage = null;
    } else {
      _tmpRatedVoltage = cursor.getDouble(_cursorIndexOfRatedVoltage);
    }
    final Double _tmpRatedCurrent;
    if (_cursorIndexOfRatedCurrent == -1 || cursor.isNull(_cursorIndexOfRatedCurrent)) {
      _tmpRatedCurrent = null;
    } else {
      _tmpRatedCurrent = cursor.getDouble(_cursorIndexOfRatedCurrent);
    }
    // Reverses the is_select binding: an absent column or NULL gives null, 0 gives false, and any
    // other integer gives true, so a stored 2 reads as true.
    final Boolean _tmpIsSelect;
    if (_cursorIndexOfIsSelect == -1) {
      _tmpIsSelect = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsSelect)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsSelect);
      }
      if (_tmp == null) {
        _tmpIsSelect = null;
      } else {
        _tmpIsSelect = _tmp != 0;
      }
    }
    final Double _tmpResistance;
    if (_cursorIndexOfResistance == -1 || cursor.isNull(_cursorIndexOfResistance)) {
      _tmpResistance = null;
    } else {
      _tmpResistance = cursor.getDouble(_cursorIndexOfResistance);
    }
    final Double _tmpElectricQuality;
    if (_cursorIndexOfElectricQuality == -1 || cursor.isNull(_cursorIndexOfElectricQuality)) {
      _tmpElectricQuality = null;
    } else {
      _tmpElectricQuality = cursor.getDouble(_cursorIndexOfElectricQuality);
    }
    final Double _tmpHealthDegree;
    if (_cursorIndexOfHealthDegree == -1 || cursor.isNull(_cursorIndexOfHealthDegree)) {
      _tmpHealthDegree = null;
    } else {
      _tmpHealthDegree = cursor.getDouble(_cursorIndexOfHealthDegree);
    }
    // status and save time are primitives, so an absent column falls back to 0 instead of null.
    final int _tmpStatus;
    if (_cursorIndexOfStatus != -1) {
      _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
    } else {
      _tmpStatus = 0;
    }
    final long _tmpSaveTime;
    if (_cursorIndexOfSaveTime == -1) {
      _tmpSaveTime = 0L;
    } else {
      _tmpSaveTime = cursor.getLong(_cursorIndexOfSaveTime);
    }
    // Arguments follow the constructor's parameter order, which matches the column order used by
    // the insert and update statements.
    _entity = new BatteryCheckInfo(_tmpId,_tmpBatName,_tmpType,_tmpStandard,_tmpRatedVoltage,_tmpRatedCurrent,_tmpIsSelect,_tmpResistance,_tmpElectricQuality,_tmpHealthDegree,_tmpStatus,_tmpSaveTime);
    return _entity;
  }
}
