/*
 * A car make: its name and id in one language version of the make list.
 */
package com.telmeno.suichebao.model.vehicle

data class MakeBean(val make: String, val makeId: Int, val languageVersion: Int)
