/*
 * Base for the per-table database managers. A subclass hands over its DAO through initDBDao, read
 * once on first use, and may stamp rows in fillTime before they are inserted or updated. Each
 * operation runs on the IO dispatcher.
 */
package com.telmeno.baselibrary.storage.db.manager

import com.telmeno.baselibrary.storage.db.dao.BaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class DBManager<D : BaseDao<E>, E> {
    val TAG: String = javaClass.simpleName

    private val dao: D by lazy { initDBDao() }

    abstract fun initDBDao(): D

    open fun fillTime(obj: E): E = obj

    /**
     * Returns the new row's id.
     */
    suspend fun insert(obj: E): Long = withContext(Dispatchers.IO) { dao.insert(fillTime(obj)) }

    /**
     * Returns the new rows' ids, in list order.
     */
    suspend fun insert(list: List<E>): List<Long> = withContext(Dispatchers.IO) { dao.insert(list.map { fillTime(it) }) }

    /**
     * fillTime stamps each row in place before the update.
     */
    suspend fun update(vararg obj: E): Int = withContext(Dispatchers.IO) {
        obj.forEach { fillTime(it) }
        dao.update(*obj)
    }

    suspend fun delete(obj: E) = withContext(Dispatchers.IO) { dao.delete(obj) }

    suspend fun find(id: Long): E? = withContext(Dispatchers.IO) { dao.find(id) }

    suspend fun findAll(): List<E>? = withContext(Dispatchers.IO) { dao.findAll() }

    suspend fun findByParams(params: String, value: String): E? =
        withContext(Dispatchers.IO) { dao.findByParams(params, value) }

    suspend fun findByParamsList(params: String, value: String): MutableList<E>? =
        withContext(Dispatchers.IO) { dao.findByParamsList(params, value)?.toMutableList() }

    suspend fun findByParamsOrderList(
        orderParams: String,
        isDesc: Boolean,
        vararg params: Triple<String, String, BaseDao.DataType>
    ): List<E>? = withContext(Dispatchers.IO) { dao.findByParamsOrderList(orderParams, isDesc, *params) }

    suspend fun deleteByParams(params: String, value: String): Int =
        withContext(Dispatchers.IO) { dao.deleteByParams(params, value) }
}
