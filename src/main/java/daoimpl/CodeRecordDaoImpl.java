/*
 * Persists CodeRecord rows in the code_record_db table through a Room database and reads them
 * back. Three statement adapters built in the constructor write records: an insert-or-replace, a
 * delete by id and an update by id. The eleven converter fields turn the structured result fields
 * into strings and back, and the same converter is used on both the write path and the read path.
 * The query methods run a caller-supplied SupportSQLiteQuery and map each cursor row through
 * readRecord. The write methods each wrap their adapter call in a begin, mark-successful, end
 * transaction sequence.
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

import com.telmeno.suichebao.db.converters.StringAirMassFlowCheckResultConverters;
import com.telmeno.suichebao.db.converters.StringAllReadCodesDefineConverters;
import com.telmeno.suichebao.db.converters.StringBatteryResultConverters;
import com.telmeno.suichebao.db.converters.StringCheckSystemConverters;
import com.telmeno.suichebao.db.converters.StringFuelSystemCheckResultConverters;
import com.telmeno.suichebao.db.converters.StringListConverters;
import com.telmeno.suichebao.db.converters.StringListPidConverters;
import com.telmeno.suichebao.db.converters.StringPerformanceRecordBeanConverters;
import com.telmeno.suichebao.db.converters.StringSpecialCarCommonBeanConverters;
import com.telmeno.suichebao.db.converters.StringThrottleCheckResultConverters;
import com.telmeno.suichebao.db.converters.StringTripLRecordBeanConverters;
import com.telmeno.suichebao.db.record.dao.CodeRecordDao;
import com.telmeno.suichebao.db.record.entity.CodeRecord;
import com.telmeno.suichebao.model.diagnosis.AllReadCodesDefineBean;
import com.telmeno.suichebao.model.diagnosis.CheckSystemStatusBean;
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean;
import com.telmeno.suichebao.model.partfunc.BatteryResultBean;
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean;
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean;
import com.telmeno.suichebao.model.performance.PerformanceRecordBean;
import com.telmeno.suichebao.model.pid.PidBean;
import com.telmeno.suichebao.model.schedule.TripL;
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO whose query text comes entirely from the SupportSQLiteQuery objects passed in, so
 * these methods only run the query and map rows; they add no SQL of their own beyond the three
 * adapters.
 */
public final class CodeRecordDaoImpl extends CodeRecordDao {
  /**
   * Database shared by all adapters and queries; every public method uses it for the transaction
   * guard and to open cursors.
   */
  public final RoomDatabase __db;
  
  /**
   * Writes whole records with INSERT OR REPLACE, returning the row id for each record written.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCodeRecord;
  
  /**
   * Deletes by primary key only; fields other than id play no part in which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCodeRecord;
  
  /**
   * Overwrites all 21 columns of the row whose id matches the record's id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfCodeRecord;
  
  /**
   * Converters are per-instance and shared by the write adapters and readRecord, so a field's
   * string form must parse back with the matching method on the same converter.
   */
  public final StringListConverters listConverters = new StringListConverters();
  
  public final StringCheckSystemConverters checkSystemConverters = new StringCheckSystemConverters();
  
  public final StringAllReadCodesDefineConverters allReadCodesDefineConverters = new StringAllReadCodesDefineConverters();
  
  public final StringListPidConverters listPidConverters = new StringListPidConverters();
  
  public final StringBatteryResultConverters batteryResultConverters = new StringBatteryResultConverters();
  
  public final StringThrottleCheckResultConverters throttleCheckResultConverters = new StringThrottleCheckResultConverters();
  
  public final StringFuelSystemCheckResultConverters fuelSystemCheckResultConverters = new StringFuelSystemCheckResultConverters();
  
  public final StringAirMassFlowCheckResultConverters airMassFlowCheckResultConverters = new StringAirMassFlowCheckResultConverters();
  
  public final StringPerformanceRecordBeanConverters performanceRecordBeanConverters = new StringPerformanceRecordBeanConverters();
  
  public final StringTripLRecordBeanConverters tripLRecordBeanConverters = new StringTripLRecordBeanConverters();
  
  public final StringSpecialCarCommonBeanConverters specialCarCommonBeanConverters = new StringSpecialCarCommonBeanConverters();
  
  /**
   * Builds the three adapters once; each keeps its SQL and binds per record, so the column order
   * in each query string must match the bind indexes below.
   */
  public CodeRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCodeRecord = new EntityInsertionAdapter<CodeRecord>(__db) {
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL. When id is the table's integer primary key,
        // SQLite then picks a new key. A nonzero id instead replaces the existing row with that
        // id. Example: id 0 is inserted as a new row, and id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `code_record_db` (`id`,`savaType`,`vehicleLId`,`deviceId`,`deviceName`,`msg`,`time`,`ecus`,`systemResult`,`detailsResult`,`freezeFrameResult`,`batteryResult`,`throttleCheckResult`,`fuelSystemCheckResult`,`airMassFlowCheckResult`,`performanceResult`,`tripLResult`,`allCarScanBean`,`maker`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      // Bind indexes 1 to 21 follow the column list above. Nullable wrappers and strings bind NULL
      // when absent. Object fields are first turned into strings by their converter, and a null
      // string from a converter is stored as NULL.
      public void bind(SupportSQLiteStatement stmt, CodeRecord value) {
        // id is a primitive long, so it is always bound, and 0 takes the nullif path in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getSavaType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSavaType().intValue());
        }
        if (value.getVehicleLId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVehicleLId().longValue());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeviceId().longValue());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime().longValue());
        }
        // Each converter call runs even when the getter returns null; whatever the converter
        // returns for that case decides whether NULL or a string is stored.
        String _tmp = CodeRecordDaoImpl.this.listConverters.stringToString(value.getEcus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        String _tmp_1 = CodeRecordDaoImpl.this.checkSystemConverters.checkSystemStatusBeanToString(value.getSystemResult());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        String _tmp_2 = CodeRecordDaoImpl.this.allReadCodesDefineConverters.allReadCodesDefineToString(value.getDetailsResult());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        String _tmp_3 = CodeRecordDaoImpl.this.listPidConverters.pidLToString(value.getFreezeFrameResult());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        String _tmp_4 = CodeRecordDaoImpl.this.batteryResultConverters.batteryResultBeanToString(value.getBatteryResult());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        String _tmp_5 = CodeRecordDaoImpl.this.throttleCheckResultConverters.throttleCheckResultBeanToString(value.getThrottleCheckResult());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        String _tmp_6 = CodeRecordDaoImpl.this.fuelSystemCheckResultConverters.fuelSystemCheckResultBeanToString(value.getFuelSystemCheckResult());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        String _tmp_7 = CodeRecordDaoImpl.this.airMassFlowCheckResultConverters.airMassFlowCheckResultToString(value.getAirMassFlowCheckResult());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        String _tmp_8 = CodeRecordDaoImpl.this.performanceRecordBeanConverters.performanceRecordBeanToString(value.getPerformanceResult());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        String _tmp_9 = CodeRecordDaoImpl.this.tripLRecordBeanConverters.tripLRecordBeanToString(value.getTripLResult());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        String _tmp_10 = CodeRecordDaoImpl.this.specialCarCommonBeanConverters.specialCarCommonBeanToString(value.getAllCarScanBean());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        // The remaining three columns are plain strings bound as-is, with creationTime and
        // updateTime kept as text rather than numbers.
        if (value.getMaker() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMaker());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdateTime());
        }
      }
    };
    // If no row has the record's id, the statement affects nothing and raises no error.
    this.__deletionAdapterOfCodeRecord = new EntityDeletionOrUpdateAdapter<CodeRecord>(__db) {
      public String createQuery() {
        return "DELETE FROM `code_record_db` WHERE `id` = ?";
      }
      
      public void bind(SupportSQLiteStatement stmt, CodeRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail this statement with an exception instead
    // of silently skipping or replacing rows.
    this.__updateAdapterOfCodeRecord = new EntityDeletionOrUpdateAdapter<CodeRecord>(__db) {
      public String createQuery() {
        return "UPDATE OR ABORT `code_record_db` SET `id` = ?,`savaType` = ?,`vehicleLId` = ?,`deviceId` = ?,`deviceName` = ?,`msg` = ?,`time` = ?,`ecus` = ?,`systemResult` = ?,`detailsResult` = ?,`freezeFrameResult` = ?,`batteryResult` = ?,`throttleCheckResult` = ?,`fuelSystemCheckResult` = ?,`airMassFlowCheckResult` = ?,`performanceResult` = ?,`tripLResult` = ?,`allCarScanBean` = ?,`maker` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }
      
      // Binding for indexes 1 to 21 mirrors the insertion adapter exactly, so a column added or
      // reordered must be changed in both places and in readRecord.
      public void bind(SupportSQLiteStatement stmt, CodeRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getSavaType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSavaType().intValue());
        }
        if (value.getVehicleLId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVehicleLId().longValue());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeviceId().longValue());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime().longValue());
        }
        String _tmp = CodeRecordDaoImpl.this.listConverters.stringToString(value.getEcus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        String _tmp_1 = CodeRecordDaoImpl.this.checkSystemConverters.checkSystemStatusBeanToString(value.getSystemResult());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        String _tmp_2 = CodeRecordDaoImpl.this.allReadCodesDefineConverters.allReadCodesDefineToString(value.getDetailsResult());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        String _tmp_3 = CodeRecordDaoImpl.this.listPidConverters.pidLToString(value.getFreezeFrameResult());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        String _tmp_4 = CodeRecordDaoImpl.this.batteryResultConverters.batteryResultBeanToString(value.getBatteryResult());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        String _tmp_5 = CodeRecordDaoImpl.this.throttleCheckResultConverters.throttleCheckResultBeanToString(value.getThrottleCheckResult());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        String _tmp_6 = CodeRecordDaoImpl.this.fuelSystemCheckResultConverters.fuelSystemCheckResultBeanToString(value.getFuelSystemCheckResult());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        String _tmp_7 = CodeRecordDaoImpl.this.airMassFlowCheckResultConverters.airMassFlowCheckResultToString(value.getAirMassFlowCheckResult());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        String _tmp_8 = CodeRecordDaoImpl.this.performanceRecordBeanConverters.performanceRecordBeanToString(value.getPerformanceResult());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        String _tmp_9 = CodeRecordDaoImpl.this.tripLRecordBeanConverters.tripLRecordBeanToString(value.getTripLResult());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        String _tmp_10 = CodeRecordDaoImpl.this.specialCarCommonBeanConverters.specialCarCommonBeanToString(value.getAllCarScanBean());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        if (value.getMaker() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMaker());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreationTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdateTime());
        }
        // Index 22 is the WHERE key. It is bound from the same getId as index 1, so an update
        // never moves a row to a different id.
        stmt.bindLong(22, value.getId());
      }
    };
  }
  
  /**
   * No converters are registered with Room for this DAO; the converter fields above are created
   * and called directly.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
  
  /**
   * Inserts all records in one transaction and returns their row ids in the input order. If any
   * insert throws, none of them are kept.
   */
  public List insert(List insd) {
    // Room guard that fails if this blocking call is made while the thread is inside a suspending
    // Room transaction.
    this.__db.assertNotSuspendingTransaction();
    // The order begin, work, setTransactionSuccessful, then endTransaction in finally means an
    // exception skips the success mark, and the end call then rolls everything back.
    this.__db.beginTransaction();
    try {
      List<Long> _result = this.__insertionAdapterOfCodeRecord.insertAndReturnIdsList(insd);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  /**
   * Maps the cursor's current row to a CodeRecord without moving the cursor. Columns are found by
   * name, so a query selecting only some columns still works: missing columns give id 0 and null
   * for everything else.
   */
  public final CodeRecord readRecord(Cursor _cursor) {
    String _tmpAirMassFlowCheckResult;
    List _tmpEcus;
    AllReadCodesDefineBean _tmpDetailsResult;
    TripL _tmpTripLResult;
    BatteryResultBean _tmpBatteryResult;
    PerformanceRecordBean _tmpPerformanceResult;
    // getColumnIndex gives -1 for a column absent from the result set; every read below is guarded
    // by that check.
    int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    int _cursorIndexOfSavaType = CursorUtil.getColumnIndex(_cursor, "savaType");
    int _cursorIndexOfVehicleLId = CursorUtil.getColumnIndex(_cursor, "vehicleLId");
    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "deviceId");
    int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
    int _cursorIndexOfMsg = CursorUtil.getColumnIndex(_cursor, "msg");
    int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
    int _cursorIndexOfEcus = CursorUtil.getColumnIndex(_cursor, "ecus");
    int _cursorIndexOfSystemResult = CursorUtil.getColumnIndex(_cursor, "systemResult");
    int _cursorIndexOfDetailsResult = CursorUtil.getColumnIndex(_cursor, "detailsResult");
    int _cursorIndexOfFreezeFrameResult = CursorUtil.getColumnIndex(_cursor, "freezeFrameResult");
    int _cursorIndexOfBatteryResult = CursorUtil.getColumnIndex(_cursor, "batteryResult");
    int _cursorIndexOfThrottleCheckResult = CursorUtil.getColumnIndex(_cursor, "throttleCheckResult");
    int _cursorIndexOfFuelSystemCheckResult = CursorUtil.getColumnIndex(_cursor, "fuelSystemCheckResult");
    int _cursorIndexOfAirMassFlowCheckResult = CursorUtil.getColumnIndex(_cursor, "airMassFlowCheckResult");
    int _cursorIndexOfPerformanceResult = CursorUtil.getColumnIndex(_cursor, "performanceResult");
    int _cursorIndexOfTripLResult = CursorUtil.getColumnIndex(_cursor, "tripLResult");
    int _cursorIndexOfAllCarScanBean = CursorUtil.getColumnIndex(_cursor, "allCarScanBean");
    int _cursorIndexOfMaker = CursorUtil.getColumnIndex(_cursor, "maker");
    int _cursorIndexOfCreationTime = CursorUtil.getColumnIndex(_cursor, "creationTime");
    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
    // A missing id column leaves 0. Because of nullif in the insert SQL, such a record would be
    // inserted as a new row if written back.
    long _tmpId = 0L;
    if (_cursorIndexOfId != -1)
      _tmpId = _cursor.getLong(_cursorIndexOfId); 
    // isNull is checked before getInt so a stored NULL stays a null Integer instead of being read
    // as a number such as 0.
    Integer _tmpSavaType = null;
    if (_cursorIndexOfSavaType != -1)
      if (_cursor.isNull(_cursorIndexOfSavaType)) {
        _tmpSavaType = null;
      } else {
        _tmpSavaType = Integer.valueOf(_cursor.getInt(_cursorIndexOfSavaType));
      }  
    Long _tmpVehicleLId = null;
    if (_cursorIndexOfVehicleLId != -1)
      if (_cursor.isNull(_cursorIndexOfVehicleLId)) {
        _tmpVehicleLId = null;
      } else {
        _tmpVehicleLId = Long.valueOf(_cursor.getLong(_cursorIndexOfVehicleLId));
      }  
    Long _tmpDeviceId = null;
    if (_cursorIndexOfDeviceId != -1)
      if (_cursor.isNull(_cursorIndexOfDeviceId)) {
        _tmpDeviceId = null;
      } else {
        _tmpDeviceId = Long.valueOf(_cursor.getLong(_cursorIndexOfDeviceId));
      }  
    String _tmpDeviceName = null;
    if (_cursorIndexOfDeviceName != -1)
      if (_cursor.isNull(_cursorIndexOfDeviceName)) {
        _tmpDeviceName = null;
      } else {
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
      }  
    String _tmpMsg = null;
    if (_cursorIndexOfMsg != -1)
      if (_cursor.isNull(_cursorIndexOfMsg)) {
        _tmpMsg = null;
      } else {
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
      }  
    Long _tmpTime = null;
    if (_cursorIndexOfTime != -1)
      if (_cursor.isNull(_cursorIndexOfTime)) {
        _tmpTime = null;
      } else {
        _tmpTime = Long.valueOf(_cursor.getLong(_cursorIndexOfTime));
      }  
    // Converter columns have two null cases. An absent column yields null without calling the
    // converter, while a present NULL value still goes through the converter with a null string,
    // and the converter decides the result.
    if (_cursorIndexOfEcus == -1) {
      _tmpEcus = null;
    } else {
      String _tmp;
      if (_cursor.isNull(_cursorIndexOfEcus)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfEcus);
      } 
      _tmpEcus = this.listConverters.stringToList(_tmp);
    } 
    // systemResult is stored from a list of CheckSystemStatusBean.Data, so its converter reads the
    // text back into a list rather than a single bean.
    List<CheckSystemStatusBean.Data> _tmpSystemResult;
    if (_cursorIndexOfSystemResult == -1) {
      _tmpSystemResult = null;
    } else {
      String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfSystemResult)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfSystemResult);
      } 
      _tmpSystemResult = this.checkSystemConverters.stringToCheckSystemStatusBean(_tmp_1);
    } 
    if (_cursorIndexOfDetailsResult == -1) {
      _tmpDetailsResult = null;
    } else {
      String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfDetailsResult)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfDetailsResult);
      } 
      _tmpDetailsResult = this.allReadCodesDefineConverters.stringToAllReadCodesDefine(_tmp_2);
    } 
    List<PidBean> _tmpFreezeFrameResult;
    if (_cursorIndexOfFreezeFrameResult == -1) {
      _tmpFreezeFrameResult = null;
    } else {
      String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfFreezeFrameResult)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfFreezeFrameResult);
      } 
      _tmpFreezeFrameResult = this.listPidConverters.stringToPidL(_tmp_3);
    } 
    if (_cursorIndexOfBatteryResult == -1) {
      _tmpBatteryResult = null;
    } else {
      String _tmp_4;
      if (_cursor.isNull(_cursorIndexOfBatteryResult)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getString(_cursorIndexOfBatteryResult);
      } 
      _tmpBatteryResult = this.batteryResultConverters.stringToBatteryResultBean(_tmp_4);
    } 
    ThrottleCheckResultBean _tmpThrottleCheckResult;
    if (_cursorIndexOfThrottleCheckResult == -1) {
      _tmpThrottleCheckResult = null;
    } else {
      String _tmp_5;
      if (_cursor.isNull(_cursorIndexOfThrottleCheckResult)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getString(_cursorIndexOfThrottleCheckResult);
      } 
      _tmpThrottleCheckResult = this.throttleCheckResultConverters.stringToThrottleCheckResult(_tmp_5);
    } 
    FuelSystemCheckResultBean _tmpFuelSystemCheckResult;
    if (_cursorIndexOfFuelSystemCheckResult == -1) {
      _tmpFuelSystemCheckResult = null;
    } else {
      String _tmp_6;
      if (_cursor.isNull(_cursorIndexOfFuelSystemCheckResult)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_cursorIndexOfFuelSystemCheckResult);
      } 
      _tmpFuelSystemCheckResult = this.fuelSystemCheckResultConverters.stringToFuelSystemCheckResult(_tmp_6);
    } 
    // Same pattern as the other converter columns, but the raw string goes into
    // _tmpAirMassFlowCheckResult and the parsed bean into _tmpAirMassFlowCheckResult1.
    AirMassFlowCheckResultBean _tmpAirMassFlowCheckResult1 = null;
    if (_cursorIndexOfAirMassFlowCheckResult == -1) {
      _tmpAirMassFlowCheckResult1 = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAirMassFlowCheckResult)) {
        _tmpAirMassFlowCheckResult = null;
      } else {
        _tmpAirMassFlowCheckResult = _cursor.getString(_cursorIndexOfAirMassFlowCheckResult);
      } 
      _tmpAirMassFlowCheckResult1 = this.airMassFlowCheckResultConverters.stringToAirMassFlowCheckResult(_tmpAirMassFlowCheckResult);
    } 
    if (_cursorIndexOfPerformanceResult == -1) {
      _tmpPerformanceResult = null;
    } else {
      String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfPerformanceResult)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfPerformanceResult);
      } 
      _tmpPerformanceResult = this.performanceRecordBeanConverters.stringToPerformanceRecordBean(_tmp_7);
    } 
    if (_cursorIndexOfTripLResult == -1) {
      _tmpTripLResult = null;
    } else {
      String _tmp_8;
      if (_cursor.isNull(_cursorIndexOfTripLResult)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getString(_cursorIndexOfTripLResult);
      } 
      _tmpTripLResult = this.tripLRecordBeanConverters.stringToTripLRecordBean(_tmp_8);
    } 
    // The allCarScanBean column holds a SpecialCarCommonBean.DataBean, so the converter returns
    // the nested type rather than the outer bean.
    SpecialCarCommonBean.DataBean _tmpAllCarScanBean = null;
    if (_cursorIndexOfAllCarScanBean == -1) {
      _tmpAllCarScanBean = null;
    } else {
      String _tmp_9;
      if (_cursor.isNull(_cursorIndexOfAllCarScanBean)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getString(_cursorIndexOfAllCarScanBean);
      } 
      _tmpAllCarScanBean = this.specialCarCommonBeanConverters.stringToSpecialCarCommonBean(_tmp_9);
    } 
    String _tmpMaker = null;
    if (_cursorIndexOfMaker != -1)
      if (_cursor.isNull(_cursorIndexOfMaker)) {
        _tmpMaker = null;
      } else {
        _tmpMaker = _cursor.getString(_cursorIndexOfMaker);
      }  
    String _tmpCreationTime = null;
    if (_cursorIndexOfCreationTime != -1)
      if (_cursor.isNull(_cursorIndexOfCreationTime)) {
        _tmpCreationTime = null;
      } else {
        _tmpCreationTime = _cursor.getString(_cursorIndexOfCreationTime);
      }  
    String _tmpUpdateTime = null;
    if (_cursorIndexOfUpdateTime != -1)
      if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
        _tmpUpdateTime = null;
      } else {
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
      }  
    // Arguments are positional and must follow the CodeRecord constructor's parameter order, which
    // matches the column order used in the adapters.
    CodeRecord _result = new CodeRecord(_tmpId, _tmpSavaType, _tmpVehicleLId, _tmpDeviceId, _tmpDeviceName, _tmpMsg, _tmpTime, _tmpEcus, _tmpSystemResult, _tmpDetailsResult, _tmpFreezeFrameResult, _tmpBatteryResult, _tmpThrottleCheckResult, _tmpFuelSystemCheckResult, _tmpAirMassFlowCheckResult1, _tmpPerformanceResult, _tmpTripLResult, _tmpAllCarScanBean, _tmpMaker, _tmpCreationTime, _tmpUpdateTime);
    return _result;
  }
  
  /**
   * Runs the DELETE as a write statement and returns how many rows it removed.
   */
  public int doDeleteAll(SupportSQLiteQuery query) {
    return executeDelete(this.__db, query);
  }
  
  /**
   * Runs the DELETE as a write statement and returns how many rows it removed.
   */
  public int doDeleteByParams(SupportSQLiteQuery query) {
    return executeDelete(this.__db, query);
  }
  
  /**
   * Reads every row in cursor order through readRecord. The list is sized up front from getCount,
   * and an empty result gives an empty list, never null.
   */
  public List doFindAll(SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, query, false, null);
    try {
      List<CodeRecord> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        CodeRecord _item = readRecord(_cursor);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
    } 
  }
  
  /**
   * Identical row mapping to doFindAll; any filtering comes wholly from the query passed in.
   */
  public List doFindList(SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, query, false, null);
    try {
      List<CodeRecord> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        CodeRecord _item = readRecord(_cursor);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
    } 
  }
  
  /**
   * Row count is bounded only by whatever LIMIT the passed query carries; this method reads all
   * rows the cursor returns.
   */
  public List doQueryByLimit(SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, query, false, null);
    try {
      List<CodeRecord> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        CodeRecord _item = readRecord(_cursor);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
    } 
  }
  
  /**
   * Result order is the cursor's order, so sorting depends entirely on the ORDER BY in the passed
   * query.
   */
  public List doQueryByOrder(SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, query, false, null);
    try {
      List<CodeRecord> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        CodeRecord _item = readRecord(_cursor);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
    } 
  }
  
  /**
   * Runs inside its own transaction, so a failure in the delete rolls back and propagates to the
   * caller.
   */
  public void delete(CodeRecord data) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfCodeRecord.handle(data);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  /**
   * Returns the first row only, or null when the query matches nothing; any further rows are
   * ignored.
   */
  public CodeRecord doFind(SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, query, false, null);
    try {
      CodeRecord _result = null;
      if (_cursor.moveToFirst())
        _result = readRecord(_cursor); 
      return _result;
    } finally {
      _cursor.close();
    } 
  }
  
  /**
   * Returns the new row id. Because of INSERT OR REPLACE, a record whose nonzero id already exists
   * replaces that row.
   */
  public long insert(CodeRecord data) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfCodeRecord.insertAndReturnId(data);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  /**
   * Array form of insert: ids come back in argument order, and all records are committed or none
   * are.
   */
  public long[] insert(CodeRecord... data) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long[] _result = this.__insertionAdapterOfCodeRecord.insertAndReturnIdsArray(data);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  /**
   * handleMultiple returns how many rows the updates changed. Records whose id matches no row add
   * 0, so the total can be less than data.length. An abort from OR ABORT throws and rolls back
   * every update in the call.
   */
  public int update(CodeRecord... data) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      int _total = 0;
      _total += this.__updateAdapterOfCodeRecord.handleMultiple((Object[])data);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    } 
  }
}
