/*
 * Feeds a mixed list of city rows, group headers and recent-pick rows to a RecyclerView, and tells
 * StickRecyclerView which rows are headers that can stick and which rows belong under them. Each
 * CitiesBean's type picks both the view holder and the sticky role. setData replaces the whole
 * list and redraws it. Clicks and stick events go out through the two listener properties, and the
 * click listener must be set before any holder is created.
 */
package com.telmeno.suichebao.ui.oilprice.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.telmeno.suichebao.databinding.ItemSelectCityBinding
import com.telmeno.suichebao.databinding.ItemSelectCityGroupHeaderBinding
import com.telmeno.suichebao.databinding.ItemSelectRecordCityBinding
import com.telmeno.suichebao.model.oilprice.CitiesBean
import com.telmeno.suichebao.ui.widget.StickRecyclerView

/**
 * Implements StickHelper, so the sticky-header logic asks this adapter about each position through
 * isFloatMembers, isFloatType and onStickPosition.
 */
class SelectCityAdapter(private val context: Context) :
    RecyclerView.Adapter<ViewHolder>(),
    StickRecyclerView.StickHelper {
    /**
     * View type codes; each CitiesBean.type is expected to hold one of these.
     */
    companion object {
        const val TYPE_CITY = 1 //城市
        const val TYPE_HEADER = 2 //标题
        const val TYPE_RECORD = 3 //最近选择
    }

    /**
     * Only setData can swap the contents; outside code can read the list, for example to look up
     * the clicked position.
     */
    var data = mutableListOf<CitiesBean>()
        private set

    /**
     * Only city rows count as members under a sticky header; record rows and headers do not.
     */
    override fun isFloatMembers(position: Int): Boolean {
        return getItemViewType(position) == TYPE_CITY
    }

    override fun isFloatType(position: Int): Boolean {
        return getItemViewType(position) == TYPE_HEADER
    }

    /**
     * Passes the position reported by StickRecyclerView on to onStickListener, if one is set.
     */
    override fun onStickPosition(position: Int) {
        onStickListener?.invoke(position)
    }

    override fun getItemCount() = data.size
    /**
     * The view type comes straight from the bean, so a type other than 1, 2 or 3 reaches the else
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return this.data[position].type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        when (holder) {
            is SelectCityViewHolder -> {
                holder.bind(bean)
            }

            is GroupHeaderViewHolder -> {
                holder.bind(bean)
            }

            is RecordViewHolder -> {
                holder.bind(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = when (viewType) {
            TYPE_CITY -> {
                val binding = ItemSelectCityBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                SelectCityViewHolder(binding)
            }

            TYPE_HEADER -> {
                val binding = ItemSelectCityGroupHeaderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                GroupHeaderViewHolder(binding)
            }

            TYPE_RECORD -> {
                val binding = ItemSelectRecordCityBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                RecordViewHolder(binding)
            }

            else -> {
                // Any type other than the three constants fails fast here instead of showing an
                // empty row.
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return viewHolder
    }

    /**
     * Each holder reads this once, in its init block, so a listener set after holders exist never
     * reaches those rows.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null
    var onStickListener: ((Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<CitiesBean>?) {
        this.data.clear()
        if (!list.isNullOrEmpty()) {
            this.data.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class RecordViewHolder(val binding: ItemSelectRecordCityBinding) :
        ViewHolder(binding.root) {
        init {
            onItemClickListener?.let { listener ->
                itemView.setOnClickListener {
                    // A position of -1 means the row is no longer bound to an adapter position,
                    // for example during removal, so the click is ignored.
                    val position = bindingAdapterPosition
                    if (position == -1) return@setOnClickListener
                    listener.invoke(itemView, position)
                }
            }
        }

        fun bind(citiesBean: CitiesBean) {
            // Shows the nested record's city name, and sets no text when record is null.
            citiesBean.record?.let { record ->
                binding.tvName.text = record.cities.name
            }
        }
    }

    inner class GroupHeaderViewHolder(val binding: ItemSelectCityGroupHeaderBinding) :
        ViewHolder(binding.root) {
        init {
            onItemClickListener?.let { listener ->
                itemView.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position == -1) return@setOnClickListener
                    listener.invoke(itemView, position)
                }
            }
        }

        fun bind(citiesBean: CitiesBean) {
            binding.tvName.text = citiesBean.name
        }
    }

    inner class SelectCityViewHolder(val binding: ItemSelectCityBinding) : ViewHolder(binding.root) {
        init {
            onItemClickListener?.let { listener ->
                itemView.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position == -1) return@setOnClickListener
                    listener.invoke(itemView, position)
                }
            }
        }

        fun bind(citiesBean: CitiesBean) {
            binding.tvName.text = citiesBean.name
        }
    }
}
