/*
 * Binds report category rows, where each ReportCategoryBean supplies a drawable resource for the
 * icon and a name for the label, both shown through an ItemReportCategoryBinding.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.databinding.ItemReportCategoryBinding
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class ReportCategoryAdapter: BaseRecyclerViewAdapter<ReportCategoryBean<List<Parcelable>>,
        ItemReportCategoryBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReportCategoryBinding {
        return ItemReportCategoryBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemReportCategoryBinding>,
        item: ReportCategoryBean<List<Parcelable>>?,
        position: Int
    ) {
        // A null item returns early, so a recycled row keeps the icon and name it last showed
        // instead of being cleared.
        if (item == null) {
            return
        }
        with(holder.binding, {
            // drawableRes must be a valid drawable id, because setImageResource resolves it at
            // once.
            icon.setImageResource(item.drawableRes)
            name.text = item.name
        })
    }
}
