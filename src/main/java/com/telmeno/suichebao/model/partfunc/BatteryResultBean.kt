/*
 * Parcelable wrapper that carries one nullable battery chart between Android components.
 */
package com.telmeno.suichebao.model.partfunc

import android.os.Parcelable
import com.telmeno.dal.BatteryChartBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatteryResultBean(var chart: BatteryChartBean.Chart?) : Parcelable
