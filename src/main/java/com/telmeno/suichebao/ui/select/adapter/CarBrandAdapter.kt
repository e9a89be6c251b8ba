/*
 * Shows a flat list of CarBrandItem rows, and each item's flags choose one of three row layouts:
 * footer, group header or brand row. getItemViewType sets the row kind. onCreateViewHolder
 * inflates the matching layout, and each holder's bind fills it from the item at that position.
 * The same row kinds answer the StickHelper queries: header rows are float types, brand rows are
 * float members, and footers are neither. onStickPosition forwards the position it receives to
 * onStickListener. setData replaces the whole list and redraws every row.
 */
package com.telmeno.suichebao.ui.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmeno.baselibrary.ext.getResourceIdByName
import com.telmeno.baselibrary.glide.loadResId
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.ui.widget.StickRecyclerView.StickHelper

class CarBrandAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHelper {

    companion object {
        // 视图类型常量
        const val ITEM_TYPE_CAR_BRAND = 0
        const val ITEM_TYPE_GROUP_HEADER = 1
        const val ITEM_TYPE_FOOTER = 2
    }

    /**
     * Public and mutable, so code that edits this list directly must also call a notify method
     * itself.
     */
    val data: MutableList<CarBrandItem> = mutableListOf()
    var onItemClickListener: ((View, Int) -> Unit)? = null
    var onStickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer flag is checked first, so an item marked as both footer and title shows
            // as a footer.
            data[position].isFooter -> ITEM_TYPE_FOOTER
            data[position].isTitle -> ITEM_TYPE_GROUP_HEADER
            else -> ITEM_TYPE_CAR_BRAND
        }
    }

    /**
     * Group headers and footers return false here.
     */
    override fun isFloatMembers(position: Int): Boolean {
        return getItemViewType(position) == ITEM_TYPE_CAR_BRAND
    }

    override fun isFloatType(position: Int): Boolean {
        return getItemViewType(position) == ITEM_TYPE_GROUP_HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click handler is attached only if a listener is already set when the row is bound,
        // so assign onItemClickListener before setData.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not taken from the bind call, so it
                // is still correct after items move; it is NO_POSITION while the row is being
                // removed.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener(holder.itemView, currentPosition)
            }
        }

        // Footer holders match no branch, so their bind is never called.
        when (holder) {
            is CarBrandViewHolder -> holder.bind(data[position])
            is GroupHeaderViewHolder -> holder.bind(data[position])
            // FooterViewHolder 不需要绑定任何数据
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_GROUP_HEADER -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_car_brand_group_header,
                    parent,
                    false
                )
                GroupHeaderViewHolder(view)
            }

            ITEM_TYPE_FOOTER -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_car_brand_footer,
                    parent,
                    false
                )
                FooterViewHolder(view)
            }

            ITEM_TYPE_CAR_BRAND -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_car_brand,
                    parent,
                    false
                )
                CarBrandViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onStickPosition(position: Int) {
        onStickListener?.invoke(position)
    }

    /**
     * A null or empty list leaves the adapter empty, and the footer row disappears as well.
     */
    fun setData(list: List<CarBrandItem>?) {
        data.clear()
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()  // 确保数据变化时更新UI
    }

    // 汽车品牌项的ViewHolder
    inner class CarBrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(carBrand: CarBrandItem) {
            itemView.findViewById<AppCompatTextView>(
                R.id.brandName
            )?.text = carBrand.name
            // Any exception from resolving imageName or loading the image is caught and logged, so
            // the brand name set above still shows.
            val ivBrand = itemView.findViewById<ImageView>(R.id.iv_brand)
            // Clearing also cancels a load still running for the previous brand on this row.
            ivBrand?.let { Glide.with(it).clear(it) }
            ivBrand?.setImageDrawable(null)
            try {
                val id = context.getResourceIdByName(carBrand.imageName!!)
                ivBrand?.loadResId(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // 分组标题项的ViewHolder
    inner class GroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(carBrand: CarBrandItem) {
            // 设置分组标题文本
            val headerName = carBrand.name
            itemView.findViewById<AppCompatTextView>(R.id.groupHeader)?.text = headerName
            val llRoot = itemView.findViewById<View>(R.id.ll_root)
            // Only header items with isHot set get the first colour; the view model sets this flag
            // only for the section whose title is 热门品牌.
            if (carBrand.isHot) {
                llRoot?.setBackgroundResource(R.color.car_brand_group1)
            } else {
                llRoot?.setBackgroundResource(R.color.car_brand_group2)
            }

        }

    }

    // 页脚项的ViewHolder
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Empty on purpose, and onBindViewHolder never calls it.
         */
        fun bind(carBrand: CarBrandItem) {}
    }


}
