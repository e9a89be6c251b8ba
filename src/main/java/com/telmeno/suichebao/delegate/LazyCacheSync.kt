/*
 * A read-write property delegate that computes its value once on first read, using a
 * double-checked lock so that concurrent first reads run the initializer only once. Writes take
 * the same lock and store the new value, calling updater only when the value changes.
 */
package com.telmeno.suichebao.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyCacheSync<T>(
    private val initializer: () -> T,
    private val updater: (T) -> Unit
) : ReadWriteProperty<Any?, T> {
    @Volatile
    private var cachedValue: T? = null

    @Volatile
    private var initialized = false
    private val lock = Any()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    cachedValue = initializer()
                    initialized = true
                }
            }
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(lock) {
            // The comparison uses equals, so assigning an equal value neither replaces the cache
            // nor calls updater.
            if (!initialized || cachedValue != value) {
                cachedValue = value
                initialized = true
                updater(value)
            }
        }
    }
}
