/*
 * Shows a tree of ISBean options in which each row may nest another instance of this same adapter
 * for its isList children. Each level keeps its selected index in the parent bean's cs field. A
 * click writes cs and then reports the top-level position to the RefreshUIDataListener. Binding
 * reads cs to decide which row is marked and which branch is open. The three-argument setData must
 * run before rows bind, because it supplies the parent bean and the root position.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemExpandableSubBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.listener.RefreshUIDataListener

class SpecialCarExpandableSubAdapter(
    val refreshUIDataListener: RefreshUIDataListener,
    val menuType: Int
) : BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean, ItemExpandableSubBinding>() {

    /**
     * Top-level position, passed unchanged to every nested level, so a click at any depth reports
     * the same root.
     */
    private var rootParentPosition = 0
    /**
     * Bean whose children this adapter lists; its cs field is this level's selection. It stays
     * null until the three-argument setData runs.
     */
    private var parentISBean: SpecialCarCommonBean.DataBean.ISBean? = null

    inner class ViewHolder(binding: ItemExpandableSubBinding) :
        BaseBindViewHolder<ItemExpandableSubBinding>(binding) {

        /**
         * Each holder creates its nested adapter on first use, with the same listener and
         * menuType, so nesting can go as deep as the isList data goes.
         */
        val listAdapter by lazy {
            SpecialCarExpandableSubAdapter(refreshUIDataListener, menuType)
        }

        /**
         * The layout manager and adapter are attached once per holder, so a rebind only swaps the
         * nested data.
         */
        init {
            binding.subRecyclerView.also {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = listAdapter
            }
        }

    }

    init {
        // The clicked position is stored as the parent's selected child
        setOnItemClickListener { _, position ->
            parentISBean?.cs = position
            // Only the root position is reported. If parentISBean is null, the cs write is skipped
            // but the callback still fires.
            refreshUIDataListener.onRefreshUIData(rootParentPosition)
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemExpandableSubBinding =
        ItemExpandableSubBinding.inflate(layoutInflater, parent, false)


    override fun onCreateDefViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(getViewBinding(layoutInflater, parent, viewType))
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemExpandableSubBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return
        (holder as? ViewHolder)?.apply {
            binding.tvTitle.text = item.lb.orEmpty()
            // With menuType 1, every row is a flat single-choice entry, even if the item has
            // children.
            if (menuType == 1) {
                binding.ivExpanded.gone()
                binding.subRecyclerView.gone()
                binding.ivSelect.visible()
                // For example, with cs = 2 the third row gets the selected icon and dark text, and
                // every other row gets the unselected look.
                if (position == getSelectIndex()) {
                    binding.ivSelect.setImageResource(R.drawable.ic_selected_dialog)
                    binding.tvTitle.setTextColor(getColorFromResource(R.color.color_141414))
                } else {
                    binding.ivSelect.setImageResource(R.drawable.ic_unselected_dialog)
                    binding.tvTitle.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                }
            } else {
                // A row with no children is treated as a selectable leaf, the same as in menuType
                // 1.
                if (item.isList.isNullOrEmpty()) {
                    binding.ivExpanded.gone()
                    binding.subRecyclerView.gone()
                    binding.ivSelect.visible()
                    if (position == getSelectIndex()) {
                        binding.ivSelect.setImageResource(R.drawable.ic_selected_dialog)
                        binding.tvTitle.setTextColor(getColorFromResource(R.color.color_141414))
                    } else {
                        binding.ivSelect.setImageResource(R.drawable.ic_unselected_dialog)
                        binding.tvTitle.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                    }
                } else {
                    binding.ivSelect.gone()
                    binding.ivExpanded.visible()
                    // Only the row at cs expands, so at most one branch per level is open at a
                    // time.
                    if (position == getSelectIndex()) {
                        binding.subRecyclerView.visible()
                        binding.ivExpanded.setImageResource(R.drawable.icon_expand)
                        binding.tvTitle.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
                        // This item becomes the nested level's parent, so its own cs records the
                        // choice among its children.
                        listAdapter.setData(rootParentPosition, item, item.isList)
                    } else {
                        binding.subRecyclerView.gone()
                        binding.ivExpanded.setImageResource(R.drawable.icon_retract)
                        binding.tvTitle.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                        // Clearing the nested list stops a recycled holder from keeping rows from
                        // an earlier bind.
                        listAdapter.clear()
                    }
                }
            }
        }
    }

    /**
     * Falls back to 0 when parentISBean or its cs is null, so the first row shows as selected or
     * expanded.
     */
    private fun getSelectIndex() = parentISBean?.cs ?: 0

    fun setData(
        rootParentPosition: Int,
        parentISBean: SpecialCarCommonBean.DataBean.ISBean,
        data: Collection<SpecialCarCommonBean.DataBean.ISBean>?
    ) {
        // Both fields are assigned before the inherited setData(data), because binding reads them.
        this.rootParentPosition = rootParentPosition
        this.parentISBean = parentISBean
        setData(data)
    }
}
