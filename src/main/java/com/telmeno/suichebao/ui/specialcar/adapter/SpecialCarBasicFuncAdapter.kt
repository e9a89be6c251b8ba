/*
 * Shows each main menu item as a card with an icon and a trimmed label, and marks one row as
 * selected with a bordered background. The selection is a single index kept in the adapter.
 * setSelectedPosition stores that index and then rebinds every row, so the old highlight is
 * cleared and the new one is drawn in the same pass. The icon comes from
 * SpecialCarMenuIconManager, looked up by the item's menu type id and function id.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarMenuIconManager
import com.telmeno.suichebao.databinding.ItemSpecialCarBasicFuncBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialCarBasicFuncAdapter :
    BaseQuickAdapter<SpecialCarCommonBean.DataBean.MainItemsBean, BaseBindViewHolder<ItemSpecialCarBasicFuncBinding>>() {

    /**
     * 选择下标
     */
    private var selectedPosition: Int = 0

    /**
     * 设置选择下标
     */
    fun setSelectedPosition(position: Int) {
        // The position is not range-checked; a value outside the list simply leaves no row
        // highlighted.
        selectedPosition = position
        // A full rebind is needed because both the previously selected row and the newly selected
        // row must repaint.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemSpecialCarBasicFuncBinding> {
        return BaseBindViewHolder(
            ItemSpecialCarBasicFuncBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarBasicFuncBinding>,
        position: Int,
        item: SpecialCarCommonBean.DataBean.MainItemsBean?
    ) {
        // A null item returns before touching the views, so a recycled holder keeps whatever it
        // showed before.
        item ?: return

        val binding = holder.binding

        // selectedPosition starts at 0, so the first row is highlighted before any selection is
        // set.
        if (selectedPosition == position) {
            binding.root.setBackgroundResource(R.drawable.shape_ffffff_radius4_blue_boder)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_ffffff_radius4)
        }

        binding.commonIv.apply {
            visible()
            val drawableId =
                SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
            // Clearing the image stops a recycled holder from still showing the previous item's
            // icon when no icon is found.
            if (drawableId == null) {
                setImageDrawable(null)
            } else {
                setImageResource(drawableId)
            }
        }
        // A null label becomes an empty string.
        binding.nameText.text = item.lb?.trim().orEmpty()
    }
}
