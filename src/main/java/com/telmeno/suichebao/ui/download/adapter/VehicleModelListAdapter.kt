/*
 * Shows VehicleModelItemBean entries as rows that display only each item's title in its model-name text.
 * The base adapter calls getViewBinding to inflate each row and onBindDefViewHolder to fill it.
 */
package com.telmeno.suichebao.ui.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.databinding.ItemVehicleModelListBinding
import com.telmeno.suichebao.model.download.VehicleModelItemBean

class VehicleModelListAdapter: BaseRecyclerViewAdapter<VehicleModelItemBean, ItemVehicleModelListBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVehicleModelListBinding =
        ItemVehicleModelListBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemVehicleModelListBinding>,
        item: VehicleModelItemBean?,
        position: Int
    ) {
        // A null item leaves the recycled row with the title from its previous binding.
        if (item == null) return
        holder.binding.run {
            tvVehicleModelName.text = item.title
        }
    }
}
