/*
 * Base screen on a view binding and a view model. initViewModel runs once the content view is set,
 * before the subclass hooks, and by default takes the view model of the subclass's view-model type
 * argument from this activity's ViewModelProvider.
 */
package com.telmeno.baselibrary.base.activity

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseDataBindActivity<VB>() {
    lateinit var mViewModel: VM

    override fun setContentLayout() {
        super.setContentLayout()
        initViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    open fun initViewModel() {
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java) as Class<VM>]
    }
}
