/*
 * Property delegate that guards a value with a private lock, so reads and writes are serialized
 * and every write runs a callback with the new value.
 */
package com.telmeno.suichebao.download

import kotlin.reflect.KProperty

class SynchronizedDelegate<T>(private var value: T, private val onSet: (T) -> Unit) {

    private val lock = Any()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        synchronized(lock) {
            return value
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        synchronized(lock) {
            value = newValue
            // onSet runs while the lock is held, so callbacks for concurrent writes run in the
            // same order as the writes.
            onSet(newValue)
        }
    }
}
