/*
 * Stack entry holding ut, an optional bean and a title. The timestamp defaults to construction
 * time, and only extra is mutable.
 */
package com.telmeno.suichebao.model.specialcar

data class SpecialCarUIStackEntry(
    val ut: Int,
    val bean: SpecialCarCommonBean?,
    val title: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    var extra: MutableMap<String, Any?>? = null
)
