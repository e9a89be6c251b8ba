/*
 * Maps ChinaCheckReportL objects to and from rows of the china_check_report_db table through Room.
 * The constructor builds three statement adapters: insert-or-replace, delete by id, and update by
 * id. The insert and update adapters bind the entity's 23 fields in a fixed column order, turning
 * object-valued fields into strings through the five converter fields. The write methods run these
 * adapters inside a transaction. The read methods execute a caller-supplied query, walk the cursor
 * and rebuild each row through the single cursor converter at the bottom, which reverses the same
 * string conversions, so the SQL column lists, bind positions and converter must stay in step.
 */
package daoimpl;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.Mode09Bean;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.suichebao.db.converters.StringDevicesConverters;
import com.telmeno.suichebao.db.converters.StringMode09Converters;
import com.telmeno.suichebao.db.converters.StringReadCodesDefineConverters;
import com.telmeno.suichebao.db.converters.StringSinceDTCsClearedConverters;
import com.telmeno.suichebao.db.converters.StringTroubleCodeAllConverters;
import com.telmeno.suichebao.db.device.entity.BluetoothDevices;
import com.telmeno.suichebao.db.record.dao.ChinaCheckReportLDao;
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL;
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Executes queries that arrive already built as SupportSQLiteQuery objects and maps their results.
 * Its only state is the final fields set here and in the constructor.
 */
public final class ChinaCheckReportLDaoImpl extends ChinaCheckReportLDao {
    /**
     * Each converter is used in both directions: by the insert and update binders to turn an
     * object into a string, and by the cursor converter to turn the string back. The two methods
     * of a converter have to agree for a stored value to read back unchanged.
     */
    public final StringDevicesConverters __devicesConverter = new StringDevicesConverters();
    public final StringMode09Converters __mode09Converter = new StringMode09Converters();
    public final StringTroubleCodeAllConverters __troubleCodeAllConverter = new StringTroubleCodeAllConverters();
    public final StringReadCodesDefineConverters __readCodesDefineConverter = new StringReadCodesDefineConverters();
    public final StringSinceDTCsClearedConverters __sinceDTCsClearedConverter = new StringSinceDTCsClearedConverters();
    /**
     * The database that every adapter and query runs against. The write methods also use it for
     * beginTransaction, setTransactionSuccessful and endTransaction.
     */
    public final RoomDatabase __db;
    /**
     * Removes a row by its id only, so the other fields of the passed entity play no part in which
     * row is deleted.
     */
    public final EntityDeletionOrUpdateAdapter<ChinaCheckReportL> __deletionAdapterOfChinaCheckReportL;
    /**
     * Writes all 23 columns. An entity whose id matches an existing row replaces that row.
     */
    public final EntityInsertionAdapter<ChinaCheckReportL> __insertionAdapterOfChinaCheckReportL;
    /**
     * Rewrites all 23 columns of the row whose id matches the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<ChinaCheckReportL> __updateAdapterOfChinaCheckReportL;

    /**
     * Builds each adapter once, from its SQL text and bind logic. Every later insert, delete or
     * update call reuses that adapter, binding the entity passed to it.
     */
    public ChinaCheckReportLDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChinaCheckReportL = new EntityInsertionAdapter<ChinaCheckReportL>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, an id that already exists replaces the old row instead
                // of raising a conflict. nullif(?, 0) sends an id of 0 as NULL, so an entity whose
                // id is still 0 is inserted without an explicit key value. For example, id 0 binds
                // as NULL, while id 7 binds as 7 and replaces row 7 if it exists.
                return "INSERT OR REPLACE INTO `china_check_report_db` (`id`,`bluetoothDevices`,`vehicleId`,`maker`,`realResult`,`vinSupport`,`vinNum`,`cidcvnSupport`,`onlycvnSupport`,`mode09Bean`,`obdFaultIndicator`,`obdCommonState`,`notStartCar`,`codeNum`,`imstateNum`,`imstateNumStr`,`milDistance`,`troubleCodeAllBean`,`troubleCodeDetails`,`sinceDTCsClearedBean`,`dispositionState`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChinaCheckReportL value) {
                // Positions 1 to 23 follow the column order in the INSERT text exactly. Reordering
                // either side would write values into the wrong columns without any error.
                statement.bindLong(1, value.getId());
                // Object-valued fields are serialised by their converter first. A null result is
                // bound with bindNull because bindString does not accept null.
                String tmp = ChinaCheckReportLDaoImpl.this.__devicesConverter.devicesToString(value.getBluetoothDevices());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                // Reference-typed fields get an explicit null check and are bound as SQL NULL when
                // absent. The fields bound with bindLong and no check are always written as
                // numbers.
                if (value.getVehicleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getVehicleId());
                }
                if (value.getMaker() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMaker());
                }
                // These flag and count fields go straight to bindLong, so this adapter never
                // writes NULL into their columns.
                statement.bindLong(5, value.getRealResult());
                statement.bindLong(6, value.getVinSupport());
                if (value.getVinNum() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVinNum());
                }
                statement.bindLong(8, value.getCidcvnSupport());
                statement.bindLong(9, value.getOnlycvnSupport());
                // The Mode09Bean is stored as a single text column, produced by the mode09
                // converter.
                String tmp_1 = ChinaCheckReportLDaoImpl.this.__mode09Converter.mode09BeanToString(value.getMode09Bean());
                if (tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tmp_1);
                }
                statement.bindLong(11, value.getObdFaultIndicator());
                statement.bindLong(12, value.getObdCommonState());
                statement.bindLong(13, value.getNotStartCar());
                statement.bindLong(14, value.getCodeNum());
                statement.bindLong(15, value.getImstateNum());
                if (value.getImstateNumStr() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getImstateNumStr());
                }
                if (value.getMilDistance() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMilDistance());
                }
                // The whole TroubleCodeAllBean is flattened into one text column.
                String tmp_2 = ChinaCheckReportLDaoImpl.this.__troubleCodeAllConverter.troubleCodeAllBeanToString(value.getTroubleCodeAllBean());
                if (tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_2);
                }
                // The list of ReadCodesDefineKtxBean.Data entries is stored in a single column, so
                // the entries are only readable after the converter rebuilds the list.
                String tmp_3 = ChinaCheckReportLDaoImpl.this.__readCodesDefineConverter.readCodesDefineToString(value.getTroubleCodeDetails());
                if (tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_3);
                }
                // The SinceDTCsClearedBean is likewise stored as text through its own converter.
                String tmp_4 = ChinaCheckReportLDaoImpl.this.__sinceDTCsClearedConverter.sinceDTCsClearedBeanToString(value.getSinceDTCsClearedBean());
                if (tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, tmp_4);
                }
                // The two time fields that follow are stored as strings exactly as the entity
                // holds them, with no conversion or formatting.
                statement.bindLong(21, value.getDispositionState());
                if (value.getCreationTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getCreationTime());
                }
                if (value.getUpdateTime() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getUpdateTime());
                }
            }
        };
        // The delete adapter binds only the id. If no row has that id, nothing is removed and no
        // error is raised.
        this.__deletionAdapterOfChinaCheckReportL = new EntityDeletionOrUpdateAdapter<ChinaCheckReportL>(__db) {
            @Override
            public String createQuery() {
                // The match is on the id column alone.
                return "DELETE FROM `china_check_report_db` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChinaCheckReportL value) {
                // The only bound value is the id, at position 1.
                statement.bindLong(1, value.getId());
            }
        };
        // The update adapter sets every column, id included, and matches the row on id through
        // parameter 24. Both values come from getId(), so the key of the matched row is rewritten
        // with the same value.
        this.__updateAdapterOfChinaCheckReportL = new EntityDeletionOrUpdateAdapter<ChinaCheckReportL>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception. In
                // update() that exception skips setTransactionSuccessful, so the whole batch is
                // rolled back.
                return "UPDATE OR ABORT `china_check_report_db` SET `id` = ?,`bluetoothDevices` = ?,`vehicleId` = ?,`maker` = ?,`realResult` = ?,`vinSupport` = ?,`vinNum` = ?,`cidcvnSupport` = ?,`onlycvnSupport` = ?,`mode09Bean` = ?,`obdFaultIndicator` = ?,`obdCommonState` = ?,`notStartCar` = ?,`codeNum` = ?,`imstateNum` = ?,`imstateNumStr` = ?,`milDistance` = ?,`troubleCodeAllBean` = ?,`troubleCodeDetails` = ?,`sinceDTCsClearedBean` = ?,`dispositionState` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChinaCheckReportL value) {
                // Positions 1 to 23 repeat the insert adapter's order. Any column change has to be
                // made in both adapters and in the cursor converter.
                statement.bindLong(1, value.getId());
                String tmp = ChinaCheckReportLDaoImpl.this.__devicesConverter.devicesToString(value.getBluetoothDevices());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                if (value.getVehicleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getVehicleId());
                }
                if (value.getMaker() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMaker());
                }
                statement.bindLong(5, value.getRealResult());
                statement.bindLong(6, value.getVinSupport());
                if (value.getVinNum() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVinNum());
                }
                statement.bindLong(8, value.getCidcvnSupport());
                statement.bindLong(9, value.getOnlycvnSupport());
                String tmp_1 = ChinaCheckReportLDaoImpl.this.__mode09Converter.mode09BeanToString(value.getMode09Bean());
                if (tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tmp_1);
                }
                statement.bindLong(11, value.getObdFaultIndicator());
                statement.bindLong(12, value.getObdCommonState());
                statement.bindLong(13, value.getNotStartCar());
                statement.bindLong(14, value.getCodeNum());
                statement.bindLong(15, value.getImstateNum());
                if (value.getImstateNumStr() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getImstateNumStr());
                }
                if (value.getMilDistance() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMilDistance());
                }
                String tmp_2 = ChinaCheckReportLDaoImpl.this.__troubleCodeAllConverter.troubleCodeAllBeanToString(value.getTroubleCodeAllBean());
                if (tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_2);
                }
                String tmp_3 = ChinaCheckReportLDaoImpl.this.__readCodesDefineConverter.readCodesDefineToString(value.getTroubleCodeDetails());
                if (tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_3);
                }
                String tmp_4 = ChinaCheckReportLDaoImpl.this.__sinceDTCsClearedConverter.sinceDTCsClearedBeanToString(value.getSinceDTCsClearedBean());
                if (tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, tmp_4);
                }
                // After position 23, one more parameter is bound for the WHERE clause.
                statement.bindLong(21, value.getDispositionState());
                if (value.getCreationTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getCreationTime());
                }
                if (value.getUpdateTime() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getUpdateTime());
                }
                // parameter of the WHERE clause
                statement.bindLong(24, value.getId());
            }
        };
    }

    /**
     * Returns an empty list, so the database has no provided converter instances to supply for
     * this DAO. The five converters are created directly as fields instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ChinaCheckReportL> doFindAll(SupportSQLiteQuery query) {
        // Room's check that this blocking call is not made while a suspending transaction is open,
        // which would otherwise risk deadlock.
        this.__db.assertNotSuspendingTransaction();
        // The false and null arguments ask DBUtil for no copied cursor and no cancellation signal,
        // so the live cursor is read directly.
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // The list is pre-sized to the row count. An empty result gives an empty list, never
            // null.
            List<ChinaCheckReportL> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(_cursor));
            }
            // The cursor is closed before returning on success. The catch below closes it and
            // rethrows, so a failure while mapping a row does not leave it open.
            _cursor.close();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }

    /**
     * Maps only the first row of the result and ignores any others. It returns null when the query
     * yields no rows.
     */
    @Override
    public ChinaCheckReportL doFind(SupportSQLiteQuery query) {
        ChinaCheckReportL _result;
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // moveToFirst is false for an empty cursor, which is the only path to a null result.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(_cursor);
            } else {
                _result = null;
            }
            _cursor.close();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }

    /**
     * Same mapping as doFindAll: every row in cursor order, and an empty list when nothing
     * matches.
     */
    @Override
    public List<ChinaCheckReportL> doFindList(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<ChinaCheckReportL> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(_cursor));
            }
            _cursor.close();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }

    /**
     * Inserts the list in one transaction and returns the row ids in input order. If any row
     * fails, endTransaction runs without success being marked, so none of the rows are kept.
     */
    @Override
    public List insert(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The ids come back as a list, one per element of the input list.
            List list2 = this.__insertionAdapterOfChinaCheckReportL.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return list2;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the id-only DELETE inside its own transaction.
     */
    @Override
    public void delete(ChinaCheckReportL item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle executes the bound DELETE for this one item.
            this.__deletionAdapterOfChinaCheckReportL.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the DELETE as a write statement and returns how many rows it removed.
     */
    @Override
    public int doDeleteByParams(SupportSQLiteQuery query) {
        return executeDelete(this.__db, query);
    }

    /**
     * Runs the DELETE as a write statement and returns how many rows it removed.
     */
    @Override
    public int doDeleteAll(SupportSQLiteQuery query) {
        return executeDelete(this.__db, query);
    }

    /**
     * Row order comes entirely from the supplied query. The list keeps the cursor order as it is.
     */
    @Override
    public List<ChinaCheckReportL> doQueryByOrder(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<ChinaCheckReportL> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(_cursor));
            }
            _cursor.close();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }

    /**
     * The number of rows is bounded only by the supplied query. Mapping is the same as in the
     * other list readers.
     */
    @Override
    public List<ChinaCheckReportL> doQueryByLimit(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<ChinaCheckReportL> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(_cursor));
            }
            _cursor.close();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }

    /**
     * Returns the row id that SQLite reports for the insert. For an entity with id 0, that is the
     * key chosen for the new row.
     */
    @Override
    public long insert(ChinaCheckReportL item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Because this runs inside the transaction, a thrown error leaves nothing written.
            long _result = this.__insertionAdapterOfChinaCheckReportL.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one id per item, in the same order as the varargs, from one all-or-nothing
     * transaction.
     */
    @Override
    public long[] insert(ChinaCheckReportL... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] _result = this.__insertionAdapterOfChinaCheckReportL.insertAndReturnIdsArray(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the total number of rows changed across all items. An item whose id matches no row
     * adds 0 rather than failing.
     */
    @Override
    public int update(ChinaCheckReportL... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item and sums the affected-row counts. For
            // example, three items where one id is missing gives 2.
            int _total = 0 + this.__updateAdapterOfChinaCheckReportL.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Finds each column by name rather than by position, so a query that selects only some columns
     * still maps. A missing column, index -1, leaves 0 for int fields and null for the rest. For
     * example, a query returning only id and maker gives an entity with those two set, every int
     * field 0 and every other field null.
     */
    public final ChinaCheckReportL __entityCursorConverter_comTelmenoSuichebaoDbRecordEntityChinaCheckReportL(Cursor cursor) {
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int bluetoothDevicesIndex = CursorUtil.getColumnIndex(cursor, "bluetoothDevices");
        int vehicleIdIndex = CursorUtil.getColumnIndex(cursor, "vehicleId");
        int makerIndex = CursorUtil.getColumnIndex(cursor, "maker");
        int realResultIndex = CursorUtil.getColumnIndex(cursor, "realResult");
        int vinSupportIndex = CursorUtil.getColumnIndex(cursor, "vinSupport");
        int vinNumIndex = CursorUtil.getColumnIndex(cursor, "vinNum");
        int cidcvnSupportIndex = CursorUtil.getColumnIndex(cursor, "cidcvnSupport");
        int onlycvnSupportIndex = CursorUtil.getColumnIndex(cursor, "onlycvnSupport");
        int mode09BeanIndex = CursorUtil.getColumnIndex(cursor, "mode09Bean");
        int obdFaultIndicatorIndex = CursorUtil.getColumnIndex(cursor, "obdFaultIndicator");
        int obdCommonStateIndex = CursorUtil.getColumnIndex(cursor, "obdCommonState");
        int notStartCarIndex = CursorUtil.getColumnIndex(cursor, "notStartCar");
        int codeNumIndex = CursorUtil.getColumnIndex(cursor, "codeNum");
        int imstateNumIndex = CursorUtil.getColumnIndex(cursor, "imstateNum");
        int imstateNumStrIndex = CursorUtil.getColumnIndex(cursor, "imstateNumStr");
        int milDistanceIndex = CursorUtil.getColumnIndex(cursor, "milDistance");
        int troubleCodeAllBeanIndex = CursorUtil.getColumnIndex(cursor, "troubleCodeAllBean");
        int troubleCodeDetailsIndex = CursorUtil.getColumnIndex(cursor, "troubleCodeDetails");
        int sinceDTCsClearedBeanIndex = CursorUtil.getColumnIndex(cursor, "sinceDTCsClearedBean");
        int dispositionStateIndex = CursorUtil.getColumnIndex(cursor, "dispositionState");
        int creationTimeIndex = CursorUtil.getColumnIndex(cursor, "creationTime");
        int updateTimeIndex = CursorUtil.getColumnIndex(cursor, "updateTime");
        // The id falls back to 0 when the column is absent, which is the same value the insert
        // adapter treats as no id.
        long _tmpId = idIndex == -1 ? 0 : cursor.getLong(idIndex);
        BluetoothDevices _tmpBluetoothDevices = null;
        if (bluetoothDevicesIndex != -1) {
            // When the column exists, the converter is always called and receives null for an SQL
            // NULL. The field is skipped and stays null only when the column is absent.
            _tmpBluetoothDevices = this.__devicesConverter.stringToDevices(cursor.isNull(bluetoothDevicesIndex) ? null : cursor.getString(bluetoothDevicesIndex));
        }
        Long _tmpVehicleId = null;
        // vehicleId stays null for both an absent column and an SQL NULL, so reading a row does
        // not turn a missing vehicle into 0.
        if (vehicleIdIndex != -1 && !cursor.isNull(vehicleIdIndex)) {
            _tmpVehicleId = Long.valueOf(cursor.getLong(vehicleIdIndex));
        }
        String _tmpMaker = null;
        if (makerIndex != -1 && !cursor.isNull(makerIndex)) {
            _tmpMaker = cursor.getString(makerIndex);
        }
        // The int columns are read with getInt without a NULL check. Only an absent column gives
        // the 0 default.
        int _tmpRealResult = realResultIndex == -1 ? 0 : cursor.getInt(realResultIndex);
        int _tmpVinSupport = vinSupportIndex == -1 ? 0 : cursor.getInt(vinSupportIndex);
        String _tmpVinNum = null;
        if (vinNumIndex != -1 && !cursor.isNull(vinNumIndex)) {
            _tmpVinNum = cursor.getString(vinNumIndex);
        }
        int _tmpCidcvnSupport = cidcvnSupportIndex == -1 ? 0 : cursor.getInt(cidcvnSupportIndex);
        int _tmpOnlycvnSupport = onlycvnSupportIndex == -1 ? 0 : cursor.getInt(onlycvnSupportIndex);
        Mode09Bean _tmpMode09Bean = null;
        if (mode09BeanIndex != -1) {
            _tmpMode09Bean = this.__mode09Converter.stringToMode09Bean(cursor.isNull(mode09BeanIndex) ? null : cursor.getString(mode09BeanIndex));
        }
        int _tmpObdFaultIndicator = obdFaultIndicatorIndex == -1 ? 0 : cursor.getInt(obdFaultIndicatorIndex);
        int _tmpObdCommonState = obdCommonStateIndex == -1 ? 0 : cursor.getInt(obdCommonStateIndex);
        int _tmpNotStartCar = notStartCarIndex == -1 ? 0 : cursor.getInt(notStartCarIndex);
        int _tmpCodeNum = codeNumIndex == -1 ? 0 : cursor.getInt(codeNumIndex);
        int _tmpImstateNum = imstateNumIndex == -1 ? 0 : cursor.getInt(imstateNumIndex);
        String _tmpImstateNumStr = null;
        // This is the same absent-or-NULL rule as for the other string fields, written with the
        // condition reversed.
        if (imstateNumStrIndex == -1 || cursor.isNull(imstateNumStrIndex)) {
            _tmpImstateNumStr = null;
        } else {
            _tmpImstateNumStr = cursor.getString(imstateNumStrIndex);
        }
        String _tmpMilDistance = null;
        if (milDistanceIndex != -1 && !cursor.isNull(milDistanceIndex)) {
            _tmpMilDistance = cursor.getString(milDistanceIndex);
        }
        TroubleCodeAllBean _tmpTroubleCodeAllBean = null;
        if (troubleCodeAllBeanIndex != -1) {
            _tmpTroubleCodeAllBean = this.__troubleCodeAllConverter.stringToTroubleCodeAllBean(cursor.isNull(troubleCodeAllBeanIndex) ? null : cursor.getString(troubleCodeAllBeanIndex));
        }
        List<ReadCodesDefineKtxBean.Data> _tmpTroubleCodeDetails = null;
        if (troubleCodeDetailsIndex != -1) {
            _tmpTroubleCodeDetails = this.__readCodesDefineConverter.stringToReadCodesDefine(cursor.isNull(troubleCodeDetailsIndex) ? null : cursor.getString(troubleCodeDetailsIndex));
        }
        CommonBean.SinceDTCsClearedBean _tmpSinceDTCsClearedBean = null;
        if (sinceDTCsClearedBeanIndex != -1) {
            _tmpSinceDTCsClearedBean = this.__sinceDTCsClearedConverter.stringToSinceDTCsClearedBean(cursor.isNull(sinceDTCsClearedBeanIndex) ? null : cursor.getString(sinceDTCsClearedBeanIndex));
        }
        int _tmpDispositionState = dispositionStateIndex == -1 ? 0 : cursor.getInt(dispositionStateIndex);
        String _tmpCreationTime = null;
        if (creationTimeIndex == -1 || cursor.isNull(creationTimeIndex)) {
            _tmpCreationTime = null;
        } else {
            _tmpCreationTime = cursor.getString(creationTimeIndex);
        }
        String _tmpUpdateTime = null;
        if (updateTimeIndex != -1 && !cursor.isNull(updateTimeIndex)) {
            _tmpUpdateTime = cursor.getString(updateTimeIndex);
        }
        // The arguments must follow the ChinaCheckReportL constructor's parameter order, which
        // matches the column order used in the SQL above.
        return new ChinaCheckReportL(_tmpId, _tmpBluetoothDevices, _tmpVehicleId, _tmpMaker, _tmpRealResult, _tmpVinSupport, _tmpVinNum, _tmpCidcvnSupport, _tmpOnlycvnSupport, _tmpMode09Bean, _tmpObdFaultIndicator, _tmpObdCommonState, _tmpNotStartCar, _tmpCodeNum, _tmpImstateNum, _tmpImstateNumStr, _tmpMilDistance, _tmpTroubleCodeAllBean, _tmpTroubleCodeDetails, _tmpSinceDTCsClearedBean, _tmpDispositionState, _tmpCreationTime, _tmpUpdateTime);
    }
}
