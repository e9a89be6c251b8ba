/*
 * Provides a generic Room DAO base class. Subclasses get insert, update and delete through Room
 * annotations, plus helpers that build SQL text against one table and pass it to abstract
 * @RawQuery methods that Room implements for the entity type. The table name comes from the
 * constructor or is derived from the subclass's generic argument. Some helpers bind values as ?
 * arguments, while others inline them as quoted literals with single quotes doubled. Column names,
 * sort columns and limits are placed into the SQL exactly as given.
 */
package com.telmeno.baselibrary.storage.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.telmeno.baselibrary.log.LogUtil
import java.lang.reflect.ParameterizedType

/**
 * When dbTableName is non-null, it replaces the table name that would otherwise be derived from
 * the entity type.
 */
abstract class BaseDao<T>(private val dbTableName: String? = null) {

    private val TAG = BaseDao::class.java.simpleName

    /**
     * Tells the Triple-based findByParamsOrderList how to bind each value: Integer tries to parse
     * a Long, and Text binds the string unchanged.
     */
    enum class DataType {
        Text, Integer
    }

    /**
     * With REPLACE, a row that conflicts on a key is removed and the new object is inserted; the
     * returned values are the new row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg objs: T): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(personList: List<@JvmSuppressWildcards T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T): Long

    @Update
    abstract fun update(vararg obj: T): Int

    @Delete
    abstract fun delete(obj: T)

    @RawQuery
    abstract fun doQueryByLimit(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doQueryByOrder(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doFindAll(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doFindList(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doDeleteAll(query: SupportSQLiteQuery): Int

    @RawQuery
    abstract fun doDeleteByParams(query: SupportSQLiteQuery): Int

    @RawQuery
    abstract fun doFind(query: SupportSQLiteQuery): T

    /**
     * The name is recomputed and logged on every access. The runtime class's superclass must
     * directly extend a parameterized BaseDao with a concrete class argument, otherwise the casts
     * throw; for a DAO declared as BaseDao<User>, the name is User.
     */
    val tableName: String
        get() {
            var name: String? = ""

            if (dbTableName == null) {
                // Falls back to the entity class name taken from the subclass's generic type argument
                name = ((javaClass.superclass
                    .genericSuperclass as ParameterizedType)
                    .actualTypeArguments[0] as Class<*>).simpleName
            } else {
                name = dbTableName
            }

            LogUtil.d("getTableName: -->$name", tag = TAG)
            return name!!

        }

    /**
     * string[0] is the column and string[1] the value it must equal, so fewer than two elements
     * throws. For example, arrayOf("name", "O'Brien") gives WHERE name = 'O''Brien' limit 10
     * offset 0.
     */
    fun doQueryByLimit(
        string: Array<String>,
        limit: Int = 10,
        offset: Int = 0
    ): List<T>? {
        val sql =
            SimpleSQLiteQuery("SELECT * FROM $tableName WHERE ${string[0]} = '${string[1].replace("'", "''")}' limit $limit offset $offset")
        return doQueryByLimit(sql)
    }

    /**
     * Sorts descending by column string[0] and runs through the same raw query as doQueryByLimit,
     * applying no WHERE filter.
     */
    fun doQueryByOrder(string: Array<String>, limit: Int = 10, offset: Int = 0): List<T>? {
        val sql =
            SimpleSQLiteQuery("SELECT * FROM $tableName ORDER BY ${string[0]} desc limit '${limit}' offset '${offset}'")
        return doQueryByLimit(sql)
    }


    /**
     * The id is bound as an argument rather than inlined, so this expects the table to have a
     * column named id.
     */
    fun find(id: Long): T? {
        val sql = SimpleSQLiteQuery("select * from $tableName where id = ?", arrayOf(id))
        return doFind(sql)
    }

    fun deleteAll(): Int {
        val sql =
            SimpleSQLiteQuery("delete from $tableName")
        return doDeleteAll(sql)
    }

    /**
     * The value is compared as a quoted text literal, so deleteByParams("name", "a'b") runs delete
     * from T where name='a''b' and returns the number of rows removed.
     */
    fun deleteByParams(params: String, value: String): Int {
        val sql =
            SimpleSQLiteQuery("delete from $tableName where $params='${value.replace("'", "''")}'")
        LogUtil.d(sql.sql, tag = TAG)
        return doDeleteByParams(sql)
    }

    /**
     * For the implementations of doDeleteAll and doDeleteByParams: a DELETE gives no result row to
     * read a count from, so its SQL and arguments run as a write statement, which returns the
     * number of rows removed.
     */
    protected fun executeDelete(db: RoomDatabase, query: SupportSQLiteQuery): Int =
        db.compileStatement(query.sql).use { stmt ->
            query.bindTo(stmt)
            stmt.executeUpdateDelete()
        }

    fun findAll(): List<T>? {
        val sql =
            SimpleSQLiteQuery("select * from $tableName")

        return doFindAll(sql)
    }

    /**
     * Matches the same way as findByParamsList but returns a single entity through doFind instead
     * of a list.
     */
    fun findByParams(params: String, value: String): T? {
        val sql =
            SimpleSQLiteQuery("select * from $tableName where $params='${value.replace("'", "''")}'")
        LogUtil.d(sql.sql, tag = TAG)
        return doFind(sql)
    }

    fun findByParamsList(params: String, value: String): List<T>? {
        val sql =
            SimpleSQLiteQuery("select * from $tableName where $params='${value.replace("'", "''")}'")
        LogUtil.d(sql.sql, tag = TAG)
        return doFindList(sql)
    }

    fun findByParamsOrderList(
        params: String,
        value: String,
        orderParams: String,
        isDesc: Boolean = false
    ): List<T>? {
        // isDesc = true gives order by orderParams desc; the default is asc.
        val seNmae = if (isDesc) "desc" else "asc"
        val sql =
            SimpleSQLiteQuery("select * from $tableName where $params='${value.replace("'", "''")}' order by $orderParams $seNmae")
        LogUtil.d(sql.sql, tag = TAG)
        return doFindList(sql)
    }

    /**
     * params的是类的字段名
     */
    fun findByParamsList(fieldValues: Map<String, List<Any>>): List<T>? {
        // An empty map returns an empty list without running a query, rather than selecting every
        // row.
        if (fieldValues.isEmpty()) {
            return emptyList()
        }

        val whereClause = StringBuilder()
        var firstCondition = true

        // Fields whose value list is empty are skipped, and conditions are joined with and in the
        // map's iteration order.
        for ((field, values) in fieldValues) {
            if (values.isNotEmpty()) {
                if (firstCondition) {
                    whereClause.append("where ")
                    firstCondition = false
                } else {
                    whereClause.append(" and ")
                }

                // A single value is typed by appendValue, so numbers stay unquoted. Several values
                // are all quoted via toString, so {age:[3], name:[a, b]} becomes where age=3 and
                // name in ('a', 'b').
                if (values.size == 1) {
                    whereClause.append("$field=")
                    val value = values[0]
                    appendValue(whereClause, value)
                } else {
                    whereClause.append("$field in (")
                    val valueStrings = values.joinToString(", ") { "'${it.toString().replace("'", "''")}'" }
                    whereClause.append(valueStrings)
                    whereClause.append(")")
                }
            }
        }

        val whereClauseStr = whereClause.toString()
        // Reached when every list was empty; returns nothing instead of querying without a filter.
        if (whereClauseStr.isEmpty()) {
            return emptyList()
        }

        val sql = SimpleSQLiteQuery("select * from $tableName $whereClauseStr")
        LogUtil.d(sql.sql, tag = TAG)
        return doFindList(sql)
    }

    fun findByParamsOrderList(
        orderParams: String,
        isDesc: Boolean = false,
        vararg params: Triple<String, String, DataType>
    ): List<T>? {
        // Field names go into the SQL as written, but every value is bound through a ? placeholder
        // in parameter order.
        var whereClause = ""
        val bindArgs = ArrayList<Any>()
        for (param in params) {
            var keyValueStr = "${param.first}=?"
            when (param.third) {
                // " 42 " is trimmed and bound as 42L; text that does not parse as a Long is bound
                // as the original string.
                DataType.Integer -> bindArgs.add(param.second.trim().toLongOrNull() ?: param.second)
                else -> bindArgs.add(param.second)
            }
            if (whereClause.isEmpty()) {
                whereClause = keyValueStr
            } else {
                whereClause = "$whereClause and $keyValueStr"
            }
        }

        val seNmae = if (isDesc) "desc" else "asc"
        val sql =
            SimpleSQLiteQuery("select * from $tableName where $whereClause order by $orderParams $seNmae", bindArgs.toTypedArray())
        LogUtil.d(sql.sql, tag = TAG)
        return doFindList(sql)
    }

    /**
     * Int, Long, Double and Float are appended unquoted, and Strings are quoted with doubled
     * quotes. Any other type throws IllegalArgumentException, which propagates out of
     * findByParamsList.
     */
    private fun appendValue(builder: StringBuilder, value: Any) {
        when (value) {
            is String -> {
                builder.append("'${value.replace("'", "''")}'")
            }
            is Int -> builder.append(value)
            is Long -> builder.append(value)
            is Double -> builder.append(value)
            is Float -> builder.append(value)
            // 其他类型可以根据需求扩展
            else -> {
                throw IllegalArgumentException("Unsupported value type: ${value::class.java}")
            }
        }
    }
}
