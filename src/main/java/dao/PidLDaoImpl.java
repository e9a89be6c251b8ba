/*
 * Implements the PidL data-access methods on Room for the pid_db table. The constructor builds
 * three statement adapters, for insert-or-replace, delete by id and update by id. Each write
 * method wraps its adapter call in a transaction that commits only once setTransactionSuccessful
 * is reached. The do-prefixed read methods run queries built by the caller and map each row
 * through __entityCursorConverter_PidL, which tolerates missing columns. findPidListByPids builds
 * its own IN query with one placeholder per id and requires every column; all cursors are closed
 * in finally blocks.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.pid.dao.PidLDao;
import com.telmeno.suichebao.db.pid.entity.PidL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PidLDaoImpl extends PidLDao {
    /**
     * The database shared by all adapters and queries; every method checks that it is not inside a
     * suspending transaction before touching it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfPidL;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPidL;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfPidL;

    /**
     * Builds the adapters once, so each reuses its statement across calls; each bind fills
     * placeholders in the order of the column list in its SQL.
     */
    public PidLDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPidL = new EntityInsertionAdapter<PidL>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 to the table as NULL, letting SQLite choose the
                // key for a new row instead of storing 0; OR REPLACE swaps out any existing row
                // that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `pid_db` (`id`,`pid`,`longName`,`shortName`,`units`,`max`,`min`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PidL value) {
        // Placeholders follow the column list: 1 id, 2 pid, 3 longName, 4 shortName, 5 units, 6
        // max, 7 min, 8 creationTime, 9 updateTime. Nullable values bind NULL explicitly, while
        // id, max and min always bind a number.
        stmt.bindLong(1, value.getId());
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        if (value.getLongName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        if (value.getUnits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnits());
        }
        // max and min are bound through bindLong; the int values widen without loss.
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getMin());
        if (value.getCreationTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateTime());
        }
            }
        };
        this.__deletionAdapterOfPidL = new EntityDeletionOrUpdateAdapter<PidL>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pid_db` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PidL value) {
        // Only the id picks the row to delete; the entity's other fields are ignored.
        stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPidL = new EntityDeletionOrUpdateAdapter<PidL>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT fails the statement on a constraint violation, and the exception leaves
                // the surrounding transaction uncommitted. The id is both set and matched with the
                // same value, so an update never moves a row to another id.
                return "UPDATE OR ABORT `pid_db` SET `id` = ?,`pid` = ?,`longName` = ?,`shortName` = ?,`units` = ?,`max` = ?,`min` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PidL value) {
        stmt.bindLong(1, value.getId());
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        if (value.getLongName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        if (value.getUnits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnits());
        }
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getMin());
        if (value.getCreationTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateTime());
        }
        // Placeholder 10 is the WHERE id and receives the same id as placeholder 1.
        stmt.bindLong(10, value.getId());
            }
        };
    }

    @Override
    public long insert(final PidL pidL) {
        // Rejects calls made from inside a suspending transaction before opening this blocking
        // one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite gives the written row; an exception skips
            // setTransactionSuccessful, so endTransaction rolls the insert back.
            long _result = __insertionAdapterOfPidL.insertAndReturnId(pidL);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(final PidL... pidL) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any of them discards the whole
            // batch; the ids come back in the order the entities were given.
            long[] _result = __insertionAdapterOfPidL.insertAndReturnIdsArray(pidL);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final List<PidL> pidL) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the array form, returning the ids as a list.
            List<Long> _result = __insertionAdapterOfPidL.insertAndReturnIdsList(pidL);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PidL pidL) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle reports the number of rows deleted, which is dropped here; an id with no row
            // deletes nothing and raises no error.
            __deletionAdapterOfPidL.handle(pidL);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final PidL... pidL) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple returns the total rows changed across all entities, so an entity
            // whose id has no row adds 0 to the count.
            _total += __updateAdapterOfPidL.handleMultiple(pidL);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PidL doFind(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        // Runs the passed query as given, without copying the cursor and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
            // Only the first row is read; any further rows are ignored, and an empty result gives
            // null.
            if (_cursor.moveToFirst()) {
                return __entityCursorConverter_PidL(_cursor);
            } else {
                return null;
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public int doDeleteAll(final SupportSQLiteQuery sql) {
        return executeDelete(__db, sql);
    }

    @Override
    public int doDeleteByParams(final SupportSQLiteQuery sql) {
        return executeDelete(__db, sql);
    }

    @Override
    public List<PidL> doFindAll(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
            // Presizes the list to the row count and appends rows in cursor order; an empty result
            // gives an empty list, never null.
            final List<PidL> _result = new ArrayList<PidL>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PidL _item;
                _item = __entityCursorConverter_PidL(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<PidL> doFindList(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
            // Same mapping as doFindAll; any filtering comes only from the passed query.
            final List<PidL> _result = new ArrayList<PidL>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PidL _item;
                _item = __entityCursorConverter_PidL(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<PidL> doQueryByLimit(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
            // Same mapping as doFindAll; the limit itself must be written into the passed query.
            final List<PidL> _result = new ArrayList<PidL>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PidL _item;
                _item = __entityCursorConverter_PidL(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<PidL> doQueryByOrder(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
            // Same mapping as doFindAll; the ordering comes only from the passed query.
            final List<PidL> _result = new ArrayList<PidL>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PidL _item;
                _item = __entityCursorConverter_PidL(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<PidL> findPidListByPids(final List<Integer> pids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For three ids the SQL becomes SELECT * FROM pid_db WHERE pid_db.pid IN (?,?,?), and the
        // loop below binds them to placeholders 1, 2 and 3.
        _stringBuilder.append("SELECT * FROM pid_db WHERE pid_db.pid IN (");
        final int _inputSize = pids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders so the statement has a slot for
        // every bound id.
        final int _argCount = 0 + _inputSize;
        // acquire takes a statement from Room's shared pool, and the finally block releases it
        // back after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : pids) {
            // A null id binds NULL, which never compares equal under SQL IN, so it matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Unlike the converter, these lookups throw when a column is absent, and they are
            // resolved once before the loop rather than per row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
            final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
            final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Rows come back in the order SQLite yields, not the order of pids, and a duplicated
            // id in the list does not duplicate rows.
            final List<PidL> _result = new ArrayList<PidL>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PidL _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Integer _tmpPid;
                if (_cursor.isNull(_cursorIndexOfPid)) {
                    _tmpPid = null;
                } else {
                    _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                }
                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpUnits;
                if (_cursor.isNull(_cursorIndexOfUnits)) {
                    _tmpUnits = null;
                } else {
                    _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
                }
                final int _tmpMax;
                _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                final int _tmpMin;
                _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                final String _tmpCreationTime;
                if (_cursor.isNull(_cursorIndexOfCreationTime)) {
                    _tmpCreationTime = null;
                } else {
                    _tmpCreationTime = _cursor.getString(_cursorIndexOfCreationTime);
                }
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _item_1 = new PidL(_tmpId,_tmpPid,_tmpLongName,_tmpShortName,_tmpUnits,_tmpMax,_tmpMin,_tmpCreationTime,_tmpUpdateTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up each column by name and falls back to 0 for id, max and min and to null for the
     * rest when a column is missing, so a query selecting only some columns still yields an
     * entity. The lookups are repeated for every row.
     */
    public final PidL __entityCursorConverter_PidL(
            Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfPid = CursorUtil.getColumnIndex(cursor, "pid");
        final int _cursorIndexOfLongName = CursorUtil.getColumnIndex(cursor, "longName");
        final int _cursorIndexOfShortName = CursorUtil.getColumnIndex(cursor, "shortName");
        final int _cursorIndexOfUnits = CursorUtil.getColumnIndex(cursor, "units");
        final int _cursorIndexOfMax = CursorUtil.getColumnIndex(cursor, "max");
        final int _cursorIndexOfMin = CursorUtil.getColumnIndex(cursor, "min");
        final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(cursor, "creationTime");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");

        final long _tmpId;
        // getColumnIndex reports -1 for a column the cursor does not have.
        if (_cursorIndexOfId == -1) {
            _tmpId = 0;
        } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpPid;
        if (_cursorIndexOfPid == -1) {
            _tmpPid = null;
        } else {
            if (cursor.isNull(_cursorIndexOfPid)) {
                _tmpPid = null;
            } else {
                _tmpPid = cursor.getInt(_cursorIndexOfPid);
            }
        }
        final String _tmpLongName;
        if (_cursorIndexOfLongName == -1) {
            _tmpLongName = null;
        } else {
            if (cursor.isNull(_cursorIndexOfLongName)) {
                _tmpLongName = null;
            } else {
                _tmpLongName = cursor.getString(_cursorIndexOfLongName);
            }
        }
        final String _tmpShortName;
        if (_cursorIndexOfShortName == -1) {
            _tmpShortName = null;
        } else {
            if (cursor.isNull(_cursorIndexOfShortName)) {
                _tmpShortName = null;
            } else {
                _tmpShortName = cursor.getString(_cursorIndexOfShortName);
            }
        }
        final String _tmpUnits;
        if (_cursorIndexOfUnits == -1) {
            _tmpUnits = null;
        } else {
            if (cursor.isNull(_cursorIndexOfUnits)) {
                _tmpUnits = null;
            } else {
                _tmpUnits = cursor.getString(_cursorIndexOfUnits);
            }
        }
        final int _tmpMax;
        if (_cursorIndexOfMax == -1) {
            _tmpMax = 0;
        } else {
            _tmpMax = cursor.getInt(_cursorIndexOfMax);
        }
        final int _tmpMin;
        if (_cursorIndexOfMin == -1) {
            _tmpMin = 0;
        } else {
            _tmpMin = cursor.getInt(_cursorIndexOfMin);
        }
        final String _tmpCreationTime;
        if (_cursorIndexOfCreationTime == -1) {
            _tmpCreationTime = null;
        } else {
            if (cursor.isNull(_cursorIndexOfCreationTime)) {
                _tmpCreationTime = null;
            } else {
                _tmpCreationTime = cursor.getString(_cursorIndexOfCreationTime);
            }
        }
        final String _tmpUpdateTime;
        if (_cursorIndexOfUpdateTime == -1) {
            _tmpUpdateTime = null;
        } else {
            if (cursor.isNull(_cursorIndexOfUpdateTime)) {
                _tmpUpdateTime = null;
            } else {
                _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
            }
        }
        final PidL _result = new PidL(_tmpId,_tmpPid,_tmpLongName,_tmpShortName,_tmpUnits,_tmpMax,_tmpMin,_tmpCreationTime,_tmpUpdateTime);
        return _result;
    }

    /**
     * Reports that no type converters are needed, since every column is read as a long, an int or
     * a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
