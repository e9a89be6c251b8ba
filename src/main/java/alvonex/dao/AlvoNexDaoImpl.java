/*
 * Stores AlvoNex rows in the more_functions_db table of a Room database and reads them back.
 * The constructor builds three statement adapters once: insert, delete and update. Each adapter
 * holds its SQL and binds an entity's fields to the placeholders, and each write method wraps its
 * adapter call in its own transaction. The read methods run a caller-built SupportSQLiteQuery
 * through DBUtil.query and map each row with the shared cursor converter at the end of the class.
 * Every public method first asserts that it is not running inside a suspending transaction on the
 * same database.
 */
package alvonex.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.more.dao.AlvoNexDao;
import com.telmeno.suichebao.db.more.entity.AlvoNex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlvoNexDaoImpl extends AlvoNexDao {
  /**
   * The one database that all adapters, transactions and queries in this class go through.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AlvoNex> __insertionAdapterOfAlvoNex;

  public final EntityDeletionOrUpdateAdapter<AlvoNex> __deletionAdapterOfAlvoNex;

  public final EntityDeletionOrUpdateAdapter<AlvoNex> __updateAdapterOfAlvoNex;

  public AlvoNexDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlvoNex = new EntityInsertionAdapter<AlvoNex>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid to an entity
        // that has no id yet. For example, id 0 inserts a new row, while id 5 replaces any
        // existing row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `more_functions_db` (`id`,`menuName`,`menuIcon`,`menuType`,`menuSort`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlvoNex value) {
        // Placeholder indexes start at 1 and follow the column list order. The id is always bound
        // as a long, even when it is 0, and nullif then handles that case.
        stmt.bindLong(1, value.getId());
        // Only the String fields can be null and need an explicit NULL bind; the int fields are
        // primitives.
        if (value.getMenuName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuName());
        }
        stmt.bindLong(3, value.getMenuIcon());
        stmt.bindLong(4, value.getMenuType());
        stmt.bindLong(5, value.getMenuSort());
        if (value.getCreationTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfAlvoNex = new EntityDeletionOrUpdateAdapter<AlvoNex>(__db) {
      @Override
      public String createQuery() {
        // Rows match on id alone, so the other fields of the passed entity play no part.
        return "DELETE FROM `more_functions_db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlvoNex value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlvoNex = new EntityDeletionOrUpdateAdapter<AlvoNex>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure stops the statement and throws. The surrounding
        // transaction then ends without being marked successful.
        return "UPDATE OR ABORT `more_functions_db` SET `id` = ?,`menuName` = ?,`menuIcon` = ?,`menuType` = ?,`menuSort` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlvoNex value) {
        stmt.bindLong(1, value.getId());
        if (value.getMenuName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuName());
        }
        stmt.bindLong(3, value.getMenuIcon());
        stmt.bindLong(4, value.getMenuType());
        stmt.bindLong(5, value.getMenuSort());
        if (value.getCreationTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateTime());
        }
        // The eighth placeholder is the WHERE id, bound from the same entity. An update therefore
        // rewrites the row with the entity's own id and matches nothing if no such row exists.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final AlvoNex vararg) {
    // Fails fast when called inside a suspending transaction on this database, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the rowid of the row written by the INSERT OR REPLACE statement.
      long _result = __insertionAdapterOfAlvoNex.insertAndReturnId(vararg);
      // The transaction commits only when this mark is set before endTransaction. If the insert
      // throws, the finally block still ends the transaction and the work rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final AlvoNex... vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so either every row commits or none does. The
      // array holds one rowid per argument, in argument order.
      long[] _result = __insertionAdapterOfAlvoNex.insertAndReturnIdsArray(vararg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<AlvoNex> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing commit as the array form, with ids returned in list order.
      List<Long> _result = __insertionAdapterOfAlvoNex.insertAndReturnIdsList(arrayList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AlvoNex vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is discarded, so deleting an id that is not in the table
      // does nothing and reports nothing.
      __deletionAdapterOfAlvoNex.handle(vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AlvoNex... vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and adds up the changed rows. For example,
      // three entities where one id has no row yields 2.
      int _total = __updateAdapterOfAlvoNex.handleMultiple(vararg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AlvoNex doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final AlvoNex _result;
      // Only the first row is mapped and any further rows are ignored. An empty result returns
      // null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_alvonexAlvoNex(_cursor);
      } else {
        _result = null;
      }
      return _result;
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
  public List<AlvoNex> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the row count. moveToNext starts before the first row, so every
      // row is visited, and an empty result gives an empty list rather than null.
      List<AlvoNex> _result = new ArrayList<AlvoNex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        AlvoNex _item;
        _item = __entityCursorConverter_alvonexAlvoNex(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AlvoNex> doFindList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Maps rows exactly as doFindAll does; any filtering comes from the passed query.
      List<AlvoNex> _result = new ArrayList<AlvoNex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        AlvoNex _item;
        _item = __entityCursorConverter_alvonexAlvoNex(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AlvoNex> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Any LIMIT or OFFSET must be in the passed query; this loop maps every row the cursor
      // returns.
      List<AlvoNex> _result = new ArrayList<AlvoNex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        AlvoNex _item;
        _item = __entityCursorConverter_alvonexAlvoNex(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AlvoNex> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list keeps the cursor's row order, so sorting depends on the ORDER BY in the passed
      // query.
      List<AlvoNex> _result = new ArrayList<AlvoNex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        AlvoNex _item;
        _item = __entityCursorConverter_alvonexAlvoNex(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up each column by name on every call, so a query may select any subset of columns in any
   * order. A missing column gives 0 for numbers and null for strings; for example, SELECT id,
   * menuName leaves menuIcon, menuType and menuSort at 0 and both times null.
   */
  public final AlvoNex __entityCursorConverter_alvonexAlvoNex(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfMenuName = CursorUtil.getColumnIndex(cursor, "menuName");
    final int _cursorIndexOfMenuIcon = CursorUtil.getColumnIndex(cursor, "menuIcon");
    final int _cursorIndexOfMenuType = CursorUtil.getColumnIndex(cursor, "menuType");
    final int _cursorIndexOfMenuSort = CursorUtil.getColumnIndex(cursor, "menuSort");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(cursor, "creationTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    final AlvoNex _entity;
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      // A missing id becomes 0, which the insert adapter's nullif would treat as a request for a
      // new row.
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpMenuName;
    // String fields become null when the column is missing or the stored value is SQL NULL.
    if (_cursorIndexOfMenuName == -1 || cursor.isNull(_cursorIndexOfMenuName)) {
      _tmpMenuName = null;
    } else {
      _tmpMenuName = cursor.getString(_cursorIndexOfMenuName);
    }
    final int _tmpMenuIcon;
    // The int fields test only for a missing column, not for SQL NULL.
    if (_cursorIndexOfMenuIcon == -1) {
      _tmpMenuIcon = 0;
    } else {
      _tmpMenuIcon = cursor.getInt(_cursorIndexOfMenuIcon);
    }
    final int _tmpMenuType;
    if (_cursorIndexOfMenuType == -1) {
      _tmpMenuType = 0;
    } else {
      _tmpMenuType = cursor.getInt(_cursorIndexOfMenuType);
    }
    final int _tmpMenuSort;
    if (_cursorIndexOfMenuSort == -1) {
      _tmpMenuSort = 0;
    } else {
      _tmpMenuSort = cursor.getInt(_cursorIndexOfMenuSort);
    }
    final String _tmpCreationTime;
    if (_cursorIndexOfCreationTime == -1 || cursor.isNull(_cursorIndexOfCreationTime)) {
      _tmpCreationTime = null;
    } else {
      _tmpCreationTime = cursor.getString(_cursorIndexOfCreationTime);
    }
    final String _tmpUpdateTime;
    if (_cursorIndexOfUpdateTime == -1 || cursor.isNull(_cursorIndexOfUpdateTime)) {
      _tmpUpdateTime = null;
    } else {
      _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
    }
    // The values are passed to the seven-argument constructor in table column order, which must
    // match its parameter order.
    _entity = new AlvoNex(_tmpId,_tmpMenuName,_tmpMenuIcon,_tmpMenuType,_tmpMenuSort,_tmpCreationTime,_tmpUpdateTime);
    return _entity;
  }
}
