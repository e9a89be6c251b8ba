/*
 * Supplies root menu entries to a PagerGridView, which lays them out in pages of getLineCount rows
 * by getSpanCount columns. The items live in mItems, and getItemCount reports mItems.size. Each
 * bound cell shows the mapped icon as its background and the trimmed label, and a click forwards
 * the item, the cell's root view and its position to onItemClickListener. The grid also takes an
 * ItemDecoration from this adapter, which shifts each cell left according to its column.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.common.specialcar.SpecialCarMenuIconManager
import com.telmeno.suichebao.databinding.ItemSpecialMenuRootBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.widget.pagergrid.PagerGridView

class SpecialMenuRootAdapter(private val mContext: Context, var mItems: List<SpecialCarCommonBean.DataBean.ISBean?>) : PagerGridView.ItemAdapter<BaseBindViewHolder<ItemSpecialMenuRootBinding>>() {

    /**
     * The listener is optional: when it is null, clicks on a cell do nothing.
     */
    var onItemClickListener: ((item: SpecialCarCommonBean.DataBean.ISBean, view: View, position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemSpecialMenuRootBinding>, adapterPosition: Int) {
        val item = mItems[adapterPosition]
        if (item == null) {
            holder.binding.rootMenuIv.setBackgroundDrawable(null)
            holder.binding.rootMenuTitle.text = ""
            holder.binding.root.setOnClickListener(null)
            return
        }
        holder.binding.apply {
            //menu icon
            val icon = SpecialCarMenuIconManager.getMenuIcon(item.menuTypeId, item.menuFunId)
            // The icon is set as the view background, not as its image source, and it is cleared
            // when no icon is mapped.
            if (icon == null) {
                rootMenuIv.setBackgroundDrawable(null)
            } else {
                rootMenuIv.setBackgroundResource(icon)
            }
            //name
            rootMenuTitle.text = (item.lb ?: "").trim()
            //on click
            root.onClick {
                // adapterPosition is captured when the cell is bound, so the callback reports the
                // position as it was at bind time.
                onItemClickListener?.invoke(item, root, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemSpecialMenuRootBinding> {
        return BaseBindViewHolder(ItemSpecialMenuRootBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemDecoration(parent: RecyclerView): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, itemView: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                val spanCount = getSpanCount()
                // This computes (column index) × 10dp ÷ spanCount. For example, if 10dp is 30px
                // and spanCount is 3, position 4 sits in column 4 % 3 = 1, so its left offset is 1
                // × 30 / 3 = 10px. Column 0 always gets 0.
                outRect.left = recyclerView.getChildAdapterPosition(itemView) % spanCount * 10f.dp2px() / spanCount
            }
        }
    }

    override fun getLineCount(): Int {
        // Each page holds two rows of cells.
        return 2
    }

    override fun getSpanCount(): Int {
        val dm = mContext.resources.displayMetrics
        // Displays wider than 1200 pixels get three columns, and the rest get two. For example, a
        // width of 1080 gives 2 columns and 1440 gives 3.
        val spanCount = if (dm.widthPixels > 1200) 3 else 2
        val itemWidth = dm.widthPixels / spanCount
        return spanCount
    }

}
