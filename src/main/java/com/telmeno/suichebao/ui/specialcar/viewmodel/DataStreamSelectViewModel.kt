/*
 * Turns a command bean's isList into selectable RealTimeValueBean rows for the menu and sends the
 * chosen pids back through SpecialCarManager.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import kotlinx.coroutines.launch

/**
 * 专车诊断：数据流项目选择
 * **/
class DataStreamSelectViewModel : BaseViewModel() {

    /**
     * 可选择菜单
     */
    private val _menuData = MutableLiveData<List<RealTimeValueBean>>(emptyList())
    val menuData: LiveData<List<RealTimeValueBean>> = _menuData

    fun dealMultiItemSelect(itemList: List<RealTimeValueBean>?) {
        if (itemList.isNullOrEmpty()) return
        // A null or empty selection sends nothing; null pids are sent as 0.
        SpecialCarManager.handleButtonClick(1010, 1, itemList.map { it.pid?: 0 })
    }

    fun dealParams(command: SpecialCarCommonBean?) {
        // postValue lets the list be published from the coroutine. A null command or null data
        // posts nothing.
        this.viewModelScope.launch {
            // Each row is built from id, the label used twice, the unit, the first va entry and
            // dsvt, which defaults to -1. A null isList posts an empty list.
            command?.data?.let { info ->
                _menuData.postValue(
                    info.isList?.map { dsv->
                        RealTimeValueBean( dsv.id, dsv.lb, dsv.lb, dsv.unt, dsv.va?.firstOrNull(), dsv.dsvt ?: -1)
                    } ?: emptyList()
                )
            }
        }

    }

}
