/*
 * Today's fuel prices of one province as the server's oil price request (cmd 412) returns them:
 * the place they apply to and the price of each grade as display text.
 */
package com.telmeno.suichebao.model.oilprice

data class TodayOilPriceBean(
    val city: String? = null,
    val p92: String? = null,
    val p95: String? = null,
    val p98: String? = null,
    val p0: String? = null
)
