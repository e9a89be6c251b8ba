/*
 * Shows special-car menu entries in a RecyclerView with two row layouts: a common row with a left
 * icon, an optional help icon and a name, and a function row with an icon and a title. Each layout
 * is registered with addItemType as a listener pair: onCreate inflates the binding, and onBind
 * fills it from an ISBean. The layout is picked by onItemViewType, which reads only the first
 * element of the list. So every row in one list shares a layout: menuTypeId 4 selects the function
 * row, and any other value selects the common row.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarMenuIconManager
import com.telmeno.suichebao.databinding.ItemCommonItemBinding
import com.telmeno.suichebao.databinding.ItemSpecialCarMenuFuncBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @desc:专车-常用菜单Adapter
 */
class SpecialMenuCommonAdapter : BaseMultiItemAdapter<SpecialCarCommonBean.DataBean.ISBean>() {


    /**
     * View-type keys passed to addItemType and returned by onItemViewType. They only need to
     * differ from each other.
     */
    companion object {
        private const val ITEM_COMMON_TYPE = 0
        private const val ITEM_SPECIAL_FUNC_TYPE = 1
    }

    init {
        addItemType(
            ITEM_COMMON_TYPE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<SpecialCarCommonBean.DataBean.ISBean, ItemCommonVH> {
                // A null item leaves the holder as it was last bound.
                override fun onBind(holder: ItemCommonVH, position: Int, item: SpecialCarCommonBean.DataBean.ISBean?) {
                    if (item == null) {
                        return
                    }
                    holder.viewBinding.apply {
                        //icon
                        val icon = SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
                        leftIcon.visible()
                        if (icon == null) {
                            // Clearing the image matters because holders are recycled. Without it,
                            // a row with no mapped icon would keep the icon of whatever row used
                            // the holder before.
                            leftIcon.setImageDrawable(null)
                        } else {
                            leftIcon.setImageResource(icon)
                        }
                        //help icon
                        if (item.menuHelpName?.isNotEmpty() != true) {
                            rightIcon.gone()
                            rightIcon.setImageDrawable(null)
                        } else {
                            rightIcon.visible()
                            rightIcon.setImageResource(R.drawable.ic_common_help_blue)
                        }
                        //name
                        name.text = item.lb?.trim().orEmpty()
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCommonVH {
                    // The binding is inflated with attachToRoot set to false, because RecyclerView
                    // attaches the holder's root view itself.
                    val inflate = ItemCommonItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemCommonVH(inflate)
                }
            }
        ).addItemType(
            ITEM_SPECIAL_FUNC_TYPE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<SpecialCarCommonBean.DataBean.ISBean, ItemSpecialFuncVH> {
                // This binds the same icon and label logic as the common row, but this layout has
                // no help icon.
                override fun onBind(holder: ItemSpecialFuncVH, position: Int, item: SpecialCarCommonBean.DataBean.ISBean?) {
                    if (item == null) {
                        return
                    }
                    holder.viewBinding.apply {
                        //icon
                        val icon = SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
                        commonIvLeft.visible()
                        if (icon == null) {
                            // The image is cleared for the same reason as in the common row, so a
                            // recycled holder does not show a stale icon.
                            commonIvLeft.setImageDrawable(null)
                        } else {
                            commonIvLeft.setImageResource(icon)
                        }
                        //name
                        menuTitle.text = item.lb?.trim().orEmpty()
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemSpecialFuncVH {
                    val inflate = ItemSpecialCarMenuFuncBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemSpecialFuncVH(inflate)
                }
            }
        ).onItemViewType { _, list ->
            if (list[0].menuTypeId == 4) {
                //专车功能
                ITEM_SPECIAL_FUNC_TYPE
            } else {
                //其它
                ITEM_COMMON_TYPE
            }
        }
    }

    /**
     * This holder only keeps the binding so that onBind can reach the row's views.
     */
    class ItemCommonVH(val viewBinding: ItemCommonItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemSpecialFuncVH(val viewBinding: ItemSpecialCarMenuFuncBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
