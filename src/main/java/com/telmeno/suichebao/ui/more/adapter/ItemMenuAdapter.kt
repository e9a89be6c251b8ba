/*
 * Shows menu entries as icon-and-label rows and reports taps on them. Rows are bound from
 * mDataList by position, and the click handler is attached once, when each holder is created.
 * setData replaces the whole list and redraws every row.
 */
package com.telmeno.suichebao.ui.more.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.databinding.ItemMenuBinding
import com.telmeno.suichebao.model.main.MenuItem

class ItemMenuAdapter (private val mDataList: MutableList<MenuItem>) :
    RecyclerView.Adapter<BaseBindViewHolder<ItemMenuBinding>>() {

    /**
     * Set this before the RecyclerView creates its holders, because holders created while it is
     * null never get a click handler.
     */
    var onItemClickListener: ((MenuItem, Int) -> Unit)? = null
    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemMenuBinding>, position: Int) {
        holder.binding.apply {
            val data = mDataList[position]
            holder.binding.menuText.text = data.name
            holder.binding.menuIcon.setImageResource(data.iconRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemMenuBinding> {
        val holder = BaseBindViewHolder(
            ItemMenuBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        onItemClickListener?.run {
            holder.itemView.setOnClickListener {
                // A holder whose item was removed or not yet laid out reports NO_POSITION, so the
                // tap is dropped instead of indexing the list with -1.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                invoke(mDataList[position], position)
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * A null or empty list leaves the adapter with no rows.
     */
    fun setData(list: List<MenuItem>?) {
        mDataList.clear()
        if (list != null && list.isNotEmpty()) {
            mDataList.addAll(list)
        }
        notifyDataSetChanged()
    }
}
