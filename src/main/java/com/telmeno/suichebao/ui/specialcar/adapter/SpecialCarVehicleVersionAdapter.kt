/*
 * Lists ISBean entries as title and content pairs. The title is the trimmed lb, and the content is
 * every va string on its own line.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemSpecialCarVehicleVersionBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialCarVehicleVersionAdapter : BaseQuickAdapter<SpecialCarCommonBean.DataBean.ISBean, BaseBindViewHolder<ItemSpecialCarVehicleVersionBinding>>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarVehicleVersionBinding>,
        position: Int,
        item: SpecialCarCommonBean.DataBean.ISBean?
    ) {
        // A null item leaves the recycled holder's previous texts in place.
        item ?: return
        with(holder.binding){
            tvTitle.text = item.lb?.trim() ?: ""
            // The va entries are joined with newlines; for example, ["A", "B"] becomes "A\nB". A
            // null va gives an empty string.
            tvContent.text = item.va?.joinToString("\n") ?: ""
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemSpecialCarVehicleVersionBinding> {
        // The view is inflated without attaching it, since RecyclerView adds the row view itself.
        return BaseBindViewHolder(
            ItemSpecialCarVehicleVersionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
