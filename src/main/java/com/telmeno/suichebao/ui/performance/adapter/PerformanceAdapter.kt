/*
 * Binds acceleration result rows, each showing speed, time and total-time text, into a
 * RecyclerView. formType decides the styling of the first row. With TYPE_REPORT it is drawn as a
 * table header with its own background and no cut lines. With TYPE_RESULT, which the result
 * activity uses, every row looks the same.
 */
package com.telmeno.suichebao.ui.performance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemPerformanceBinding
import com.telmeno.suichebao.model.performance.AccelerationResultItemBean

class PerformanceAdapter(private val formType: Int) : BaseRecyclerViewAdapter<AccelerationResultItemBean, ItemPerformanceBinding>() {

    companion object {
        //列表来源类型
        const val TYPE_REPORT = 1
        const val TYPE_RESULT = 0
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPerformanceBinding =
        ItemPerformanceBinding.inflate(layoutInflater, parent, false)


    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemPerformanceBinding>,
        item: AccelerationResultItemBean?,
        position: Int
    ) {
        // A null item binds nothing and leaves the holder as it is.
        val model = item ?: return

        holder.binding.apply {
            //报告类型的第一行作为表头显示
            if (getItemPosition(model) == 0 && TYPE_REPORT == formType) {
                root.setBackgroundResource(R.color.reportHeadColor)
                cutLine.gone()
                cutLine2.gone()
            } else {
                // Both branches set the background and line visibility because holders are
                // recycled. A former header holder reused for a later row would otherwise keep the
                // header colour and hidden lines.
                cutLine.visible()
                cutLine2.visible()
                root.setBackgroundResource(R.color.cmBgPrimaryWhite)
            }
            // Null contents are shown as empty text instead of leaving a recycled row's earlier
            // values.
            speedText.text = model.speedContent ?: ""
            timeText.text = model.timeContent ?: ""
            totalTimeText.text = model.totalTimeContent ?: ""
        }
    }

}
