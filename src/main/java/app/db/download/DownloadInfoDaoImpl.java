/*
 * Stores and reads DownloadInfo rows in the download_info_db table through Room. The constructor
 * builds three statement adapters (insert-or-replace, delete by id, update by id). Their bind
 * methods turn each entity field into a numbered statement parameter, using shared converters for
 * the source vehicle, the download status and the names list. Write methods wrap each adapter call
 * in a transaction. Query methods run a SupportSQLiteQuery built by the caller and rebuild
 * entities row by row through mapCursor, which reverses the same conversions. Every method first
 * asserts that it is not called inside a suspending transaction.
 */
package app.db.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmeno.suichebao.db.converters.DownloadStatusConverter;
import com.telmeno.suichebao.db.converters.SourceVehicleConverter;
import com.telmeno.suichebao.db.converters.StringToListConverter;
import com.telmeno.suichebao.db.download.dao.DownloadInfoDao;
import com.telmeno.suichebao.db.download.entity.DownloadInfo;
import com.telmeno.suichebao.download.DownloadStatus;
import com.telmeno.suichebao.download.SourceVehicleEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载信息数据访问实现类
 *
 */
public final class DownloadInfoDaoImpl extends DownloadInfoDao {
    /**
     * Database that every adapter and query runs against; it also owns the transactions begun and
     * ended by the write methods.
     */
    public final RoomDatabase database;

    /**
     * Each converter is created once per DAO instance and shared by the adapters' bind methods
     * (through the static getters) and by mapCursor, so writes and reads use the same mapping.
     */
    public final SourceVehicleConverter sourceVehicleConverter = new SourceVehicleConverter();

    public final DownloadStatusConverter downloadStatusConverter = new DownloadStatusConverter();

    public final StringToListConverter stringListConverter = new StringToListConverter();

    /**
     * Runs the INSERT OR REPLACE statement built in the constructor; all three insert overloads go
     * through it.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Runs the DELETE by id statement; its bind fills only the single id parameter.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Runs the UPDATE OR ABORT statement; its bind fills 28 parameters, the 27 columns followed by
     * the id used in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;


    /**
     * Builds the adapters. Each one pairs a SQL string with a bind method whose parameter indexes
     * must follow the column order of that string.
     */
    public DownloadInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadInfo>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding id 0 does
                // not store 0 as its key. With OR REPLACE, a row that conflicts with the new one
                // on a uniqueness constraint is replaced rather than making the insert fail.
                return "INSERT OR REPLACE INTO `download_info_db` (`id`,`sourceVehicle`,`downloadUrl`,`deviceName`,`bucketFileName`,`downloadFilePath`,`uncompressPath`,`downloadStatus`,`vehicleModel`,`language`,`serverLanguage`,`version`,`description`,`names`,`md5`,`fileSize`,`currentFileSize`,`errorMessage`,`priority`,`retryCount`,`fileExtension`,`deviceSn`,`registerCodeBase64`,`icon`,`remark`,`creationTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                // Parameter numbers are 1-based and follow the column list in the SQL above.
                // Adding, removing or reordering a column means renumbering every bind below, and
                // changing the update adapter and mapCursor to match.
                statement.bindLong(1, entity.getId());
                // The source vehicle is stored as the converter's integer. Unlike the string
                // columns it has no null branch, so whatever the converter returns is bound
                // directly.
                statement.bindLong(2, getSourceVehicleConverter(DownloadInfoDaoImpl.this).enumToInt(entity.getSourceVehicle()));
                // Each nullable string column follows the same pattern: bindString only ever gets
                // a non-null value, and bindNull is used otherwise.
                if (entity.getDownloadUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDownloadUrl());
                }
                if (entity.getDeviceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceName());
                }
                if (entity.getBucketFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBucketFileName());
                }
                if (entity.getDownloadFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDownloadFilePath());
                }
                if (entity.getUncompressPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUncompressPath());
                }
                // The status is stored in the converter's string form, and a null result from the
                // converter is stored as SQL NULL.
                String status = getDownloadStatusConverter(DownloadInfoDaoImpl.this).enumToString(entity.getDownloadStatus());
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                if (entity.getVehicleModel() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVehicleModel());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLanguage());
                }
                if (entity.getServerLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getServerLanguage());
                }
                if (entity.getVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getVersion());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                // The converter flattens the names list into one string, and
                // convertToEntityProperty in mapCursor turns it back into a list. A null result is
                // stored as SQL NULL.
                String names = getStringListConverter(DownloadInfoDaoImpl.this).convertToDatabaseValue(entity.getNames());
                if (names == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, names);
                }
                if (entity.getMd5() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMd5());
                }
                // Sizes, priority and retry count are primitives bound as longs, so none of them
                // can be stored as NULL through this adapter.
                statement.bindLong(16, entity.getFileSize());
                statement.bindLong(17, entity.getCurrentFileSize());
                if (entity.getErrorMessage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getErrorMessage());
                }
                statement.bindLong(19, entity.getPriority());
                statement.bindLong(20, entity.getRetryCount());
                if (entity.getFileExtension() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getFileExtension());
                }
                if (entity.getDeviceSn() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getDeviceSn());
                }
                if (entity.getRegisterCodeBase64() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getRegisterCodeBase64());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getIcon());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRemark());
                }
                // Creation and update times are stored as the strings the entity holds; nothing in
                // this DAO fills them in or changes them.
                if (entity.getCreationTime() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getCreationTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getUpdateTime());
                }
            }
        };
        // The delete adapter reads only the entity's id, so its other fields do not affect which
        // row is removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `download_info_db` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // The update adapter rewrites every column of the row matched by id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort the statement instead of replacing a
                // row. The id column is set to itself, because the same id fills both the first
                // SET parameter and the WHERE parameter.
                return "UPDATE OR ABORT `download_info_db` SET `id` = ?,`sourceVehicle` = ?,`downloadUrl` = ?,`deviceName` = ?,`bucketFileName` = ?,`downloadFilePath` = ?,`uncompressPath` = ?,`downloadStatus` = ?,`vehicleModel` = ?,`language` = ?,`serverLanguage` = ?,`version` = ?,`description` = ?,`names` = ?,`md5` = ?,`fileSize` = ?,`currentFileSize` = ?,`errorMessage` = ?,`priority` = ?,`retryCount` = ?,`fileExtension` = ?,`deviceSn` = ?,`registerCodeBase64` = ?,`icon` = ?,`remark` = ?,`creationTime` = ?,`updateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                // Parameters 1 to 27 mirror the insert binding one for one, so a column change has
                // to be made in both places.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, getSourceVehicleConverter(DownloadInfoDaoImpl.this).enumToInt(entity.getSourceVehicle()));
                if (entity.getDownloadUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDownloadUrl());
                }
                if (entity.getDeviceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceName());
                }
                if (entity.getBucketFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBucketFileName());
                }
                if (entity.getDownloadFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDownloadFilePath());
                }
                if (entity.getUncompressPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUncompressPath());
                }
                // The same converter calls as in the insert adapter, so stored values have the
                // same form whichever adapter wrote the row.
                String status = getDownloadStatusConverter(DownloadInfoDaoImpl.this).enumToString(entity.getDownloadStatus());
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                if (entity.getVehicleModel() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVehicleModel());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLanguage());
                }
                if (entity.getServerLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getServerLanguage());
                }
                if (entity.getVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getVersion());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                String names = getStringListConverter(DownloadInfoDaoImpl.this).convertToDatabaseValue(entity.getNames());
                if (names == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, names);
                }
                if (entity.getMd5() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMd5());
                }
                statement.bindLong(16, entity.getFileSize());
                statement.bindLong(17, entity.getCurrentFileSize());
                if (entity.getErrorMessage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getErrorMessage());
                }
                statement.bindLong(19, entity.getPriority());
                statement.bindLong(20, entity.getRetryCount());
                if (entity.getFileExtension() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getFileExtension());
                }
                if (entity.getDeviceSn() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getDeviceSn());
                }
                if (entity.getRegisterCodeBase64() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getRegisterCodeBase64());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getIcon());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRemark());
                }
                if (entity.getCreationTime() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getCreationTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getUpdateTime());
                }
                // Parameter 28 is the WHERE id. Because it repeats parameter 1, an update never
                // moves a row to a new id, and an entity whose id matches no row changes nothing.
                statement.bindLong(28, entity.getId());
            }
        };
    }

    @Override
    public long insert(DownloadInfo downloadInfo) {
        // Every write method follows the same pattern. setTransactionSuccessful is reached only if
        // the adapter call returns, so an exception leaves the transaction unmarked and
        // endTransaction in finally rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            // insertAndReturnId returns the row id the database reports for the inserted or
            // replacing row. If it throws, the exception leaves the method and no id is returned.
            id = this.insertionAdapter.insertAndReturnId(downloadInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public long[] insert(DownloadInfo... infos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long[] ids;
        try {
            // All entities are written in one transaction, so a failure on any of them rolls back
            // the whole batch. The ids come back in the order of the arguments.
            ids = this.insertionAdapter.insertAndReturnIdsArray(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public List<Long> insert(List<DownloadInfo> infos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List ids;
        try {
            // The list overload works the same way but returns the ids as a List instead of an
            // array.
            ids = this.insertionAdapter.insertAndReturnIdsList(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public void delete(DownloadInfo info) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle binds the id and runs the delete. The number of affected rows is not passed
            // back to the caller.
            this.deletionAdapter.handle(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public int update(DownloadInfo... infos) {
        this.database.assertNotSuspendingTransaction();
        int count = 0;
        this.database.beginTransaction();

        try {
            // handleMultiple runs the update once per entity and adds up the affected rows. For
            // example, three entities of which one has no matching row give 2.
            count = 0 + this.updateAdapter.handleMultiple(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return count;
    }

    /**
     * Turns the cursor's current row into a DownloadInfo. The caller must already have moved the
     * cursor onto a row, and this method neither moves nor closes it.
     */
    public final DownloadInfo mapCursor(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, so a query that selects
        // only some columns still maps, and the fields it leaves out keep default values.
        int cursorIndexOrThrow1 = CursorUtil.getColumnIndex(cursor, "id");
        int cursorIndexOrThrow2 = CursorUtil.getColumnIndex(cursor, "sourceVehicle");
        int cursorIndexOrThrow3 = CursorUtil.getColumnIndex(cursor, "downloadUrl");
        int cursorIndexOrThrow4 = CursorUtil.getColumnIndex(cursor, "deviceName");
        int cursorIndexOrThrow5 = CursorUtil.getColumnIndex(cursor, "bucketFileName");
        int cursorIndexOrThrow6 = CursorUtil.getColumnIndex(cursor, "downloadFilePath");
        int cursorIndexOrThrow7 = CursorUtil.getColumnIndex(cursor, "uncompressPath");
        int cursorIndexOrThrow8 = CursorUtil.getColumnIndex(cursor, "downloadStatus");
        int cursorIndexOrThrow9 = CursorUtil.getColumnIndex(cursor, "vehicleModel");
        int cursorIndexOrThrow10 = CursorUtil.getColumnIndex(cursor, "language");
        int cursorIndexOrThrow11 = CursorUtil.getColumnIndex(cursor, "serverLanguage");
        int cursorIndexOrThrow12 = CursorUtil.getColumnIndex(cursor, "version");
        int cursorIndexOrThrow13 = CursorUtil.getColumnIndex(cursor, "description");

        int cursorIndexOrThrow14 = CursorUtil.getColumnIndex(cursor, "names");
        int cursorIndexOrThrow15 = CursorUtil.getColumnIndex(cursor, "md5");
        int cursorIndexOrThrow16 = CursorUtil.getColumnIndex(cursor, "fileSize");
        int cursorIndexOrThrow17 = CursorUtil.getColumnIndex(cursor, "currentFileSize");

        int cursorIndexOrThrow18 = CursorUtil.getColumnIndex(cursor, "errorMessage");
        int cursorIndexOrThrow19 = CursorUtil.getColumnIndex(cursor, "priority");
        int cursorIndexOrThrow20 = CursorUtil.getColumnIndex(cursor, "retryCount");
        int cursorIndexOrThrow21 = CursorUtil.getColumnIndex(cursor, "fileExtension");

        int cursorIndexOrThrow22 = CursorUtil.getColumnIndex(cursor, "deviceSn");
        int cursorIndexOrThrow23 = CursorUtil.getColumnIndex(cursor, "registerCodeBase64");
        int cursorIndexOrThrow24 = CursorUtil.getColumnIndex(cursor, "icon");
        int cursorIndexOrThrow25 = CursorUtil.getColumnIndex(cursor, "remark");

        int cursorIndexOrThrow26 = CursorUtil.getColumnIndex(cursor, "creationTime");
        int cursorIndexOrThrow27 = CursorUtil.getColumnIndex(cursor, "updateTime");


        // A missing numeric column falls back to 0, while a missing or NULL string column becomes
        // null.
        long id=cursorIndexOrThrow1 == -1 ? 0L : cursor.getLong(cursorIndexOrThrow1);

        // The source vehicle checks only whether the column is missing, not whether it holds SQL
        // NULL, before its integer is passed to the converter.
        SourceVehicleEnum sourceVehicleEnum=cursorIndexOrThrow2 == -1 ? null : sourceVehicleConverter.intToEnum(cursor.getInt(cursorIndexOrThrow2));
        String downloadUrl=cursorIndexOrThrow3 == -1 || cursor.isNull(cursorIndexOrThrow3) ? null : cursor.getString(cursorIndexOrThrow3);

        String cursorIndexOrThrow4Str=cursorIndexOrThrow4 == -1 || cursor.isNull(cursorIndexOrThrow4) ? null : cursor.getString(cursorIndexOrThrow4);
        String cursorIndexOrThrow5Str=cursorIndexOrThrow5 == -1 || cursor.isNull(cursorIndexOrThrow5) ? null : cursor.getString(cursorIndexOrThrow5);
        String cursorIndexOrThrow6Str=cursorIndexOrThrow6 == -1 || cursor.isNull(cursorIndexOrThrow6) ? null : cursor.getString(cursorIndexOrThrow6);
        String cursorIndexOrThrow7Str=cursorIndexOrThrow7 == -1 || cursor.isNull(cursorIndexOrThrow7) ? null : cursor.getString(cursorIndexOrThrow7);

        // If the status column is present but holds NULL, the converter is still called and
        // receives null. Only a missing column skips the converter and gives null directly.
        DownloadStatus cursorIndexOrThrow8Enum=cursorIndexOrThrow8 == -1 ? null : downloadStatusConverter.stringToEnum(cursorIndexOrThrow8 == -1 || cursor.isNull(cursorIndexOrThrow8) ? null : cursor.getString(cursorIndexOrThrow8));

        String cursorIndexOrThrow9Str=cursorIndexOrThrow9 == -1 || cursor.isNull(cursorIndexOrThrow9) ? null : cursor.getString(cursorIndexOrThrow9);
        String cursorIndexOrThrow10Str=cursorIndexOrThrow10 == -1 || cursor.isNull(cursorIndexOrThrow10) ? null : cursor.getString(cursorIndexOrThrow10);
        String cursorIndexOrThrow11Str=cursorIndexOrThrow11 == -1 || cursor.isNull(cursorIndexOrThrow11) ? null : cursor.getString(cursorIndexOrThrow11);
        String cursorIndexOrThrow12Str=cursorIndexOrThrow12 == -1 || cursor.isNull(cursorIndexOrThrow12) ? null : cursor.getString(cursorIndexOrThrow12);
        String cursorIndexOrThrow13Str=cursorIndexOrThrow13 == -1 || cursor.isNull(cursorIndexOrThrow13) ? null : cursor.getString(cursorIndexOrThrow13);
        // The names column works like the status: the converter receives null for a NULL value,
        // and the converter is skipped only when the column is missing.
        List<String> nameList=cursorIndexOrThrow14 == -1 ? null : stringListConverter.convertToEntityProperty(cursorIndexOrThrow14 == -1 || cursor.isNull(cursorIndexOrThrow14) ? null : cursor.getString(cursorIndexOrThrow14));

        String cursorIndexOrThrow15Str=cursorIndexOrThrow15 == -1 || cursor.isNull(cursorIndexOrThrow15) ? null : cursor.getString(cursorIndexOrThrow15);
        // File sizes, priority and retry count are read with getLong or getInt with no NULL check,
        // and are set to 0 only when the column is missing.
        long cursorIndexOrThrow16Long=cursorIndexOrThrow16 == -1 ? 0L : cursor.getLong(cursorIndexOrThrow16);
        long cursorIndexOrThrow17Long=cursorIndexOrThrow17 == -1 ? 0L : cursor.getLong(cursorIndexOrThrow17);
        String cursorIndexOrThrow18Str=cursorIndexOrThrow18 == -1 || cursor.isNull(cursorIndexOrThrow18) ? null : cursor.getString(cursorIndexOrThrow18);
        int cursorIndexOrThrow19Int=cursorIndexOrThrow19 == -1 ? 0 : cursor.getInt(cursorIndexOrThrow19);
        int cursorIndexOrThrow20Int=cursorIndexOrThrow20 == -1 ? 0 : cursor.getInt(cursorIndexOrThrow20);

        String cursorIndexOrThrow21Str=cursorIndexOrThrow21 == -1 || cursor.isNull(cursorIndexOrThrow21) ? null : cursor.getString(cursorIndexOrThrow21);
        String cursorIndexOrThrow22Str=cursorIndexOrThrow22 == -1 || cursor.isNull(cursorIndexOrThrow22) ? null : cursor.getString(cursorIndexOrThrow22);
        String cursorIndexOrThrow23Str=cursorIndexOrThrow23 == -1 || cursor.isNull(cursorIndexOrThrow23) ? null : cursor.getString(cursorIndexOrThrow23);
        String cursorIndexOrThrow24Str=cursorIndexOrThrow24 == -1 || cursor.isNull(cursorIndexOrThrow24) ? null : cursor.getString(cursorIndexOrThrow24);
        String cursorIndexOrThrow25Str=cursorIndexOrThrow25 == -1 || cursor.isNull(cursorIndexOrThrow25) ? null : cursor.getString(cursorIndexOrThrow25);
        String cursorIndexOrThrow26Str=cursorIndexOrThrow26 == -1 || cursor.isNull(cursorIndexOrThrow26) ? null : cursor.getString(cursorIndexOrThrow26);
        String cursorIndexOrThrow27Str=cursorIndexOrThrow27 == -1 || cursor.isNull(cursorIndexOrThrow27) ? null : cursor.getString(cursorIndexOrThrow27);

        // The arguments must stay in the constructor's parameter order, which here matches the
        // column order of the SQL strings and the bind indexes.
        return new DownloadInfo(id,sourceVehicleEnum,downloadUrl,cursorIndexOrThrow4Str,cursorIndexOrThrow5Str,cursorIndexOrThrow6Str,cursorIndexOrThrow7Str,
                cursorIndexOrThrow8Enum,cursorIndexOrThrow9Str,cursorIndexOrThrow10Str,cursorIndexOrThrow11Str,cursorIndexOrThrow12Str,cursorIndexOrThrow13Str,
                nameList,cursorIndexOrThrow15Str,cursorIndexOrThrow16Long,cursorIndexOrThrow17Long,cursorIndexOrThrow18Str,cursorIndexOrThrow19Int,cursorIndexOrThrow20Int,
                cursorIndexOrThrow21Str,cursorIndexOrThrow22Str,cursorIndexOrThrow23Str,cursorIndexOrThrow24Str,cursorIndexOrThrow25Str,cursorIndexOrThrow26Str,cursorIndexOrThrow27Str);
    }

    /**
     * These static getters give the anonymous adapter classes access to the converters through
     * DownloadInfoDaoImpl.this.
     */
    public static SourceVehicleConverter getSourceVehicleConverter(DownloadInfoDaoImpl daoImpl) {
        return daoImpl.sourceVehicleConverter;
    }

    public static DownloadStatusConverter getDownloadStatusConverter(DownloadInfoDaoImpl daoImpl) {
        return daoImpl.downloadStatusConverter;
    }

    public static StringToListConverter getStringListConverter(DownloadInfoDaoImpl daoImpl) {
        return daoImpl.stringListConverter;
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public DownloadInfo doFind(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        DownloadInfo info = null;
        // The query is run against the database directly, and its SQL decides which rows and
        // columns come back.
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // At most the first row is mapped. An empty result gives null, and any further rows
            // are ignored.
            if (cursor.moveToFirst()) {
                info = this.mapCursor(cursor);
            }
        } finally {
            // Closing in finally releases the cursor even when mapCursor throws.
            cursor.close();
        }

        return info;
    }

    @Override
    public List<DownloadInfo> doFindAll(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        List list;
        try {
            // The list is sized to the row count up front. moveToNext starts before the first row,
            // so every row is mapped in cursor order, and an empty result gives an empty list,
            // never null.
            ArrayList<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(mapCursor(cursor));
            }
            list = result;
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Runs the DELETE as a write statement and returns how many rows it removed.
     */
    @Override
    public int doDeleteAll(SupportSQLiteQuery query) {
        return executeDelete(this.database, query);
    }

    /**
     * Runs the DELETE as a write statement and returns how many rows it removed.
     */
    @Override
    public int doDeleteByParams(SupportSQLiteQuery query) {
        return executeDelete(this.database, query);
    }

    /**
     * Maps every row the same way doFindAll does; filtering comes only from the query passed in.
     */
    @Override
    public List<DownloadInfo> doFindList(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        List list;
        try {
            ArrayList<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(mapCursor(cursor));
            }
            list = result;
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Maps every row the query returns. Any limit must already be in the query, because none is
     * applied here.
     */
    @Override
    public List<DownloadInfo> doQueryByLimit(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        List list;
        try {
            ArrayList<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(mapCursor(cursor));
            }
            list = result;
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Rows are mapped in the order the cursor returns them, so any sort order must come from the
     * query's ORDER BY.
     */
    @Override
    public List<DownloadInfo> doQueryByOrder(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        List list;
        try {
            ArrayList<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(mapCursor(cursor));
            }
            list = result;
        } finally {
            cursor.close();
        }

        return list;
    }

}
