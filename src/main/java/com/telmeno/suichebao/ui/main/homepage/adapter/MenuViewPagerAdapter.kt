/*
 * Splits the fixed menu list into pages of three, with one pager item per page, and each page
 * shows a grid run by its own PagingItemMenuAdapter. Clicks from a page are passed up with the
 * item found by its absolute index, so onItemClickListener gets the real entry, its view and that
 * index.
 */
package com.telmeno.suichebao.ui.main.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.RecyclerviewBinding
import com.telmeno.suichebao.model.main.MenuItem

class MenuViewPagerAdapter : RecyclerView.Adapter<BaseBindViewHolder<RecyclerviewBinding>>() {
    private val pageSize :Int =3
    private val mDatas: List<MenuItem> by lazy {
        MenuItem.getMenuItemList()
    }
    /**
     * Rounds up so a partial last page still counts, so seven items give ceil(7 / 3.0) = 3 pages.
     */
    val pageCount: Int by lazy {
        Math.ceil(mDatas.size * 1.0 / pageSize).toInt()
    }
    var onItemClickListener: ((menuItem:MenuItem, view: View, position: Int) -> Unit)? = null

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<RecyclerviewBinding>,
        position: Int
    ) {
        val binding = holder.binding
        val manager = StaggeredGridLayoutManager(pageSize, RecyclerView.VERTICAL)
        manager.orientation = RecyclerView.VERTICAL
        binding.root.layoutManager = manager
        // A new grid adapter is built on every bind with this page's index, which offsets its
        // positions into the shared list.
        val adapter = PagingItemMenuAdapter( mDatas,position,pageSize)
        binding.root.adapter = adapter
        // The position here is already absolute, so getMenuItem indexes mDatas directly.
        adapter.onItemClickListener = {
            view,position ->onItemClickListener?.invoke(adapter.getMenuItem(position),view,position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<RecyclerviewBinding> {
        return BaseBindViewHolder(
            RecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return  pageCount
    }
}
