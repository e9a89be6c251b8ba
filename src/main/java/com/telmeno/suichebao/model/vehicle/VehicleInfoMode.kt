/*
 * The server's answer to a VIN lookup (cmd 503): a status (0 = decoded) and the vehicles the VIN
 * decodes to, each with the fields VehicleManager copies into a new VehicleL.
 */
package com.telmeno.suichebao.model.vehicle

data class VehicleInfoMode(
    val status: Int = 0,
    val errorMsg: String? = null,
    val data: List<VehicleInfo>? = null
) {
    val isFailed: Boolean
        get() = status != 0

    data class VehicleInfo(
        val vin: String? = null,
        val brand: String? = null,
        val make: String? = null,
        val years: String? = null,
        val modelName: String? = null,
        val engineCode: String? = null,
        val displacement: String? = null,
        val transType: String? = null,
        val driverType: String? = null,
        val fuelGrade: String? = null,
        val emissionStandard: String? = null,
        val level: String? = null
    )
}
