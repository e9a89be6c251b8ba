/*
 * Converts a value of the given kind, keeping its type.
 */
package com.telmeno.suichebao.common.alarm

interface UnitListener {
    fun <T> transitionUnit(type: UnitHelper.UnitEnumType, value: T): T
}
