/*
 * Holds one selectable entry: display text, a mutable selection flag and an optional typed
 * payload.
 */
package com.telmeno.suichebao.model

import java.io.Serializable

data class SelectItemBean<T>(
    var content: String,
    var id: String = "",
    var isSelect: Boolean = false,
    var iconRes: Int? = null,
    var data: T? = null,
    var rightIconRes: Int? = null
) : Serializable
