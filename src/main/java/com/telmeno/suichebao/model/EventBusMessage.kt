/*
 * The message of the "disconnect_vehice_bus" event that asks the connected device to drop its
 * vehicle session (after a battery test, a firmware upgrade, or when a special-car session takes
 * the device) and says whether to connect the vehicle again afterwards. A special-car session
 * always means disconnecting without reconnecting.
 */
package com.telmeno.suichebao.model

data class EventBusMessage(
    private val disconnectVehice: Boolean = false,
    private val reconnectVehice: Boolean = true,
    val isSpecialVehicleUsed: Boolean = false
) {
    fun isDisconnectVehice() = disconnectVehice || isSpecialVehicleUsed

    fun isReconnectVehice() = reconnectVehice && !isSpecialVehicleUsed
}
