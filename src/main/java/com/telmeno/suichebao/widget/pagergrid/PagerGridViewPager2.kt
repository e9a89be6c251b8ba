/*
 * A paged grid on a ViewPager2: the ItemAdapter's cells are cut into pages of lineCount rows by
 * spanCount columns, each page a grid RecyclerView (item_grid_view_pager) whose cells the
 * ItemAdapter creates and binds at their overall positions. updateViewPagerHeight sizes the view to
 * the page now shown, since pages can hold fewer rows.
 */
package com.telmeno.suichebao.widget.pagergrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemGridViewPagerBinding

class PagerGridViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewPager2 = ViewPager2(context)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @Suppress("UNCHECKED_CAST")
    var adapter: PagerGridView.ItemAdapter<*>? = null
        set(value) {
            field = value
            viewPager2.adapter = value?.let { PagesAdapter(it as PagerGridView.ItemAdapter<RecyclerView.ViewHolder>) }
        }

    /**
     * Gives view the height of viewPager2's current page laid out at its width.
     */
    fun updateViewPagerHeight(view: View, viewPager2: ViewPager2) {
        val pages = viewPager2.getChildAt(0) as RecyclerView
        val page = pages.layoutManager?.findViewByPosition(viewPager2.currentItem) ?: return
        page.measure(
            MeasureSpec.makeMeasureSpec(viewPager2.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        if (view.layoutParams.height != page.measuredHeight) {
            view.layoutParams = view.layoutParams.apply { height = page.measuredHeight }
        }
    }

    private class PagesAdapter(private val itemAdapter: PagerGridView.ItemAdapter<RecyclerView.ViewHolder>) :
        RecyclerView.Adapter<BaseBindViewHolder<ItemGridViewPagerBinding>>() {

        private val pageSize = itemAdapter.getLineCount() * itemAdapter.getSpanCount()

        override fun getItemCount() =
            if (pageSize <= 0) 0 else (itemAdapter.getItemCount() + pageSize - 1) / pageSize

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemGridViewPagerBinding> {
            val binding = ItemGridViewPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 takes only pages that fill it.
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.root.layoutManager = GridLayoutManager(parent.context, itemAdapter.getSpanCount())
            itemAdapter.getItemDecoration(binding.root)?.let { binding.root.addItemDecoration(it) }
            return BaseBindViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseBindViewHolder<ItemGridViewPagerBinding>, position: Int) {
            val count = minOf(pageSize, itemAdapter.getItemCount() - position * pageSize)
            holder.binding.root.adapter = RecyclerViewAdapter(pageSize, count, position, itemAdapter)
        }
    }
}
