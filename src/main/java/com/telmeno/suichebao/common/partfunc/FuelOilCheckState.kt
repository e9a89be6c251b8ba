/*
 * Enumerates fuel trim check results as a state code plus a description taken from string
 * resources, with UNKNOWN using a literal text.
 */
package com.telmeno.suichebao.common.partfunc

import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R

enum class FuelOilCheckState(var state: Int, var desc: String) {
    UNKNOWN(-99, "数据异常"),
    /**
     * SHORT_GOOD, LONG_GOOD and NORMAL share one text, so only state tells them apart.
     */
    SHORT_GOOD(0, getStringFromResource(R.string.fuel_oil_state_good)),
    LONG_GOOD(1, getStringFromResource(R.string.fuel_oil_state_good)),
    NORMAL(2, getStringFromResource(R.string.fuel_oil_state_good)),
    SHORT_TOO_STRONG(-1, getStringFromResource(R.string.fuel_oil_state_too_strong)),
    LONG_TOO_STRONG(-2, getStringFromResource(R.string.fuel_oil_state_too_strong)),
    LONG_TOO_THIN(-3, getStringFromResource(R.string.fuel_oil_too_thin)),
    SHORT_TOO_THIN(-4, getStringFromResource(R.string.fuel_oil_too_thin)),
    ABNORMAL(-5, getStringFromResource(R.string.fuel_oil_abnormal));
}
