/*
 * Binds MaintenanceDocumentBean items into the same row layout that the category adapter uses,
 * setting the name text and a divider. It has no sticky-header handling and never touches the more
 * icon, so the icon stays as the layout inflates it.
 */
package com.telmeno.suichebao.ui.maintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemMaintenanceResetBinding
import com.telmeno.suichebao.model.maintenance.MaintenanceDocumentBean
import com.chad.library.adapter4.BaseQuickAdapter

class MaintenanceResetItemResultAdapter : BaseQuickAdapter<MaintenanceDocumentBean, BaseBindViewHolder<ItemMaintenanceResetBinding>>()  {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMaintenanceResetBinding>,
        position: Int,
        item: MaintenanceDocumentBean?
    ) {
        // A null item skips binding, so a recycled row keeps whatever it showed last.
        item ?: return
        holder.binding.contentText.text = item.name ?: ""
        // Only type 1 hides the divider; any other type, including 0, shows it.
        if (item.type == 1) {
            holder.binding.divider.visibility = View.GONE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemMaintenanceResetBinding> {
        return BaseBindViewHolder(
            ItemMaintenanceResetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
