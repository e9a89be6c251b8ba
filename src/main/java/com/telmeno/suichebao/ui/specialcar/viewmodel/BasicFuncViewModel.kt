/*
 * Drives the special-car basic-function screen. dealParams takes each command bean, publishes its
 * main items as the menu and sets the starting position once. It then has showFragment build or
 * replace the page for the current item. Pages live in curFragments, keyed by menu index, and are
 * announced through mFragments as a (position, array) pair, where a null array means no new page.
 * switchFuncByPos stops data-stream polling before it asks SpecialCarManager for another item and
 * moves selectPos. onCleared removes all added pages and resets state, so the next load counts as
 * first again.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarFaultCodeFragment
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarNormalDataStreamFragment
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarVehicleVersionFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 专车诊断：基本功能
 * **/
class BasicFuncViewModel : BaseViewModel() {


    /**
     * 命令按钮菜单
     */
    private val _menuData = MutableLiveData<List<SpecialCarCommonBean.DataBean.MainItemsBean>>(emptyList())
    val menuData: LiveData<List<SpecialCarCommonBean.DataBean.MainItemsBean>> = _menuData

    /**
     * Holds the last bean given to dealParams; switchFuncByPos reads its ut when it sends item
     * clicks.
     */
    private var curSpecialCarCommonBean: SpecialCarCommonBean? = null

    fun getCurSpecialCarCommonBean(): SpecialCarCommonBean? {
        return curSpecialCarCommonBean
    }

    fun setCurSpecialCarCommonBean(bean: SpecialCarCommonBean?) {
        curSpecialCarCommonBean = bean
    }

    /**
     * 当前显示的Fragment
     */
    val  curFragments: SparseArray<Fragment> by lazy {
        SparseArray<Fragment>()
    }
    /**
     * Emits (position, pages). A null array in the second slot tells the observer that no page
     * changed.
     */
    val mFragments: MutableLiveData<Pair<Int, SparseArray<Fragment>?>> by lazy { MutableLiveData() }

    /**
     * Starts at 0. It is set on the first load and by switchFuncByPos, and showFragment compares
     * against it to avoid rebuilding a data-stream page.
     */
    val selectPos: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    /**
     * 标记是否初次加载
     */
    private var isFirstLoad = true

    /**
     * Each added page is removed through its own parent manager with commitNowAllowingStateLoss,
     * so removal runs at once even after state is saved.
     */
    private fun clearFragments() {
        LogUtil.d("Clearing curFragments, size: ${curFragments.size()}")
        for (i in 0 until curFragments.size()) {
            val fragment = curFragments.valueAt(i) as Fragment
            LogUtil.d("Removing fragment: $fragment")
            if (fragment.isAdded) {
                fragment.parentFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
        curFragments.clear()

        // Uses setValue rather than postValue, so this reset must run on the main thread.
        mFragments.value = Pair(0, null)
        _menuData.value = emptyList()

        isFirstLoad = true
    }

    override fun onCleared() {
        super.onCleared()
        clearFragments()
    }

    private fun showFragment(command: SpecialCarCommonBean?) {
        command?.data?.let { info ->
            if (curFragments.size() == 0) {
                if (!info.mainItems.isNullOrEmpty()) {
                    for (i in info.mainItems!!.indices) {
                        curFragments.put(i, Fragment(R.layout.layout_status_empty))
                    }
                }
            }
            // Finds the index of the item whose id equals mainCs. For example, ids [5, 7, 9] with
            // mainCs 7 give 1. It falls back to 0 when mainItems is null or no id matches.
            val curPos = info.mainItems?.indexOfFirst { info.mainCs == it.id }?.takeIf { it >= 0 } ?: 0

            // The ut value picks the page type; any unlisted value gets the empty-status page.
            when (info.ut) {
                1000 -> {
                    curFragments.put(curPos, SpecialCarVehicleVersionFragment.newInstance(command))
                }
                1002, 1003 -> {
                    // If the selected position already shows a data-stream page, the page is kept
                    // and only (position, null) is posted.
                    if ((selectPos.value ?: 0) == curPos && curFragments.get(selectPos.value?:0) is SpecialCarNormalDataStreamFragment) {
                        mFragments.postValue(Pair(selectPos.value?:0, null))
                        return
                    }
                    LogUtil.d("更新数据:初始化数据流")
                    curFragments.put(curPos, SpecialCarNormalDataStreamFragment.newInstance(command))
                }
                1005 -> {
                    curFragments.put(curPos, SpecialCarFaultCodeFragment.newInstance(command))
                }
                else -> { curFragments.put(curPos, Fragment(R.layout.layout_status_empty)) }
            }
            LogUtil.d("更新数据")
            // postValue delivers later on the main thread, and the pair shares this same array
            // instance.
            mFragments.postValue(Pair(curPos, curFragments))
        }
    }

    fun dealParams(command: SpecialCarCommonBean?) {
        // The bean is stored first, so switchFuncByPos always uses the latest ut.
        this.curSpecialCarCommonBean = command
        command?.data?.let { info->
            val cur = info.isList?.firstOrNull()
            // 显示几大菜单按钮
            _menuData.postValue(info.mainItems)

            var curPos: Int
            // Only the first command sets selectPos; later commands leave the user's choice alone.
            if (isFirstLoad) {
                isFirstLoad = false
                curPos = info.mainItems?.indexOfFirst { info.mainCs == it.id }?.takeIf { it >= 0 } ?: 0
                selectPos.value = curPos
            }

        }
        // Runs even when data is null, but showFragment then does nothing.
        showFragment(command)
    }


    /**
     * 点击菜单按钮切换不同功能
     */
    fun switchFuncByPos(position: Int,  item: SpecialCarCommonBean.DataBean.MainItemsBean?) {
        // Reads the page at the old position before selectPos moves.
        val fragment = curFragments.get(selectPos.value ?: 0)
        if (fragment is SpecialCarNormalDataStreamFragment) {
            // Polling is stopped, then a 100 ms pause runs inside a coroutine before the new click
            // is sent, so the main thread is not blocked. selectPos changes only afterwards. A
            // missing ut is sent as -1 and a missing id as 0.
            viewModelScope.launch {
                fragment.stopPooling()
                delay(100)
                SpecialCarManager.handleItemClick(
                    curSpecialCarCommonBean?.data?.ut?: -1, path = arrayListOf(item?.id?: 0))
                selectPos.value = position
            }
        } else {
            SpecialCarManager.handleItemClick(
                curSpecialCarCommonBean?.data?.ut?: -1, path = arrayListOf(item?.id?: 0))
            selectPos.value = position
        }
    }


}
