/*
 * List adapter over a list of items with one view binding per row. Subclasses inflate the row
 * binding and fill it for an item; they may make their own holders, view types and click handling.
 * By default a click on a row is reported with the clicked view and the item's position.
 */
package com.telmeno.baselibrary.framework.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder>() {
    val data: MutableList<T> = mutableListOf()

    /**
     * Rows shown before the items; this adapter shows none, so adapter positions are item positions.
     */
    val headerLayoutCount: Int = 0

    private var mOnItemClickListener: ((view: View, position: Int) -> Unit)? = null

    val onItemClickListener: ((view: View, position: Int) -> Unit)?
        get() = mOnItemClickListener

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        mOnItemClickListener = listener
    }

    abstract fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun onBindDefViewHolder(holder: BaseBindViewHolder<VB>, item: T?, position: Int)

    open fun onCreateDefViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseBindViewHolder(getViewBinding(layoutInflater, parent, viewType))

    open fun getDefItemViewType(position: Int): Int = 0

    /**
     * Reports a row click to the item click listener, when one is set.
     */
    open fun bindViewClickListener(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnItemClickListener?.invoke(view, position - headerLayoutCount)
        }
    }

    /**
     * Replaces the items with the non-null ones of list and redraws the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setData(list: Collection<T?>?) {
        data.clear()
        list?.filterNotNull()?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Empties the list and redraws it.
     */
    fun clear() = setData(null)

    fun getItem(position: Int): T? = data.getOrNull(position)

    /**
     * Position of item in the list, -1 when it is not there.
     */
    fun getItemPosition(item: T?): Int = if (item == null) -1 else data.indexOf(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateDefViewHolder(LayoutInflater.from(parent.context), parent, viewType).also {
            bindViewClickListener(it)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBindDefViewHolder(holder as BaseBindViewHolder<VB>, getItem(position), position)
    }

    override fun getItemViewType(position: Int): Int = getDefItemViewType(position)

    override fun getItemCount(): Int = data.size
}
