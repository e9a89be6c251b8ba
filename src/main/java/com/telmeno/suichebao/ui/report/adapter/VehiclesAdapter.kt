/*
 * Shows a list of VehicleL entries, one inflated ItemVehicleBinding per row, with the brand as the
 * row name and the VIN after a localized label.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemVehicleBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL

class VehiclesAdapter : BaseRecyclerViewAdapter<VehicleL, ItemVehicleBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVehicleBinding {
        return ItemVehicleBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemVehicleBinding>,
        item: VehicleL?,
        position: Int
    ) {
        // A null item returns early, so a recycled row keeps whatever text it showed before.
        if (item == null) return
        val binding = holder.binding
        binding.rivName.text = item.brand ?: ""
        // The label comes first and the VIN is appended to it, so a null vin leaves only the
        // label.
        binding.rivVin.text = StringBuilder(getStringFromResource(R.string.report_vin))
            .append(item.vin ?: "").toString()
    }
}
