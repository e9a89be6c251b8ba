/*
 * Keeps a menu list and a search string, and exposes a filtered list that is rebuilt whenever
 * either one changes. Callers load the list through dealParams and set the query through
 * setSearchQuery, then observe filteredMenuData.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import kotlinx.coroutines.launch

class MenuCommonViewModel : BaseViewModel(){

    private val _menuData = MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>(emptyList())
    val menuData: LiveData<List<SpecialCarCommonBean.DataBean.ISBean>> = _menuData

    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: LiveData<String> = _searchQuery
    private val _filteredMenuData = MediatorLiveData<List<SpecialCarCommonBean.DataBean.ISBean>>()
    val filteredMenuData: LiveData<List<SpecialCarCommonBean.DataBean.ISBean>> = _filteredMenuData

    init {
        // Both sources run the same rebuild, so the filtered list follows changes to either input.
        _filteredMenuData.addSource(menuData) { updateFilteredData() }
        _filteredMenuData.addSource(searchQuery) { updateFilteredData() }
    }

    private fun updateFilteredData() {
        val query = _searchQuery.value?.lowercase() ?: ""
        val data = _menuData.value ?: emptyList()

        // A null lb counts as empty, so that item never matches a non-empty query; for example,
        // the query "Door" matches lb "front door".
        val filtered = if (query.isEmpty()) {
            data
        } else {
            data.filter {
                val txt = it.lb  ?: ""
                txt.contains(query, ignoreCase = true)
            }
        }
        _filteredMenuData.value = filtered
    }

    fun dealParams(data: SpecialCarCommonBean ?){
        viewModelScope.launch {
            data?.data?.let {
                it.isList?.firstOrNull() ?: -1
                // postValue hands the list to the main thread, so the filtered list changes only
                // after this call returns; a null list is filtered as empty.
                _menuData.postValue(it.isList)
            }
        }
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

}
