/*
 * Binds drop-down menu rows from SelectItemBean items, each row an icon background plus a text
 * label. getViewBinding inflates the row and onBindDefViewHolder fills it; null items leave the
 * row as it was.
 */
package com.telmeno.suichebao.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getDrawable
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemDropDownMenuBinding
import com.telmeno.suichebao.model.SelectItemBean

class DropDownMenuAdapter<T> : BaseRecyclerViewAdapter<SelectItemBean<T>, ItemDropDownMenuBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDropDownMenuBinding {
        return ItemDropDownMenuBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemDropDownMenuBinding>,
        item: SelectItemBean<T>?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            // Without an iconRes the transparent colour resource is used, so a recycled row never
            // keeps a previous item's icon; the icon goes in as the view's background, not its
            // image.
            ivIcon.background = getDrawable(item.iconRes ?: R.color.transparent)
            tvContent.text = item.content ?: ""
        }
    }
}
