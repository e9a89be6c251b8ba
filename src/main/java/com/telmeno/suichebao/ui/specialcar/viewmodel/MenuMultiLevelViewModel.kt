/*
 * Drives a multi-level menu screen from a SpecialCarCommonBean and exposes everything the screen
 * shows through LiveData: the current list, the title, a scroll index and a UI state code.
 * dealParams must run first, because it sets curUiType, stamps every nested item with its index
 * path, restores the last visited level from the path saved on SpecialCarUIStackManager, and
 * builds the leaf list used for search. After that, dealItemClick goes down one level and pushes
 * the parent onto the breadcrumb deque, and clickBack pops it. The search query feeds a
 * MediatorLiveData that filters the leaf list.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager

import java.util.Locale

class MenuMultiLevelViewModel : BaseViewModel() {

    /**
     * State codes written to uiStateLiveData: INIT goes with the root list in menuData, NEXT_LEVEL
     * goes with nextLevelDataLiveData, and SEARCH is set whenever the query is non-empty.
     */
    companion object {
        const val UI_STATE_INIT = 0
        const val UI_STATE_SEARCH = 1
        const val UI_STATE_NEXT_LEVEL = 2
    }

    /**
     * 当前菜单数据
     */
    private val _menuData = MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>(emptyList())
    val menuData: LiveData<List<SpecialCarCommonBean.DataBean.ISBean>> = _menuData

    /**
     * 保存后台下发的业务数据结构
     */
    var curSpecialCarCommonBean : SpecialCarCommonBean ? = null


    /**
     * 搜索关键字
     */
    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: LiveData<String> = _searchQuery

    // LiveData 用来保存原始数据与过滤后的菜单数据
    private val _searchOrigalData =
        MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>(emptyList())
    /**
     * Flat list of every leaf in the whole tree, filled at the end of dealParams; while it is
     * null, filtering yields an empty list.
     */
    private var searchList: List<SpecialCarCommonBean.DataBean.ISBean>? = null
    /**
     * Recomputes on every query change, but, as with any MediatorLiveData, its sources are only
     * observed while filteredMenuData has an active observer.
     */
    private val _filteredMenuData =
        MediatorLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>().apply {
            addSource(_searchOrigalData) { updateFilteredData() }
            addSource(searchQuery) { updateFilteredData() }
        }
    val filteredMenuData: LiveData<List<SpecialCarCommonBean.DataBean.ISBean>> = _filteredMenuData

    /**
     * 面包屑栈，用于记录用户点击过的父级菜单
     */
    private val breadcrumbStack = ArrayDeque<SpecialCarCommonBean.DataBean.ISBean>()

    /**
     * 下一级菜单数据 LiveData
     */
    val nextLevelDataLiveData: MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>> by lazy { MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>() }

    // 当前父级的 Ut 值
    var curUiType: Int = -1
    /**
     * 用于滚动列表到指定位置的 LiveData
     */
    val scrollToIndexLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val uiStateLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val uiTitleLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 根据 cs 逐级恢复 ui 层级关系和选中项
     * @param menuList 当前 level 的数据列表
     * @param cs 当前 level 的 cs 值
     */
    fun restoreLevel(menuList: List<SpecialCarCommonBean.DataBean.ISBean>?, cs: Int) {
        // Walks down using each level's stored cs index. It stops when the index is out of range
        // or the item is a leaf. For example, with cs=2 where item 2 has children and its cs=1
        // points to a leaf, the breadcrumb becomes [item2], item2's list is shown at NEXT_LEVEL,
        // and the list scrolls to 1.
        var currentList = menuList ?: return  // 如果 menuList 为 null，则不继续执行
        var currentCs = cs

        clearBreadcrumb()

        // 循环恢复面包屑 & 选中状态
        while (true) {
            val selectedItem = currentList.getOrNull(currentCs) ?: break

            // A leaf is the selected row itself, not a level to open, so the loop stops without
            // pushing it.
            if (selectedItem.isList.isNullOrEmpty()) break

            pushBreadcrumb(selectedItem)
            uiTitleLiveData.value = selectedItem.lb

            currentList = selectedItem.isList ?: break  // 使用 Elvis 操作符处理 null 情况
            currentCs = selectedItem.cs ?: 0
        }

        // 设置 UI 显示（如果面包屑栈不为空，显示下一级菜单；否则显示菜单数据）
        if (breadcrumbStack.isNotEmpty()) {
            uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL
            nextLevelDataLiveData.value = currentList
        } else {
            uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_INIT
            _menuData.value = currentList
        }

        // 触发滚动到选中项
        scrollToIndexLiveData.value = currentCs
    }


    /**
     * path方式恢复数据
     */
    fun restoreLevel(menuList: List<SpecialCarCommonBean.DataBean.ISBean>?, path: List<Int>?) {
        // Replays an index path such as [2,1,0] from the root: item 2 opens, then item 1 of its
        // children opens. The last index only sets the title and scroll position. An out-of-range
        // index is skipped, and the next index is read against the same list.
        var currentList = menuList ?: return
        clearBreadcrumb()

        var lastSelectedIndex = 0

        // 遍历 path，按层级恢复数据
        path?.forEachIndexed { index, cs ->
            val selectedItem = currentList.getOrNull(cs)
            if (selectedItem != null) {
                // 先更新 UI 标题
                uiTitleLiveData.value = selectedItem.lb
                // 如果选中项是一个非空列表，则更新数据并加入面包屑
                if (!selectedItem.isList.isNullOrEmpty()) {
                    // The final path element is the item that was clicked, so it is never pushed,
                    // even when it has children.
                    if (index < path.size - 1) {
                        pushBreadcrumb(selectedItem)
                        currentList = selectedItem.isList!!
                    }
                }

                lastSelectedIndex = cs
            }
        }

        // 恢复完成后，根据面包屑是否为空更新 UI
        if (breadcrumbStack.isNotEmpty()) {
            uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL
            nextLevelDataLiveData.value = currentList
        } else {
            uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_INIT
            _menuData.value = currentList
        }

        // 最终选中项
        scrollToIndexLiveData.value = lastSelectedIndex
    }


    /**
     * 收集所有可搜索的叶子菜单项（只保留 `isList` 为空的项，不包含父级）
     */
    private fun parseAllMenuItems(menuList: List<SpecialCarCommonBean.DataBean.ISBean>?): List<SpecialCarCommonBean.DataBean.ISBean> {
        // Depth-first, in tree order; parents are left out, so every search hit takes the leaf
        // branch of dealItemClick.
        val allItems = mutableListOf<SpecialCarCommonBean.DataBean.ISBean>()

        // 递归遍历菜单
        fun collect(items: List<SpecialCarCommonBean.DataBean.ISBean>?) {
            items?.forEach { item ->
                item ?: return@forEach
                // 如果当前项 `isList` 为空，则直接加入 `allItems`
                if (item.isList.isNullOrEmpty()) {
                    allItems.add(item)
                } else {
                    // 继续遍历子级，但不把父级加入列表
                    collect(item.isList)
                }
            }
        }

        collect(menuList)
        return allItems
    }

    /**
     * 根据父级路径，为每个可达项生成 key 列表
     */
    private fun populateKeyItems(items: List<SpecialCarCommonBean.DataBean.ISBean>, parentPath: List<Int> ) {
        // Each item's keyItems becomes its index path from the root; for example, the third child
        // of the second root item gets [1,2]. These paths are what dealItemClick saves and hands
        // on, and what restoreLevel(path) replays.
        items.forEachIndexed { index, item ->
            // 生成当前项的 key 列表：在 parentPath 基础上加上当前索引
            val currentKey = parentPath + index
            item.keyItems = currentKey

            if (!item.isList.isNullOrEmpty()) {
                populateKeyItems(item.isList!!, currentKey)
            }
        }
    }

    /**
     * 更新过滤后的菜单数据。
     */
    private fun updateFilteredData() {
        // The query is lowercased, and contains also ignores case, so matching is case-insensitive
        // either way.
        val query = _searchQuery.value?.lowercase(Locale.ROOT) ?: ""
        val originalData = searchList ?: emptyList()

        // 使用 _filteredMenuData 作为 MediatorLiveData
        _filteredMenuData.value = when {
            query.isEmpty() -> {
                // Clearing the query inside a submenu keeps NEXT_LEVEL instead of dropping back to
                // the root view.
                if (uiStateLiveData.value != MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL){
                    uiStateLiveData.value = if (breadcrumbStack.isNotEmpty()) MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL else MenuMultiLevelViewModel.UI_STATE_INIT
                }
                originalData
            }
            else -> {
                uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_SEARCH
                originalData.filter { item ->
                            item.lb?.contains(query, ignoreCase = true) == true
                        }
            }
        }

    }


    /**
     * 返回上一级菜单
     *
     * @return uiType 不为空时返回 true（事件已处理）；否则返回 false
     */
    fun clickBack(uiType: Int?): Boolean {
        // Pops the breadcrumb. When popBreadcrumb yields null because the stack had one entry or
        // none, the first back resets to INIT with the root title, and a back while already at
        // INIT is passed to SpecialCarManager.handleButtonClick with 0.
        uiType?.let { type ->
            val previousBreadcrumb = popBreadcrumb()?.let { peekBreadcrumb() }
            if (previousBreadcrumb != null) {
                // The new top entry's title and child list are what get shown.
                uiTitleLiveData.value = previousBreadcrumb.lb
                val previousMenuItems = previousBreadcrumb.isList ?: emptyList()
                updateNextLevel(previousMenuItems)
            } else {
                // 当面包屑为空时，如果当前状态不是 init，则设置为 init
                if (uiStateLiveData.value != MenuMultiLevelViewModel.UI_STATE_INIT) {
                    uiTitleLiveData.value = curSpecialCarCommonBean?.data?.tt
                    uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_INIT
                } else {
                    // 当面包屑为空且状态已经是 init 时，处理返回逻辑
                    SpecialCarManager.handleButtonClick(type, 0)
                }
            }
            // Any non-null uiType counts as handled, whichever branch ran.
            return true  // 事件已处理
        }
        return false
    }

    fun dealItemClick(item: SpecialCarCommonBean.DataBean.ISBean) {
        if (item.isList.isNullOrEmpty()) {
            // Saves the leaf's index path under "path" on the latest stack entry for this ut, so a
            // later dealParams can restore this position.
            SpecialCarUIStackManager.findLastEntryByUt(curUiType)?.extra = mutableMapOf("path" to item.keyItems)
            SpecialCarUIStackManager.printStack()

            // 当前项为最终操作项：调用 handleItemClick 进行后续处理
            SpecialCarManager.handleItemClick(curUiType, null, item.keyItems)
        } else {
            // 当前项包含下一级菜单，更新下一级数据，并将当前项入面包屑栈
            uiTitleLiveData.value = item.lb
            val nextMenuItems = item.isList ?: emptyList()
            updateNextLevel(nextMenuItems)
            // The parent is pushed after its children are shown, so the top of the breadcrumb is
            // always the item whose list is on screen.
            pushBreadcrumb(item)
        }

    }

    /**
     * 获取面包屑栈顶项（不移除）。
     */
    fun peekBreadcrumb(): SpecialCarCommonBean.DataBean.ISBean? = breadcrumbStack.lastOrNull()

    /**
     * 返回上一个面包屑项（默认不移除）。
     *
     * @return 如果存在两个及以上面包屑，则返回倒数第二个项；否则返回 null。
     */
    fun peekPreviousBreadcrumb(): SpecialCarCommonBean.DataBean.ISBean? {
        // Copies the deque to a list to read the second entry from the top.
        return if (breadcrumbStack.size < 2) null else breadcrumbStack.toList()[breadcrumbStack.size - 2]
    }

    /**
     * 弹出当前面包屑（移除并返回栈顶项）。如果移除后面包屑栈为空，则返回 null。
     */
    fun popBreadcrumb(): SpecialCarCommonBean.DataBean.ISBean? {
        if (breadcrumbStack.isEmpty()) return null
        val popned = breadcrumbStack.removeLast()
        // The last remaining entry is still removed, but the caller gets null, which clickBack
        // treats as being back at the root.
        if (breadcrumbStack.isEmpty()) return null
        return popned
    }

    /**
     * 将当前项入面包屑栈。
     */
    fun pushBreadcrumb(item: SpecialCarCommonBean.DataBean.ISBean) {
        breadcrumbStack.add(item)
    }

    /**
     * 清空所有面包屑栈。
     */
    fun clearBreadcrumb() {
        breadcrumbStack.clear()
    }

    /**
     * 更新搜索关键字。
     *
     * @param query 搜索字符串
     */
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * 更新下一级菜单数据，同时更新 LiveData 以通知 UI 展示下一级菜单
     *
     * @param data 下一级菜单项列表
     */
    fun updateNextLevel(data: List<SpecialCarCommonBean.DataBean.ISBean>) {
        // postValue delivers on the main thread later, while the state is set right away, so
        // observers may see NEXT_LEVEL before the new list arrives.
        nextLevelDataLiveData.postValue(data)
        uiStateLiveData.value = MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL
    }

    /**
     * 判断面包屑是否为空
     */
    fun isBreadcrumbEmpty(): Boolean = breadcrumbStack.isEmpty()

    /**
     * Order matters: INIT is set first, then keys are stamped and restoreLevel may switch to
     * NEXT_LEVEL. Afterwards menuData is always reset to the root list and searchList is rebuilt.
     */
    fun dealParams(data: SpecialCarCommonBean?, path: List<Int>? = null) {
        curSpecialCarCommonBean = data
        uiStateLiveData.value = UI_STATE_INIT
        data?.data?.let { bean ->
            curUiType = bean.ut ?: -1
            // toMutableList copies only the list, so keyItems are written onto the same item
            // objects that restoreLevel and search use.
            bean.isList?.toMutableList()?.let { populateKeyItems(it, emptyList()) }
            val lastEntry = SpecialCarUIStackManager.findLastEntryByUt(curUiType)
            // Gets null unless a list was saved under "path"; restoreLevel then treats the path as
            // empty and shows the root.
            val storedPath = lastEntry?.extra?.get("path") as? List<Int>
            restoreLevel(bean.isList, storedPath)
            _menuData.value = bean.isList
            // Built last, so searching only works after a bean with data has been passed in.
            searchList = parseAllMenuItems(bean.isList)
        }
    }


}
