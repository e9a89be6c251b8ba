/*
 * Binds real-time values into rows showing the full name, value and unit in the app font. A chart
 * icon appears only for numeric items. View holders are built by inflating the row binding
 * directly. The typeface is loaded once per adapter and shared by every row.
 */
package com.telmeno.suichebao.ui.realtimedata.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ItemRealTimePidValueBinding
import com.telmeno.suichebao.model.RealTimeValueBean
import com.chad.library.adapter4.BaseQuickAdapter

class RealTimePidValueAdapter : BaseQuickAdapter<RealTimeValueBean, BaseBindViewHolder<ItemRealTimePidValueBinding>>() {

    /**
     * Lazy, so the font loads on the first bind rather than at construction, and every later row
     * reuses it.
     */
    private val typeface: Typeface by lazy {
        FontConfig.getFont(MyAppHelper.application)
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemRealTimePidValueBinding>,
        position: Int,
        item: RealTimeValueBean?
    ) {
        // A null item leaves the recycled row's old content in place.
        if (item == null) return
        holder.binding.apply {
            freezeTitle.text = item.fullName ?: ""
            freezeTitle.typeface = typeface
            freezeValue.text = item.value ?: ""
            freezeValue.typeface = typeface
            freezeUnit.text = item.unit ?: ""
            freezeUnit.typeface = typeface
            // The icon follows isNumericType, the same test the select adapter uses to grey out
            // items in chart mode.
            if (item.isNumericType){
                freezeChartIcon.visible()
            }else{
                freezeChartIcon.gone()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemRealTimePidValueBinding> {
        // Inflates with parent.context, not the context parameter, and with attachToRoot false so
        // the RecyclerView attaches the row itself.
        return BaseBindViewHolder(
            ItemRealTimePidValueBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
