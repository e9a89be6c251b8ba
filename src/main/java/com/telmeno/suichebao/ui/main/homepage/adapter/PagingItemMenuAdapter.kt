/*
 * Shows one page of a shared menu list and maps page-local positions onto it with mCurIndex *
 * mPageSize. getItemCount trims the last page, and getItemId turns a local position into the
 * absolute list index that click listeners receive.
 */
package com.telmeno.suichebao.ui.main.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.PagingItemMenuBinding
import com.telmeno.suichebao.model.main.MenuItem

class PagingItemMenuAdapter(
    val mDatas: List<MenuItem>, curIndex: Int, pageSize: Int
) :
    RecyclerView.Adapter<BaseBindViewHolder<PagingItemMenuBinding>>() {
    private var mCurIndex:Int =curIndex
    private var mPageSize:Int =pageSize
     var onItemClickListener: ((view:View,position:Int) -> Unit)? = null
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<PagingItemMenuBinding>,
        position: Int
    ) {
        val binding = holder.binding
        val item = getItem(position)
            holder.binding.tvMenu.text = item.name
        holder.binding.ivMenu.setImageResource(item.iconRes)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<PagingItemMenuBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val holder = BaseBindViewHolder(PagingItemMenuBinding.inflate(inflater, parent, false))
        // The click handler is attached only if onItemClickListener is set before the holder is
        // created, and setting it later reaches no holder that already exists.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { v: View? ->
                val adapterPosition: Int = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Passes the absolute index, so callers must look the item up with getMenuItem and
                // not getItem.
                listener.invoke(holder.itemView!!,getItemId(adapterPosition).toInt())
            }
        }
        return holder
    }

    fun getItem(position: Int): MenuItem {
        return mDatas[position + mCurIndex * mPageSize]
    }

    override fun getItemCount(): Int {
        // With seven items and pages of three, page 2 holds 7 - 6 = 1 item, and pages 0 and 1 each
        // hold three.
        return if (mDatas.size <= (mCurIndex + 1) * mPageSize) mDatas.size - mCurIndex * mPageSize else mPageSize
    }

    override fun getItemId(position: Int): Long {
        return (position + mCurIndex * mPageSize).toLong()
    }

    /**
     * Takes an absolute index into mDatas, not a position within the page.
     */
    fun getMenuItem(position: Int): MenuItem {
        return mDatas[position ]
    }
}
