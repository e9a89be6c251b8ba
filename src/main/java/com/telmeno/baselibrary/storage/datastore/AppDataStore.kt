/*
 * Keeps one app-wide Preferences DataStore, named by ManageConfig.configClient.saveDataStoreName,
 * and forwards get, put, contains, remove and clear to the same-named DataStore calls. The store
 * is resolved when the object is first touched, so MyAppHelper.application and the config must be
 * ready before that.
 */
package com.telmeno.baselibrary.storage.datastore

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.helper.MyAppHelper

/**
 * 应用全局的dataStore，只创建一个
 */
object AppDataStore {
    /**
     * The preferencesDataStore delegate creates the store once, on first access, using the name it
     * read at that point.
     */
    private val Application.appDataStore: DataStore<Preferences> by preferencesDataStore(name = ManageConfig.configClient.saveDataStoreName)

    private val dataStore = MyAppHelper.application.appDataStore

    fun <T> getData(key: String, value: T): T =
        dataStore.getData(key, value)

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value)
    }

    fun <T> contains(key: String, clazz: Class<T>): Boolean =
        dataStore.contains(key, clazz)

    /**
     * The Throws annotation makes Java callers handle InterruptedException from the remove call.
     */
    @Throws(InterruptedException::class)
    fun <T> remove(key: String, clazz: Class<T>): T =
        dataStore.remove(key, clazz)

    @Throws(InterruptedException::class)
    fun clear() {
        dataStore.clear()
    }
}
