/*
 * Lists selectable devices, each as a title, a second line and a checkbox, and keeps single
 * selection. A row click goes through bindViewClickListener, which marks that item selected
 * through setSelectedItem before calling the adapter's item click listener. The listener therefore
 * already sees the new isSelect state.
 */
package com.telmeno.suichebao.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemConnectDeviceSelectBinding
import com.telmeno.suichebao.model.SelectItemBean

class ConnectDeviceSelectAdapter<T> : BaseRecyclerViewAdapter<SelectItemBean<T>, ItemConnectDeviceSelectBinding>() {
    private var selectedPosition = -1

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemConnectDeviceSelectBinding {
        return ItemConnectDeviceSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemConnectDeviceSelectBinding>,
        item: SelectItemBean<T>?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            tvTitle.text = item.content ?: ""
            tvTitle.setTextColor(
                if(item.isSelect) tvTitle.color(R.color.cmTextColorPrimary)
                else tvTitle.color(R.color.cmTextColorSecondary)
            )
            // The second line shows the item's id, or empty text when the id is null.
            tvContent.text = item.id ?: ""
            tvContent.setTextColor(
                if(item.isSelect) tvContent.color(R.color.cmTextColorPrimary)
                else tvContent.color(R.color.cmTextColorSecondary)
            )
            cbContent.isChecked = item.isSelect
        }
    }

    /**
     * The row's click handler is replaced only when an item click listener is set at binding time;
     * otherwise the row keeps what the base call installed.
     */
    override fun bindViewClickListener(holder: BaseViewHolder) {
        super.bindViewClickListener(holder)
        val listener = onItemClickListener ?: return
        holder.itemView.setOnClickListener {
            // Clicks arriving while the row has no adapter position, as during removal, are
            // ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Adapter positions include header views, so these are subtracted to index data; for
            // example, with one header, adapter position 3 maps to data[2], and the listener
            // receives 2.
            val realPosition = position - headerLayoutCount
            setSelectedItem(data[realPosition])
            listener(holder.itemView, realPosition)
        }
    }

    /**
     * Clears every item's flag before setting the chosen one, so at most one item stays selected;
     * the full refresh covers whichever row lost its selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItem(item: SelectItemBean<T>) {
        data.forEach { it.isSelect = false }
        item.isSelect = true
        notifyDataSetChanged()
    }
}
