/*
 * Binds SelectItemBean rows into a list through BaseQuickAdapter and view binding, each row having
 * an optional left icon, an optional right icon and a label. onCreateViewHolder inflates the row
 * into a BaseBindViewHolder, and onBindViewHolder fills it from the item, leaving the row
 * untouched for null items.
 */
package com.telmeno.suichebao.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemCommonItemBinding
import com.telmeno.suichebao.model.SelectItemBean
import com.chad.library.adapter4.BaseQuickAdapter

class CommonItemAdapter<T> : BaseQuickAdapter<SelectItemBean<T>, BaseBindViewHolder<ItemCommonItemBinding>>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCommonItemBinding>,
        position: Int,
        item: SelectItemBean<T>?
    ) {
        item ?: return
        holder.binding.run {
            // A null resource hides the icon and clears its drawable, so a recycled row that
            // earlier showed an icon cannot keep the old image.
            if(item.iconRes == null) {
                commonIvLeft.gone()
                commonIvLeft.setImageDrawable(null)
            } else {
                commonIvLeft.visible()
                commonIvLeft.setImageResource(item.iconRes!!)
            }
            if(item.rightIconRes == null) {
                commonIvRight.gone()
                commonIvRight.setImageDrawable(null)
            } else {
                commonIvRight.visible()
                commonIvRight.setImageResource(item.rightIconRes!!)
            }
            name.setText(item.content)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemCommonItemBinding> {
        // Inflates without attaching to parent, since RecyclerView adds the row itself.
        val binding = ItemCommonItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BaseBindViewHolder(binding)
    }
}
