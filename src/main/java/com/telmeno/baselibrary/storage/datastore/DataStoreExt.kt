/*
 * Blocking reads and writes of single values in a Preferences DataStore, for the app-wide and named
 * stores. The preference key's type follows the value's type: Int, Long, Float, Double, Boolean or
 * String.
 */
package com.telmeno.baselibrary.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Suppress("UNCHECKED_CAST")
private fun <T> preferenceKey(key: String, value: T): Preferences.Key<T> = when (value) {
    is Int -> intPreferencesKey(key)
    is Long -> longPreferencesKey(key)
    is Float -> floatPreferencesKey(key)
    is Double -> doublePreferencesKey(key)
    is Boolean -> booleanPreferencesKey(key)
    is String -> stringPreferencesKey(key)
    else -> throw IllegalArgumentException("unsupported type ${value?.javaClass} for $key")
} as Preferences.Key<T>

/**
 * The stored value, or defaultValue when there is none.
 */
fun <T> DataStore<Preferences>.getData(key: String, defaultValue: T): T = runBlocking {
    data.first()[preferenceKey(key, defaultValue)] ?: defaultValue
}

fun <T> DataStore<Preferences>.putData(key: String, value: T) {
    runBlocking { edit { it[preferenceKey(key, value)] = value } }
}

fun <T> DataStore<Preferences>.contains(key: String, clazz: Class<T>): Boolean = runBlocking {
    data.first().asMap().keys.any { it.name == key }
}

/**
 * Removes the value stored under key and returns it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataStore<Preferences>.remove(key: String, clazz: Class<T>): T = runBlocking {
    var removed: Any? = null
    edit { prefs ->
        prefs.asMap().keys.filter { it.name == key }.forEach { removed = prefs.remove(it) }
    }
    removed as T
}

fun DataStore<Preferences>.clear() {
    runBlocking { edit { it.clear() } }
}
