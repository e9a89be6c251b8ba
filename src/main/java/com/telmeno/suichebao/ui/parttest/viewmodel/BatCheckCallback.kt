/*
 * Callback pair for a battery test: success gets a possibly-null battery reading, and failure gets
 * nothing.
 */
package com.telmeno.suichebao.ui.parttest.viewmodel

import com.telmeno.dal.BatteryValueBean

interface BatCheckCallback{
    // 电池测试成功时
    fun onBatCheckSuccess(voltage:BatteryValueBean?)
    // 电池测试失败时
    fun onBatCheckFailure()
}
