/*
 * Turns a special-car response into observable list data: dealParams rebuilds one shared list and
 * posts it to mListData, paired with the tree depth.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

class SpecialCarServiceResetViewModel : BaseViewModel() {
    val mListData: MutableLiveData<Pair<Int, MutableList<SpecialCarCommonBean.DataBean.ISBean>>> =
        MutableLiveData()
    private val mList: MutableList<SpecialCarCommonBean.DataBean.ISBean> by lazy {
        mutableListOf()
    }

    fun dealParams(data: SpecialCarCommonBean?) {
        data?.data?.let { data ->
            data.isList?.let {
                mList.clear()
                // Depth 1 nests all items under one new parent bean, so observers always get a
                // tree; any other depth, null included, keeps the items as given.
                if (data.treeMaxDepth == null || data.treeMaxDepth != 1) {
                    mList.addAll(it)
                } else {
                    // Single-level data: wrap all items under one parent bean
                    mList.addAll(
                        mutableListOf(
                            SpecialCarCommonBean.DataBean.ISBean().apply {
                                isList = it
                            }
                        )
                    )
                }
                // A null depth is posted as 0, and every call posts the same mList instance.
                mListData.value = (data.treeMaxDepth ?: 0) to mList
            }
        }
    }
}
