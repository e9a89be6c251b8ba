/*
 * Parcelable stream message with a status, event and pid, plus a nullable single value and a
 * nullable value list.
 */
package com.telmeno.suichebao.model.devices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class DataStreamBean (
    var status: Int = 0,
    var event: Int = 0,
    var pid: Int = 0,
    var value: Value? = null,
    var values: List<Value>? = null
) : Parcelable {

    /**
     * Nested parcelable reading; isReset is its only immutable field.
     */
    @Parcelize
    class Value(
        var valueType: Int = 0,
        var value: String? = null,
        var pid: Int = 0,
        val isReset: Boolean = false,
    ) : Parcelable
}
