/*
 * Shows one titled group per ISBean, each with an inner SpecialCarFaultCodeDetailsAdapter that
 * lists that group's dtcItems. Inner clicks are translated into a parent-and-child pair of indices
 * and passed to onItemSubClickListener, so one callback serves every group.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemSpecialCarFaultCodeListBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

class SpecialCarFaultCodeListAdapter :
    BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean, ItemSpecialCarFaultCodeListBinding>() {

    /**
     * Called with the clicked view, the group's data index and the entry index within that group.
     * When it is null, clicks are ignored.
     */
    var onItemSubClickListener: (
        (view: View, parentPosition: Int, childPosition: Int) -> Unit
    )? =
        null

    inner class ViewHolder(binding: ItemSpecialCarFaultCodeListBinding) :
        BaseBindViewHolder<ItemSpecialCarFaultCodeListBinding>(binding) {

        /**
         * One inner adapter per holder, reused across rebinds.
         */
        val listAdapter by lazy {
            SpecialCarFaultCodeDetailsAdapter()
        }

        init {
            binding.recyclerView.also {
                val color = getColorFromResource(R.color.clr_line_color)
                it.layoutManager = LinearLayoutManager(it.context)
                // Adds a 1 dp line-colored divider between inner entries.
                it.divider(color, it.context.dpToPx(1), false)
                it.adapter = listAdapter
            }
            // The inner click listener is set once, when the holder is created.
            listAdapter.setOnItemClickListener { view, childPosition ->
                val parentPosition = adapterPosition
                if (parentPosition != RecyclerView.NO_POSITION && childPosition != RecyclerView.NO_POSITION) {
                    // Header rows are subtracted so that the parent index matches the data list.
                    // For example, adapterPosition 3 with one header gives group 2.
                    onItemSubClickListener?.invoke(
                        view,
                        parentPosition - headerLayoutCount,
                        childPosition
                    )
                }
            }
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSpecialCarFaultCodeListBinding =
        ItemSpecialCarFaultCodeListBinding.inflate(layoutInflater, parent, false)


    override fun onCreateDefViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(getViewBinding(layoutInflater, parent, viewType))
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemSpecialCarFaultCodeListBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        item ?: return
        (holder as? ViewHolder)?.apply {
            binding.titleText.text = item.lb.orEmpty()
            // The inner list is replaced on every bind, so a recycled holder never keeps entries
            // from an earlier group.
            listAdapter.setData(item.dtcItems)
        }
    }

}
