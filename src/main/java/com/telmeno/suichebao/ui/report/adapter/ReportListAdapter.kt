/*
 * Lists saved reports by their time and picks one of two row layouts by the item's category:
 * ChinaCheck items use ItemChinaCheckReportBinding, and all others use ItemReportBinding.
 * getDefItemViewType decides the type, getViewBinding inflates the binding for that type, and
 * onBindDefViewHolder works out the type again before casting, so all three must agree on the same
 * constants. In both layouts the item's status drives the row: Origin shows the next arrow, while
 * Unselected and Selected hide it and show a select icon taken from iconRes.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemChinaCheckReportBinding
import com.telmeno.suichebao.databinding.ItemReportBinding
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean
import com.telmeno.suichebao.ui.report.model.ReportListBean

/**
 * The binding type parameter is the general ViewBinding because a holder can carry either layout's
 * binding.
 */
class ReportListAdapter: BaseRecyclerViewAdapter<ReportListBean<Parcelable>,
        ViewBinding>() {

    companion object {
        /**
         * These values serve both as the view type handed to getViewBinding and as the value
         * compared in onBindDefViewHolder.
         */
        private const val DEFAULT_TYPE = 0
        private const val CHINA_CHECK_TYPE = 1
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: ReportListBean<Parcelable>?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        // The type is worked out again from the position rather than read from the holder, and the
        // is-check below skips binding if the holder's layout does not match.
        if (getDefItemViewType(position) == CHINA_CHECK_TYPE) {
            if (holder.binding is ItemChinaCheckReportBinding) {
                val chinaCheckBinding = holder.binding as ItemChinaCheckReportBinding
                chinaCheckBinding.name.text = item.time
                // Every status branch sets the text colour and both visibilities, so a recycled
                // row never keeps the previous item's arrow or select icon. In the Origin case the
                // select image is left unchanged, because it is hidden there.
                when (item.status) {
                    ReportListBean.ReportListStatus.Origin -> {
                        chinaCheckBinding.name.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
                        chinaCheckBinding.next.visibility = View.VISIBLE
                        chinaCheckBinding.select.visibility = View.GONE
                    }
                    ReportListBean.ReportListStatus.Unselected -> {
                        // Unselected rows dim the time to the secondary text colour, while
                        // Selected and Origin rows use the primary colour. The select image comes
                        // from the item's iconRes, so the bean decides which icon appears.
                        chinaCheckBinding.name.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                        chinaCheckBinding.next.visibility = View.GONE
                        chinaCheckBinding.select.visibility = View.VISIBLE
                        chinaCheckBinding.select.setImageResource(item.iconRes)
                    }
                    ReportListBean.ReportListStatus.Selected -> {
                        chinaCheckBinding.name.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
                        chinaCheckBinding.next.visibility = View.GONE
                        chinaCheckBinding.select.visibility = View.VISIBLE
                        chinaCheckBinding.select.setImageResource(item.iconRes)
                    }
                }
            }
        } else {
            if (holder.binding is ItemReportBinding) {
                val binding = holder.binding as ItemReportBinding
                with(binding, {
                    name.text = item.time
                    when (item.status) {
                        ReportListBean.ReportListStatus.Origin -> {
                            name.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
                            next.visibility = View.VISIBLE
                            select.visibility = View.GONE
                        }
                        ReportListBean.ReportListStatus.Unselected -> {
                            name.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                            next.visibility = View.GONE
                            select.visibility = View.VISIBLE
                            select.setImageResource(item.iconRes)
                        }
                        ReportListBean.ReportListStatus.Selected -> {
                            name.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
                            next.visibility = View.GONE
                            select.visibility = View.VISIBLE
                            select.setImageResource(item.iconRes)
                        }
                    }
                })
            }
        }

    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == CHINA_CHECK_TYPE) {
            ItemChinaCheckReportBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemReportBinding.inflate(layoutInflater, parent, false)
        }
    }

    // China check reports use their own item layout
    override fun getDefItemViewType(position: Int): Int {
        // getItem may return null, and a null item falls to DEFAULT_TYPE because its category
        // comparison is false.
        val item = getItem(position)
        return if (item?.category == ReportCategoryBean.ReportCategory.ChinaCheck) {
            CHINA_CHECK_TYPE
        } else {
            DEFAULT_TYPE
        }
    }
}
