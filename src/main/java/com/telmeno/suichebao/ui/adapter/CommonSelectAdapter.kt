/*
 * Shows SelectItemBean rows as a label with a checkbox inside BaseRecyclerViewAdapter, where
 * getViewBinding supplies the row binding and onBindDefViewHolder reflects each item's isSelect
 * flag. Selection state lives on the items, so whoever changes isSelect must refresh the list to
 * show it.
 */
package com.telmeno.suichebao.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemCommonSelectBinding
import com.telmeno.suichebao.model.SelectItemBean

open class CommonSelectAdapter<T> : BaseRecyclerViewAdapter<SelectItemBean<T>, ItemCommonSelectBinding>() {
    private var selectedPosition = -1

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCommonSelectBinding {
        return ItemCommonSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemCommonSelectBinding>,
        item: SelectItemBean<T>?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            // Null content shows as empty text instead of the recycled row's old label.
            contentText.text = item.content ?: ""
            // Selected rows use the primary text colour and others the secondary, and the checkbox
            // reads the same flag, so text and box always agree.
            contentText.setTextColor(
                if(item.isSelect) contentText.color(R.color.cmTextColorPrimary)
                else contentText.color(R.color.cmTextColorSecondary)
            )
            checkBox.isChecked = item.isSelect
        }
    }
}
