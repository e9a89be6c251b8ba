/*
 * Fills a freeze-frame report row from a ReportFreezeFrameBean<String> by writing its name, value
 * and unit into three text views of an inflated ItemReportFreezeFrameBinding, and leaves the row
 * unchanged when the item is null.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.databinding.ItemReportFreezeFrameBinding
import com.telmeno.suichebao.ui.report.model.ReportFreezeFrameBean

class FreezeFrameReportAdapter: BaseRecyclerViewAdapter<ReportFreezeFrameBean<String>,
        ItemReportFreezeFrameBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReportFreezeFrameBinding {
        // attachToRoot is false because the RecyclerView attaches the item view itself, while
        // passing parent still lets the row's layout params resolve against it.
        return ItemReportFreezeFrameBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemReportFreezeFrameBinding>,
        item: ReportFreezeFrameBean<String>?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        with(holder.binding, {
            name.text = item.name
            value.text = item.value
            unit.text = item.unit
        })
    }
}
