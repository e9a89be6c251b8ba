/*
 * Pairs a latest version string with a firmware string as plain immutable data.
 */
package com.telmeno.suichebao.model.devices

data class FirmwareUpgradeModel(
    val latestVersion: String,
    val firmware: String
)
