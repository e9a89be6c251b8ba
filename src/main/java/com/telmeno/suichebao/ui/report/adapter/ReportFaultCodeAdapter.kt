/*
 * Shows one diagnostic fault code per row: the code text, its definition passed through
 * checkLineFeed, and a severity level. The level picks the label, the text colour and the icon
 * together, and each level maps one to one onto its own set of resources, so a row's label, colour
 * and image always agree.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemReportFaultCodeBinding
import com.telmeno.suichebao.ext.checkLineFeed
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.ui.report.model.ReportFaultCodeBean

class ReportFaultCodeAdapter: BaseRecyclerViewAdapter<ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>,
        ItemReportFaultCodeBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReportFaultCodeBinding {
        return ItemReportFaultCodeBinding.inflate(layoutInflater, parent,
            false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemReportFaultCodeBinding>,
        item: ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        with(holder.binding, {
            code.text = item.code
            // define is nullable, and a null definition sets the text to null, which empties the
            // view instead of leaving a recycled row's old text.
            define.text =
                item.define?.checkLineFeed()
            // Each branch sets all three of text, colour and image, so a Level value with no
            // branch would leave the recycled row's previous level showing.
            when (item.level) {
                ReportFaultCodeBean.Level.Level1 -> {
                    // The label is the report_level string followed directly by the digit, so a
                    // report_level of "Level " gives "Level 1", and any spacing must come from the
                    // resource.
                    this.level.text = "${getStringFromResource(R.string.report_level)}1"
                    this.level.setTextColor(getColorFromResource(R.color.reportLevel1))
                    levelImage.setImageResource(R.drawable.ic_level_1)
                }
                ReportFaultCodeBean.Level.Level2 -> {
                    this.level.text = "${getStringFromResource(R.string.report_level)}2"
                    this.level.setTextColor(getColorFromResource(R.color.reportLevel2))
                    levelImage.setImageResource(R.drawable.ic_level_2)
                }
                ReportFaultCodeBean.Level.Level3 -> {
                    this.level.text = "${getStringFromResource(R.string.report_level)}3"
                    this.level.setTextColor(getColorFromResource(R.color.reportLevel3))
                    levelImage.setImageResource(R.drawable.ic_level_3)
                }
            }
        })
    }
}
