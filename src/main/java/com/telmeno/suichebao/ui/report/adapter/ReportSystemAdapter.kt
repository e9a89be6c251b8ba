/*
 * Renders one analysis row per ReportSystemBean: its date plus seven vehicle-system status flags.
 * Each flag is shown as a normal or abnormal icon on its own image view through the setSystemImage
 * extension.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemReportAnalyzeBinding
import com.telmeno.suichebao.ui.report.model.ReportSystemBean

class ReportSystemAdapter: BaseRecyclerViewAdapter<ReportSystemBean<String>, ItemReportAnalyzeBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReportAnalyzeBinding {
        return ItemReportAnalyzeBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemReportAnalyzeBinding>,
        item: ReportSystemBean<String>?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        with(holder.binding, {
            date.text = item.date
            // All seven views are set on every bind, so a recycled row never shows a stale status.
            startingSystem.setSystemImage(item.startingSystem)
            ignitionSystem.setSystemImage(item.ignitionSystem)
            intakeSystem.setSystemImage(item.intakeSystem)
            powerSystem.setSystemImage(item.powerSystem)
            networkSystem.setSystemImage(item.networkSystem)
            coolingSystem.setSystemImage(item.coolingSystem)
            emissionSystem.setSystemImage(item.emissionSystem)
        })
    }

    /**
     * This private extension is used only inside this adapter. true maps to ic_normal and false to
     * ic_abnormal, so intakeSystem = false shows the abnormal icon on iraIntakeSystem.
     */
    private fun AppCompatImageView.setSystemImage(status: Boolean) {
        setImageResource(if (status) R.drawable.ic_normal else R.drawable.ic_abnormal)
    }
}
