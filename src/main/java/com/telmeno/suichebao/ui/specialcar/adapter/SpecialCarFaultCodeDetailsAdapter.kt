/*
 * Binds one fault-code entry per row, showing its did and dde text, and a status block only when
 * stat has content. It is used as the inner list of SpecialCarFaultCodeListAdapter, which supplies
 * the dtcItems and listens for clicks.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.databinding.ItemSpecialCarFaultCodeBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

class SpecialCarFaultCodeDetailsAdapter :
    BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean, ItemSpecialCarFaultCodeBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSpecialCarFaultCodeBinding =
        ItemSpecialCarFaultCodeBinding.inflate(layoutInflater, parent, false)


    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarFaultCodeBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        // A null item leaves the recycled row unchanged.
        item ?: return
        holder.binding.apply {
            didText.text = item.did.orEmpty()
            // If stat is null or empty, the whole status block is hidden rather than shown blank.
            // Recycled rows are reset in both branches.
            if (item.stat.isNullOrEmpty()) {
                llFaultCodeStatus.gone()
            } else {
                llFaultCodeStatus.visible()
                statText.text = item.stat.orEmpty()
            }
            ddeText.text = item.dde.orEmpty()
        }
    }

}
