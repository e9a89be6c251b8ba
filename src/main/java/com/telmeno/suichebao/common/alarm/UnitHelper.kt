/*
 * Implements unit conversion for alarm values, but every branch returns the value unchanged.
 */
package com.telmeno.suichebao.common.alarm

import com.telmeno.suichebao.telmeno.SdkInfoKtx

class UnitHelper : UnitListener {
    override fun <T> transitionUnit(type: UnitEnumType, value: T): T {
        // The single else branch matches every unitStandard value, so the standard never changes
        // the result.
        return when(SdkInfoKtx.unitStandard){
            else -> when (type) {
                UnitEnumType.TEMPERATURE_TYPE -> {
                    value
                }
                UnitEnumType.SPEED_TYPE -> {
                    value
                }
                UnitEnumType.REV_TYPE -> value
            }
        }
    }

    /**
     * The value kinds that transitionUnit dispatches on.
     */
    enum class UnitEnumType{
        SPEED_TYPE,TEMPERATURE_TYPE,REV_TYPE
    }
}
