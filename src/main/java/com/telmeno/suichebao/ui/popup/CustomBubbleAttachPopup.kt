/*
 * Shows a white bubble popup attached to an anchor, listing BubbleItemBean entries in a vertical
 * list. onCreate styles the bubble, arrow and shadow, converting dp values to pixels. It then
 * feeds the constructor list to an adapter. A click looks up the entry by position, runs its
 * onItem with that entry and dismisses the popup.
 */
package com.telmeno.suichebao.ui.popup

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.divider
import com.telmeno.suichebao.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils

// 带列表的气泡弹窗，点击条目后回调该条目的onItem并关闭
class CustomBubbleAttachPopup(
    mContext: Context, private val itemList: List<BubbleItemBean>, private val arrowRadius: Float = 2f
) : BubbleAttachPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drop_down_menu
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.WHITE)
        //阴影
        setBubbleShadowSize(XPopupUtils.dp2px(context, 6f))
        setBubbleShadowColor(Color.GRAY)
        //箭头
        setArrowWidth(XPopupUtils.dp2px(context, 8f))
        setArrowHeight(XPopupUtils.dp2px(context, 9f))

        // 圆角
        setBubbleRadius(XPopupUtils.dp2px(context, 4f))
        // Only the arrow corner radius can be configured, through the constructor's arrowRadius in
        // dp, which defaults to 2.
        setArrowRadius(XPopupUtils.dp2px(context, arrowRadius))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.divider(
            context.getColor(R.color.clr_line_color), XPopupUtils.dp2px(context, 1f), false
        )
        quickAdapter.submitList(itemList)
        // The adapter was given this same itemList, so a clicked position indexes it directly;
        // debouncing drops rapid repeat clicks.
        quickAdapter.setOnDebouncedItemClick { _, _, position ->
            val dropDownMenuBean = itemList[position]
            dropDownMenuBean.onItem(dropDownMenuBean)
            this.dismiss()
        }
        recyclerView.adapter = quickAdapter
    }

    /**
     * Built by the property initializer during construction, so it exists before onCreate submits
     * the list and attaches it.
     */
    private val quickAdapter =
        object : BaseQuickAdapter<BubbleItemBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: BubbleItemBean?
            ) {
                item?.let {
                    // An icon of 0 or below is treated as absent, and the image view is left
                    // untouched.
                    if (it.icon > 0) {
                        holder.getView<AppCompatImageView>(R.id.iv_icon).setImageResource(it.icon)
                    }
                    holder.getView<AppCompatTextView>(R.id.tv_content).text = it.itemName
                }
            }

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): QuickViewHolder {
                // Each row inflates item_drop_down_menu, which must contain iv_icon and tv_content
                // for binding.
                val quickViewHolder = QuickViewHolder(R.layout.item_drop_down_menu, parent)
                return quickViewHolder
            }
        }
}
