/*
 * Binds MaintenanceCategoryBean items into rows that show the category name, a divider that
 * depends on whether, and a more icon controlled by the constructor flag. It also works with
 * StickRecyclerView through StickHelper. isFloatType always returns false. isFloatMembers returns
 * true only when an existing item's isFloatMembers is false. onStickPosition passes the position
 * on to onStickListener.
 */
package com.telmeno.suichebao.ui.maintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemMaintenanceResetBinding
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.ui.widget.StickRecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 复位保养的适配器
 */
class MaintenanceResetItemAdapter(private val ivShowMore: Boolean = true) :
    BaseQuickAdapter<MaintenanceCategoryBean, BaseBindViewHolder<ItemMaintenanceResetBinding>>(),
    StickRecyclerView.StickHelper {

    /**
     * Called with each position passed to onStickPosition; while it is null those changes are
     * dropped.
     */
    var onStickListener: ((stickPosition: Int) -> Unit)? = null

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMaintenanceResetBinding>,
        position: Int,
        item: MaintenanceCategoryBean?
    ) {
        // A null item skips binding, so a recycled row keeps whatever it showed last.
        item ?: return
        holder.binding.contentText.text = item.categoryName ?: ""
        // Only a whether of exactly 0 hides the divider; any other value, such as 1 or -1, shows
        // it.
        if (item.whether == 0) {
            holder.binding.divider.visibility = View.GONE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
        if (ivShowMore) holder.binding.moreIcon.visibility =
            View.VISIBLE else holder.binding.moreIcon.visibility = View.INVISIBLE
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemMaintenanceResetBinding> {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return BaseBindViewHolder(
            ItemMaintenanceResetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * 当前item是所在悬浮头部
     * @param position Int
     * @return Boolean
     */
    override fun isFloatMembers(position: Int): Boolean {
        val item = getItem(position) ?: return false
        if (!item.isFloatMembers) return true
        return false
    }

    /**
     * 当前条目是否需要悬浮标题，该标题由[onStickPosition]回调
     * @param position Int
     * @return Boolean
     */
    override fun isFloatType(position: Int): Boolean {
        return false
    }

    /**
     * 当悬浮条目所在位置改变时，将变化回调给外部
     * @param stickPosition Int
     */
    override fun onStickPosition(stickPosition: Int) {
        onStickListener?.invoke(stickPosition)
    }
}
