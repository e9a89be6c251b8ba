/*
 * Renders a selectable list of real-time values in a picker, styled by the mode passed to the
 * constructor. Every row shows the full name. The short name is shown only in chart mode. The icon
 * and text style follow each item's isSelect flag. setSelected flips one item's flag, moves a
 * newly selected item to the front, and then calls refreshData, which re-sorts so that selected
 * items always come before unselected ones. getAllSelectList reads the chosen items back out of
 * the same data.
 */
package com.telmeno.suichebao.ui.realtimedata.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemCommonPidSelectBinding
import com.telmeno.suichebao.model.RealTimeValueBean

/**
 * type is fixed for the adapter's lifetime and picks the bind branch; any value other than
 * TYPE_LIST_PID or TYPE_SPECIAL_CAR falls into the chart branch.
 */
class RealTimePidSelectAdapter(private val type: Int) : BaseRecyclerViewAdapter<RealTimeValueBean, ItemCommonPidSelectBinding>() {

    companion object{
        const val TYPE_LIST_PID = 0  //数据列表pid
        const val TYPE_CHART_PID = 1  //波形图pid
        const val TYPE_SPECIAL_CAR = 2  //特殊车的数据列表pid
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCommonPidSelectBinding {
        return ItemCommonPidSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemCommonPidSelectBinding>,
        item: RealTimeValueBean?,
        position: Int
    ) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) return
        holder.binding.apply {
            showText.text = item.simpleName ?: ""
            contentText.text = item.fullName ?: ""
            when(type){
                // The special-car and list modes bind the same way: short name hidden, icon and
                // text colour taken from isSelect.
                TYPE_SPECIAL_CAR -> { //特殊车的数据列表pid
                    showText.gone()
                    if (item.isSelect){
                        iconView.setImageResource(R.drawable.telmeno_select_icon)
                        showText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                        contentText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                    }else{
                        iconView.setImageResource(R.drawable.telmeno_unselect_icon)
                        showText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                        contentText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                    }
                }
                TYPE_LIST_PID -> { //数据列表pid
                    showText.gone()
                    if (item.isSelect){
                        iconView.setImageResource(R.drawable.telmeno_select_icon)
                        showText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                        contentText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                    }else{
                        iconView.setImageResource(R.drawable.telmeno_unselect_icon)
                        showText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                        contentText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                    }
                }
                else -> { //波形图pid
                    // In chart mode a non-numeric item gets no icon and grey text whatever its
                    // isSelect holds, so it never looks selected.
                    if (!item.isNumericType){
                        iconView.visibility = View.GONE
                        showText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                        contentText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                    }else{
                        iconView.visibility = View.VISIBLE
                        if (item.isSelect){
                            iconView.setImageResource(R.drawable.telmeno_select_icon)
                            showText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                            contentText.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                        }else{
                            iconView.setImageResource(R.drawable.telmeno_unselect_icon)
                            showText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                            contentText.setTextAppearance(R.style.style_text_appearance_cmPressGray)
                        }
                    }
                    // The short name appears only in this branch.
                    showText.visible()
                }
            }
        }
    }

    /**
     * position must index into data, or data[position] throws before anything changes.
     */
    fun setSelected(position: Int, isSelect: Boolean) {
        val dataBean = data[position]
        dataBean.isSelect = isSelect
        if (isSelect && data.size > 0){
            // Moving the item to index 0 matters because the sort that follows is stable. For
            // example, with [A(selected), B, C], selecting C gives [C, A, B], and the sort keeps C
            // first among the selected items.
            data.removeAt(position)
            data.add(0, dataBean)
        }
        refreshData(data)
    }

    /**
     * Items with isSelect true sort ahead of false ones, and relative order is kept within each
     * group. A null list passes null to setData.
     */
    fun refreshData(list: Collection<RealTimeValueBean>?) {
        val sortedList = list?.sortedByDescending { it.isSelect }
        setData(sortedList)
    }

    /**
     * Returns a new list of selected items in their current display order.
     */
    fun getAllSelectList(): List<RealTimeValueBean>{
        return data.filter { it.isSelect }
    }

}
