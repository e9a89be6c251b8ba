/*
 * The vehicle list of the select-car screen: one checkable row per vehicle (CommonSelectAdapter),
 * of which setSelect keeps exactly one selected.
 */
package com.telmeno.suichebao.ui.adapter

import android.annotation.SuppressLint
import com.telmeno.suichebao.db.vehicle.entity.VehicleL

class SelectCarAdapter : CommonSelectAdapter<VehicleL>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(position: Int) {
        data.forEachIndexed { index, item -> item.isSelect = index == position }
        notifyDataSetChanged()
    }
}
