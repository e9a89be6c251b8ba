/*
 * One car brand of the brand table: its id, its name and the language version of the table it
 * belongs to (MakeConstants groups the brands by it).
 */
package com.telmeno.suichebao.model.vehicle

data class MakeBean(
    val makeId: Int,
    val make: String,
    val languageVersion: Int = 0
)
