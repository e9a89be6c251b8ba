/*
 * Reads and writes rows of the bluetooth_devices_db table as BluetoothDevices objects on top of a
 * Room database. The constructor builds three statement adapters: insert-or-replace, delete by id,
 * and update by id. The insert, delete and update methods each run one of these adapters inside
 * their own transaction, which commits only if the adapter call returns without throwing. The do*
 * methods take a caller-built SupportSQLiteQuery and either map its rows through _readCursor or
 * read one int from the first column. Every method first asserts it is not running inside a
 * suspending transaction.
 */
package dao3;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.device.dao.BluetoothDevicesDao;
import com.telmeno.suichebao.db.device.entity.BluetoothDevices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BluetoothDevicesDaoImpl extends BluetoothDevicesDao {
  // Database that all three adapters and every query use; each transaction begins and ends on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfBluetoothDevices;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfBluetoothDevices;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfBluetoothDevices;

  public BluetoothDevicesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because the id goes through nullif(?, 0), an id of 0 reaches the table as NULL rather than
    // 0, while an id such as 5 is written as 5; under INSERT OR REPLACE a conflicting existing row
    // is removed before the new one is written.
    this.__insertionAdapterOfBluetoothDevices = new EntityInsertionAdapter<BluetoothDevices>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bluetooth_devices_db` (`id`,`devicesName`,`mac`,`sn`,`firmwareVer`,`hardwareVer`,`creationTime`,`connectTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevices value) {
        // Parameter positions 1 to 9 must follow the column order in the query above; the long id
        // needs no null check, but each String getter is tested, since bindString cannot take null
        // and bindNull stores SQL NULL instead.
        stmt.bindLong(1, value.getId());
        if (value.getDevicesName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevicesName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMac());
        }
        if (value.getSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSn());
        }
        if (value.getFirmwareVer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVer());
        }
        if (value.getHardwareVer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHardwareVer());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationTime());
        }
        if (value.getConnectTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConnectTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateTime());
        }
      }
    };
    // Only getId is bound, so the other fields of the passed object play no part in choosing the
    // row to delete.
    this.__deletionAdapterOfBluetoothDevices = new EntityDeletionOrUpdateAdapter<BluetoothDevices>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bluetooth_devices_db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevices value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Every column, id included, is set from the object, and the row is matched on the same id, so
    // the key never changes; UPDATE OR ABORT stops the statement on a constraint violation.
    this.__updateAdapterOfBluetoothDevices = new EntityDeletionOrUpdateAdapter<BluetoothDevices>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bluetooth_devices_db` SET `id` = ?,`devicesName` = ?,`mac` = ?,`sn` = ?,`firmwareVer` = ?,`hardwareVer` = ?,`creationTime` = ?,`connectTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BluetoothDevices value) {
        // Positions 1 to 9 mirror the insert binding so the same null handling applies to each
        // String column.
        stmt.bindLong(1, value.getId());
        if (value.getDevicesName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevicesName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMac());
        }
        if (value.getSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSn());
        }
        if (value.getFirmwareVer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVer());
        }
        if (value.getHardwareVer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHardwareVer());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationTime());
        }
        if (value.getConnectTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConnectTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateTime());
        }
        // Parameter 10 feeds the WHERE clause and reuses the getId value bound at position 1.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  // Inserts the whole list in one transaction and returns one row id per element in input order;
  // if any insert throws, endTransaction runs without setTransactionSuccessful and the whole batch
  // is rolled back.
  @Override
  public List<Long> insert(List<BluetoothDevices> bluetoothDevices) {
    // Room check that this blocking call is not made while a suspending transaction is open on the
    // database.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBluetoothDevices.insertAndReturnIdsList(bluetoothDevices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row mapped through _readCursor, or null when the query yields no rows; any
  // further rows are ignored.
  @Override
  public BluetoothDevices doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and the null signal means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    final BluetoothDevices bluetoothDevices;
    try {
      if(_cursor.moveToFirst()) {
        bluetoothDevices= _readCursor(_cursor);
      } else {
        bluetoothDevices= null;
      }

      return bluetoothDevices;
    } finally {
      // Closing in finally releases the cursor on every path, including when _readCursor throws.
      _cursor.close();
    }
  }

  // Runs the DELETE as a write statement and returns how many rows it removed.
  @Override
  public int doDeleteAll(SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  // Runs the DELETE as a write statement and returns how many rows it removed.
  @Override
  public int doDeleteByParams(SupportSQLiteQuery query) {
    return executeDelete(__db, query);
  }

  // Maps every row in cursor order; an empty result gives an empty list, never null.
  @Override
  public List<BluetoothDevices> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized with the row count so that adding items does not cause it to grow.
      final List<BluetoothDevices> _result = new ArrayList<BluetoothDevices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevices _item;
        _item = _readCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Same row-by-row mapping as doFindAll; any filtering comes only from the query passed in.
  @Override
  public List<BluetoothDevices> doFindList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BluetoothDevices> _result = new ArrayList<BluetoothDevices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevices _item;
        _item = _readCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Any row limit comes from the query itself; this method just maps every row it returns.
  @Override
  public List<BluetoothDevices> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BluetoothDevices> _result = new ArrayList<BluetoothDevices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevices _item;
        _item = _readCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Row order is whatever the query's ordering produces, because rows are appended in cursor
  // order.
  @Override
  public List<BluetoothDevices> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BluetoothDevices> _result = new ArrayList<BluetoothDevices>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BluetoothDevices _item;
        _item = _readCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the row id the adapter reports for the single inserted object, committed in its own
  // transaction.
  @Override
  public long insert(BluetoothDevices bluetoothDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBluetoothDevices.insertAndReturnId(bluetoothDevices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per argument, in argument order; all inserts share one transaction, so a
  // failure rolls back every one of them.
  @Override
  public long[] insert(BluetoothDevices... bluetoothDevices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBluetoothDevices.insertAndReturnIdsArray(bluetoothDevices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id inside a transaction; an object whose id matches no row deletes nothing, and
  // nothing is reported back.
  @Override
  public void delete(BluetoothDevices arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBluetoothDevices.handle(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed across all arguments; an id with no matching row adds
  // 0, so updating ids 1 and 99 when only 1 exists returns 1.
  @Override
  public int update(BluetoothDevices... arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfBluetoothDevices.handleMultiple(arg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed by this DAO
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the row the cursor is already on without moving it, so callers must position it first.
  // Column indices are looked up by name on every call, which lets a query that selects only some
  // columns still be mapped.
  public final BluetoothDevices _readCursor(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfDevicesName = CursorUtil.getColumnIndex(cursor, "devicesName");
    final int _cursorIndexOfMac = CursorUtil.getColumnIndex(cursor, "mac");
    final int _cursorIndexOfSn = CursorUtil.getColumnIndex(cursor, "sn");
    final int _cursorIndexOfFirmwareVer = CursorUtil.getColumnIndex(cursor, "firmwareVer");
    final int _cursorIndexOfHardwareVer = CursorUtil.getColumnIndex(cursor, "hardwareVer");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(cursor, "creationTime");
    final int _cursorIndexOfConnectTime = CursorUtil.getColumnIndex(cursor, "connectTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    long _tmpId;
    // -1 is CursorUtil's result for a column the query did not select; a missing id then defaults
    // to 0.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    String _tmpDevicesName;
    if (_cursorIndexOfDevicesName == -1) {
      _tmpDevicesName = null;
    } else {
      // SQL NULL is kept as null instead of being read with getString.
      if (cursor.isNull(_cursorIndexOfDevicesName)) {
        _tmpDevicesName = null;
      } else {
        _tmpDevicesName = cursor.getString(_cursorIndexOfDevicesName);
      }
    }
    String _tmpMac;
    if (_cursorIndexOfMac == -1) {
      _tmpMac = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMac)) {
        _tmpMac = null;
      } else {
        _tmpMac = cursor.getString(_cursorIndexOfMac);
      }
    }
    String _tmpSn;
    if (_cursorIndexOfSn == -1) {
      _tmpSn = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSn)) {
        _tmpSn = null;
      } else {
        _tmpSn = cursor.getString(_cursorIndexOfSn);
      }
    }
    String _tmpFirmwareVer;
    if (_cursorIndexOfFirmwareVer == -1) {
      _tmpFirmwareVer = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFirmwareVer)) {
        _tmpFirmwareVer = null;
      } else {
        _tmpFirmwareVer = cursor.getString(_cursorIndexOfFirmwareVer);
      }
    }
    String _tmpHardwareVer;
    if (_cursorIndexOfHardwareVer == -1) {
      _tmpHardwareVer = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHardwareVer)) {
        _tmpHardwareVer = null;
      } else {
        _tmpHardwareVer = cursor.getString(_cursorIndexOfHardwareVer);
      }
    }
    String _tmpCreationTime;
    if (_cursorIndexOfCreationTime == -1) {
      _tmpCreationTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreationTime)) {
        _tmpCreationTime = null;
      } else {
        _tmpCreationTime = cursor.getString(_cursorIndexOfCreationTime);
      }
    }
    String _tmpConnectTime;
    if (_cursorIndexOfConnectTime == -1) {
      _tmpConnectTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfConnectTime)) {
        _tmpConnectTime = null;
      } else {
        _tmpConnectTime = cursor.getString(_cursorIndexOfConnectTime);
      }
    }
    String _tmpUpdateTime;
    if (_cursorIndexOfUpdateTime == -1) {
      _tmpUpdateTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUpdateTime)) {
        _tmpUpdateTime = null;
      } else {
        _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
      }
    }
    // Values are passed by position, so their order must match the BluetoothDevices constructor's
    // parameter order.
    final BluetoothDevices item = new BluetoothDevices(_tmpId,_tmpDevicesName,_tmpMac,_tmpSn,_tmpFirmwareVer,_tmpHardwareVer,_tmpCreationTime,_tmpConnectTime,_tmpUpdateTime);
    return item;
  }
}
