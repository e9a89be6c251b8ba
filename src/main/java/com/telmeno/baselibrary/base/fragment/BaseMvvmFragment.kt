/*
 * Base fragment on a view binding and a view model. initViewModel runs before the binding is
 * inflated and by default takes the view model of the subclass's view-model type argument from
 * this fragment's ViewModelProvider.
 */
package com.telmeno.baselibrary.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.base.activity.typeArgument

abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseDataBindFragment<VB>() {
    lateinit var mViewModel: VM

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        initViewModel()
        return super.getContentView(inflater, container)
    }

    @Suppress("UNCHECKED_CAST")
    open fun initViewModel() {
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java) as Class<VM>]
    }
}
