/*
 * Shows grouped special-car results, where each outer row holds a title and a nested list driven
 * by a SpecialCarReportSubAdapter. The isSystem flag is fixed at construction and picks both which
 * list of the ISBean feeds the nested adapter and how that sub adapter is built.
 * onCreateDefViewHolder supplies the inner ViewHolder so that binding can reach its nested
 * adapter, and clicks in the nested list are passed on through onItemSubClickListener with both
 * positions.
 */
package com.telmeno.suichebao.ui.report.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemSpecialCarFaultCodeListBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

class SpecialCarReportAdapter(private val isSystem: Boolean = false): BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean,
        ItemSpecialCarFaultCodeListBinding>() {

    /**
     * The listener receives the clicked child view, the outer item's data position and, as its
     * third argument, the sub item position. It is read when the click happens, so it may be set
     * after rows already exist.
     */
    var onItemSubClickListener: ((childView: View?, position: Int, childViewId: Int) -> Unit)? = null

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSpecialCarFaultCodeListBinding {
        return ItemSpecialCarFaultCodeListBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarFaultCodeListBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        (holder as? ViewHolder)?.apply {
            // A null lb becomes an empty title, so a recycled row does not keep its old text.
            binding.titleText.text = item.lb ?: ""
            if (isSystem) {
                listAdapter.setData(item.isList)
            } else {
                listAdapter.setData(item.dtcItems)
            }
        }
    }

    override fun onCreateDefViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Returning the inner ViewHolder is what lets the safe cast in onBindDefViewHolder
        // succeed; with any other holder the bind would do nothing.
        return ViewHolder(getViewBinding(
            layoutInflater,
            parent, viewType))
    }

    inner class ViewHolder(binding: ItemSpecialCarFaultCodeListBinding): BaseBindViewHolder<ItemSpecialCarFaultCodeListBinding>(
        binding
    ) {
        /**
         * Each holder gets one sub adapter, created on first use in init and reused across
         * rebinds, and setData replaces its rows.
         */
        val listAdapter by lazy {
            SpecialCarReportSubAdapter(isSystem)
        }

        init {
            with(binding, {
                recyclerView.apply {
                    setBackgroundResource(R.drawable.bg_white_rounded_stroke)
                    setPadding(0,0,0,0)
                    layoutManager = LinearLayoutManager(context)
                    divider(getColorFromResource(R.color.clr_line_color), dpToPx(context, 1),
                        false)
                    adapter = listAdapter
                    // Report the outer item position together with the clicked sub item position
                    listAdapter.setOnItemClickListener { view, position ->
                        val pos = adapterPosition
                        // A sub position of -1 is ignored. Otherwise the outer adapterPosition is
                        // read at click time and headerLayoutCount is subtracted from it, so
                        // position 3 with one header is reported as 2.
                        if (position != -1) {
                            onItemSubClickListener?.invoke(view, pos - headerLayoutCount, position)
                        }
                    }
                }
            })
        }
    }
}
