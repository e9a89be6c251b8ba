/*
 * Describes one bubble-menu entry: icon resource, label, click callback, optional id.
 */
package com.telmeno.suichebao.ui.popup

data class BubbleItemBean(
    val icon: Int,
    val itemName: String,
    val onItem: (data: BubbleItemBean) -> Unit,
    val id: String? = null
)
