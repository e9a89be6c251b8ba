/*
 * Fills the all-system row layout with root-level entries of the multi-level menu. Each row shows
 * the icon mapped from menuTypeId and menuFunId, or an empty image when no icon is mapped, and the
 * label trimmed of surrounding whitespace. This layout has no help icon, so nothing else is bound.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.common.specialcar.SpecialCarMenuIconManager
import com.telmeno.suichebao.databinding.ItemSpecialCarMenuAllSystemBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialMenuMultiLevelRootAdapter : BaseQuickAdapter<SpecialCarCommonBean.DataBean.ISBean, BaseBindViewHolder<ItemSpecialCarMenuAllSystemBinding>>() {


    /**
     * A null item skips binding entirely.
     */
    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemSpecialCarMenuAllSystemBinding>, position: Int, item: SpecialCarCommonBean.DataBean.ISBean?) {
        if (item == null) {
            return
        }
        holder.binding.apply {
            val icon = SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
            commonIvLeft.visible()
            if (icon == null) {
                // The drawable is reset so that a recycled holder never keeps a previous row's
                // icon.
                commonIvLeft.setImageDrawable(null)
            } else {
                commonIvLeft.setImageResource(icon)
            }
            // A null label becomes "", so the title is never left holding older text.
            menuTitle.text = item.lb?.trim().orEmpty()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemSpecialCarMenuAllSystemBinding> {
        return BaseBindViewHolder(ItemSpecialCarMenuAllSystemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
