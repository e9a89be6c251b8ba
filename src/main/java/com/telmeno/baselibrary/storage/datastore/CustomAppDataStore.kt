/*
 * Wraps a Preferences DataStore whose file name is given at construction, with the same forwarding
 * methods as AppDataStore. The delegate belongs to each instance, and the store is resolved in the
 * constructor from MyAppHelper.application, which must already be set.
 */
package com.telmeno.baselibrary.storage.datastore

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.telmeno.baselibrary.helper.MyAppHelper

/**
 * 按名称动态创建的dataStore
 */
class CustomAppDataStore(dataStoreName: String) {
    /**
     * The name captured here is the one the delegate uses when the store is first created.
     */
    private val Application.customAppDataStore: DataStore<Preferences> by preferencesDataStore(name = dataStoreName)

    private val dataStore = synchronized(stores) {
        stores.getOrPut(dataStoreName) { MyAppHelper.application.customAppDataStore }
    }

    private companion object {
        private val stores = HashMap<String, DataStore<Preferences>>()
    }

    fun <T> getData(key: String, value: T): T =
        dataStore.getData(key, value)

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value)
    }

    fun <T> contains(key: String, clazz: Class<T>): Boolean =
        dataStore.contains(key, clazz)

    @Throws(InterruptedException::class)
    fun <T> remove(key: String, clazz: Class<T>): T =
        dataStore.remove(key, clazz)

    @Throws(InterruptedException::class)
    fun clear() {
        dataStore.clear()
    }
}
