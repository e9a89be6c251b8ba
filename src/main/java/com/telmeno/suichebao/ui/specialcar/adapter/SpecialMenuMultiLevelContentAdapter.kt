/*
 * Fills the shared common row layout with menu entries for a content level of the multi-level
 * menu. Each row gets the icon mapped from menuTypeId and menuFunId, or no image when none is
 * mapped, plus the trimmed label. The help icon on the right is always hidden here, whatever
 * menuHelpName holds.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.common.specialcar.SpecialCarMenuIconManager
import com.telmeno.suichebao.databinding.ItemCommonItemBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialMenuMultiLevelContentAdapter : BaseQuickAdapter<SpecialCarCommonBean.DataBean.ISBean, BaseBindViewHolder<ItemCommonItemBinding>>() {


    /**
     * A null item returns early and leaves the previous binding in place.
     */
    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemCommonItemBinding>, position: Int, item: SpecialCarCommonBean.DataBean.ISBean?) {
        if (item == null) {
            return
        }
        holder.binding.apply {
            //menu icon
            val icon = SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
            leftIcon.visible()
            if (icon == null) {
                // Clearing the image stops a recycled row from keeping an older icon.
                leftIcon.setImageDrawable(null)
            } else {
                leftIcon.setImageResource(icon)
            }
            //help icon
            rightIcon.gone()
            //name
            name.text = item.lb?.trim().orEmpty()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemCommonItemBinding> {
        // The inflater comes from parent.context and not from the context argument. The row is not
        // attached, since RecyclerView adds it.
        return BaseBindViewHolder(ItemCommonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


}
