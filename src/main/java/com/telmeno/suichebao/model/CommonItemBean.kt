/*
 * One system row of the fault scan: its name, its place in the list, whether its check is still
 * running (status 0) or done, and whether the done check found it normal (isSelect).
 */
package com.telmeno.suichebao.model

import java.io.Serializable

data class CommonItemBean(
    var content: String = "",
    var position: Int = 0,
    var status: Int = 0,
    var isSelect: Boolean = false
) : Serializable
