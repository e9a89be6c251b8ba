/*
 * Binds each readiness entry to a list row, showing its name plus a status label whose text and
 * colour are chosen from its numeric status. onCreateViewHolder inflates the row binding and wraps
 * it in a holder, and onBindViewHolder then fills that holder for each item.
 */
package com.telmeno.suichebao.ui.verification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemReadStateBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 就绪状态
 *
 */
class ReadyStateAdapter :
    BaseQuickAdapter<CommonBean.SinceDTCsData, BaseBindViewHolder<ItemReadStateBinding>>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemReadStateBinding>, position: Int, item: CommonBean.SinceDTCsData?,
    ) {
        // A null item leaves the row untouched, so a recycled row keeps whatever it showed before.
        item ?: return
        // With these defaults, a status other than 1, 2 or 3 shows an empty label in the primary
        // text colour.
        var readStateText = ""
        var color = holder.color(R.color.cmTextColor)
        // Status 1 shows "not supported" in the secondary colour, 2 shows "complete" in blue, and
        // 3 shows "incomplete" in clr_D22138.
        when (item.status) {
            1 -> {
                color = holder.color(R.color.cmTextColorSecondary)
                readStateText = holder.string(R.string.ready_state_nonsupport)
            }

            2 -> {
                color = holder.color(R.color.cmTextColorBlue)
                readStateText = holder.string(R.string.ready_state_complete)
            }

            3 -> {
                color = holder.color(R.color.clr_D22138)
                readStateText = holder.string(R.string.ready_state_uncomplete)
            }
        }
        holder.binding.readyState.text = readStateText
        holder.binding.readyState.setTextColor(color)
        holder.binding.readyTitle.text = item.name.toString()
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int,
    ): BaseBindViewHolder<ItemReadStateBinding> {
        // The parent is passed so the row gets its layout params, but attachToParent is false
        // because the RecyclerView attaches the row itself.
        val binding = ItemReadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindViewHolder(binding)
    }
}
