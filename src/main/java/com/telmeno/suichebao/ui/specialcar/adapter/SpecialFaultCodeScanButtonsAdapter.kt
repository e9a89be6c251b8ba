/*
 * Lists BSBean buttons, each with a left icon picked from buttonFunId and a trimmed lb label. The
 * icon view is made visible on every bind, and then its image is set or cleared.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanButtonsFuncBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseQuickAdapter

class SpecialFaultCodeScanButtonsAdapter :
    BaseQuickAdapter<SpecialCarCommonBean.DataBean.BSBean, BaseBindViewHolder<ItemSpecialCarAutoScanButtonsFuncBinding>>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarAutoScanButtonsFuncBinding>,
        position: Int,
        item: SpecialCarCommonBean.DataBean.BSBean?,
    ) {
        // A null item returns early, so the recycled row keeps its previous icon and label.
        if (item == null) {
            return
        }
        with(holder.binding){
            // The icon view stays visible even when the else branch clears its image.
            commonIvLeft.visible()
            // Only ids 1 and 2 have icons: 1 gives ic_special_car_deep_dect and 2 gives
            // ic_special_car_fast_dect.
            when (item.buttonFunId) {
                1 -> {
                   commonIvLeft.setImageResource(R.drawable.ic_special_car_deep_dect)
                }

                2 -> {
                    commonIvLeft.setImageResource(R.drawable.ic_special_car_fast_dect)
                }

                else -> {
                    // The image is cleared so a recycled row does not keep the previous button's
                    // icon.
                    commonIvLeft.setImageDrawable(null)
                }
            }
            // A null lb becomes an empty label, and surrounding whitespace is trimmed.
            tvName.text = item.lb?.trim() ?: ""
        }


    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindViewHolder<ItemSpecialCarAutoScanButtonsFuncBinding> {
        return BaseBindViewHolder(
            ItemSpecialCarAutoScanButtonsFuncBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
