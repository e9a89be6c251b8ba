/*
 * Binds each PidBean in a freeze-frame list to an ItemFreezeFrameBinding row, using one font
 * shared by every row. The base adapter calls getViewBinding to inflate a row and
 * onBindDefViewHolder to fill it.
 */
package com.telmeno.suichebao.ui.freezeframe.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ItemFreezeFrameBinding
import com.telmeno.suichebao.model.pid.PidBean

/**
 * 冻结帧数据流adapter
 */
class FreezeFrameAdapter(val mContext: Context) :
    BaseRecyclerViewAdapter<PidBean, ItemFreezeFrameBinding>() {
    /**
     * The font is loaded from mContext on the first bind and then reused for every row.
     */
    private val typeface: Typeface by lazy {
        FontConfig.getFont(
            mContext
        )
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFreezeFrameBinding {
        return ItemFreezeFrameBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemFreezeFrameBinding>,
        item: PidBean?,
        position: Int
    ) {
        // A null item returns early, so its row's views are not set.
        item ?: return
        holder.binding.apply {
            textFreezeFrame.typeface = typeface
            // Null fields show as empty text. The name goes to textFreezeFrame, the value to
            // textFreezeFrameUnit and the unit to textPerCent.
            textFreezeFrame.text = item.name ?: ""
            textFreezeFrameUnit.typeface = typeface
            textFreezeFrameUnit.text = item.value ?: ""
            textPerCent.typeface = typeface
            textPerCent.text = item.unit ?: ""
        }
    }
}
