/*
 * Shows the menu as groups, where each group row has a title, a nested
 * SpecialCarExpandableSubAdapter listing the group's children, and an execute button. setMenuType
 * must be called before view holders are created, because each ViewHolder builds its sub-adapter
 * in init and captures _menuType at that moment. When the execute button is pressed, the holder
 * position is turned into a data index, the ids along the selected path are collected, and the
 * list is passed to onItemExecuteClickListener. The adapter also implements RefreshUIDataListener,
 * and onRefreshUIData redraws the nested list of one group row that is currently visible.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.suichebao.databinding.ItemExpandableGroupBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.listener.RefreshUIDataListener

/**
 * 可以折叠的组容器
 */
class SpecialCarExpandableGroupAdapter :
    BaseRecyclerViewAdapter<SpecialCarCommonBean.DataBean.ISBean, ItemExpandableGroupBinding>(),
    RefreshUIDataListener {

    private var recyclerView: RecyclerView? = null

    //需要将整个子项中的已选中项放入集合中回传点击事件
    var onItemExecuteClickListener: ((View, Int, MutableList<Int>) -> Unit)? = null

    /**
     * This stays multi-level until setMenuType chooses otherwise.
     */
    private var _menuType: Int = MULTI_LEVEL_MENU

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemExpandableGroupBinding {
        return ItemExpandableGroupBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemExpandableGroupBinding>,
        item: SpecialCarCommonBean.DataBean.ISBean?,
        position: Int
    ) {
        item ?: return
        (holder as? ViewHolder)?.run {
            // A single-level menu hides the group title and the divider line.
            if (_menuType == SINGLE_LEVEL_MENU) {
                binding.groupTitle.gone()
                binding.lineView.gone()
            } else {
                binding.groupTitle.text = item.lb ?: ""
                binding.groupTitle.visible()
                binding.lineView.visible()
            }
            listAdapter.setData(position, item, item.isList)
        }
    }

    /**
     * 遍历获取子项整条菜单的执行参数
     * @param itemBean SpecialCarCommonBean.DataBean.ISBean
     */
    private fun getSelectId(
        menuIdArray: MutableList<Int>,
        itemBean: SpecialCarCommonBean.DataBean.ISBean
    ) {
        // This follows the cs index down through isList, one level at a time. For example, a group
        // with id 5 and cs 1, whose second child has id 9, cs 0 and one child with id 12, yields
        // [5, 9, 12].
        val id = itemBean.id
        // A null id is skipped, but the descent still continues below it.
        if (id != null) {
            menuIdArray.add(id.toInt())
        }
        val index = itemBean.cs ?: 0
        val list = itemBean.isList
        //cs 需在 list 下标范围内
        if (!list.isNullOrEmpty() && index >= 0 && index < list.size) {
            getSelectId(menuIdArray, list[index])
        }
    }

    /**
     * 子项右侧执行按钮事件
     */
    private fun itemExecute(view: View, position: Int, itemBean: SpecialCarCommonBean.DataBean.ISBean?) {
        val menuIdArray = arrayListOf<Int>()
        itemBean?.run {
            // In single-level mode the group's own id is not added; only the selected child's id
            // is.
            if (_menuType == SINGLE_LEVEL_MENU) {
                //单层结构菜单
                val index = cs ?: 0
                val list = isList
                if (!list.isNullOrEmpty() && index >= 0 && index < list.size) {
                    list[index].id?.run {
                        menuIdArray.add(toInt())
                    }
                }
            } else {
                //多层结构菜单
                getSelectId(menuIdArray, this)
            }
        }
        // The listener is invoked even when nothing was collected, in which case it receives an
        // empty list.
        onItemExecuteClickListener?.invoke(view, position, menuIdArray)
    }

    override fun bindViewClickListener(holder: BaseViewHolder) {
        when (holder) {
            is BaseBindViewHolder<*> -> {
                if (holder.binding is ItemExpandableGroupBinding) {
                    (holder.binding as ItemExpandableGroupBinding).executeButton.onClick {
                        var position = holder.adapterPosition
                        // NO_POSITION happens while the holder is being removed or has not been
                        // laid out yet, and that position cannot be used as an index.
                        if (position == RecyclerView.NO_POSITION) return@onClick
                        //有头部位移
                        position -= headerLayoutCount
                        //获取选中的菜单id
                        val item = getItem(position)
                        // onRefreshUIData reverses this step by adding headerLayoutCount back.
                        itemExecute(it, position, item)
                    }
                }
            }
        }
        // The base adapter's own listeners are still bound after the execute button listener.
        super.bindViewClickListener(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView is kept so that onRefreshUIData can look up view holders.
        this.recyclerView = recyclerView
    }

    inner class ViewHolder(binding: ItemExpandableGroupBinding) :
        BaseBindViewHolder<ItemExpandableGroupBinding>(binding) {

        val listAdapter: SpecialCarExpandableSubAdapter by lazy {
            // The outer adapter is passed in together with the menu type captured at creation.
            SpecialCarExpandableSubAdapter(this@SpecialCarExpandableGroupAdapter, _menuType)
        }

        init {
            with(binding.groupRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = listAdapter
            }
        }
    }

    override fun onCreateDefViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(getViewBinding(layoutInflater, parent, viewType))
    }

    /**
     * 刷新UI界面
     *
     * @param position 数据Bean的位置
     */
    override fun onRefreshUIData(position: Int) {
        var p = position
        p += headerLayoutCount
        recyclerView?.run {
            // Rows that are off screen have no holder, so nothing is refreshed for them; they are
            // bound again when they scroll back into view.
            val holder = recyclerView?.findViewHolderForAdapterPosition(p)
            if (holder != null && holder is ViewHolder) {
                holder.listAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 设置菜单展示形式
     * @param treeMaxDepth Int 菜单配置表最大深度
     */
    fun setMenuType(treeMaxDepth: Int): SpecialCarExpandableGroupAdapter {
        // Any depth other than 1, for example 3, selects MULTI_LEVEL_MENU. The method returns
        // this, so calls can be chained.
        if (treeMaxDepth == SpecialCarExpandableGroupAdapter.SINGLE_LEVEL_MENU) {
            _menuType =
                SpecialCarExpandableGroupAdapter.SINGLE_LEVEL_MENU
        } else {
            _menuType =
                SpecialCarExpandableGroupAdapter.MULTI_LEVEL_MENU
        }
        return this
    }

    companion object {
        /**
         * 多层结构菜单
         */
        const val MULTI_LEVEL_MENU = 2

        /**
         * 单层结构菜单
         */
        const val SINGLE_LEVEL_MENU = 1
    }
}
