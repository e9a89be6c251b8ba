/*
 * Renders one list of beans in one of two row layouts, fixed when the adapter is built: a system
 * row with a title and a normal or abnormal verdict, or a fault-code row with the code, an
 * optional status and a definition. getDefItemViewType gives every position the same type from
 * isSystem. getViewBinding inflates the matching binding for that type. onBindDefViewHolder then
 * checks the binding's runtime class to decide which fields to fill.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemSpecialCarReportFaultCodeBinding
import com.telmeno.suichebao.databinding.ItemSystemSpecialCarBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * isSystem sets the layout for every row, so a single adapter never mixes system rows and
 * fault-code rows.
 */
class SpecialCarReportSubAdapter(private val isSystem: Boolean) :
    BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean, ViewBinding>() {
    companion object {
        const val FAULT_CODE_VIEW_TYPE = 0
        const val SYSTEM_VIEW_TYPE = 1
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        if (binding is ItemSystemSpecialCarBinding) {
            // A null ded counts as normal, so only an explicit true shows the abnormal text in the
            // reportLevel1 color.
            val isAbnormal = item.ded ?: false
            binding.tvSystemTitle.text = item.lb ?: ""
            if (isAbnormal) {
                binding.tvSystemResult.text = abnormal
                binding.tvSystemResult.setTextColor(getColorFromResource(R.color.reportLevel1))
            } else {
                binding.tvSystemResult.setTextColor(getColorFromResource(R.color.cmTextColorBlue))
                binding.tvSystemResult.text = normal
            }
        } else if (binding is ItemSpecialCarReportFaultCodeBinding) {
            binding.tvSpecialCarFaultCode.text = item.did ?: ""
            // A null or empty stat hides the whole status row rather than showing a blank value.
            // The row is made visible again explicitly because a recycled holder may have hidden
            // it for an earlier item.
            if (item.stat.isNullOrEmpty()) {
                binding.llFaultCodeStatus.gone()
            } else {
                binding.llFaultCodeStatus.visible()
                binding.tvFaultCodeStatusValue.text = item.stat ?: ""
            }
            binding.tvFaultCodeDefinitionValue.text = item.dde ?: ""

        }
    }

    /**
     * Both strings are resolved on first bind and cached for the adapter's lifetime.
     */
    private val normal: String by lazy { getStringFromResource(R.string.report_normal) }
    private val abnormal: String by lazy { getStringFromResource(R.string.report_abnormal) }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Any view type other than SYSTEM_VIEW_TYPE falls back to the fault-code layout.
        return if (viewType == SYSTEM_VIEW_TYPE) ItemSystemSpecialCarBinding.inflate(
            layoutInflater,
            parent,
            false
        ) else
            ItemSpecialCarReportFaultCodeBinding.inflate(layoutInflater, parent, false)
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (isSystem) SYSTEM_VIEW_TYPE else FAULT_CODE_VIEW_TYPE
    }
}
