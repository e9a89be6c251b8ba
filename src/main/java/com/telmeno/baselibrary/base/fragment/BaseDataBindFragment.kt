/*
 * Base fragment on a view binding. getContentView inflates the binding named by the subclass's type
 * argument; once the view exists the hooks run in the order initView, initObservers, initClick,
 * initData. onFragmentVisible reports the fragment becoming visible on resume and hidden on pause,
 * which inside a ViewPager2 follows the page shown. Toast and loading helpers as on BaseActivity.
 */
package com.telmeno.baselibrary.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.R
import com.telmeno.baselibrary.base.activity.inflateBinding
import com.telmeno.baselibrary.utils.LoadingUtils
import com.telmeno.baselibrary.widget.toast.TipsToast

abstract class BaseDataBindFragment<VB : ViewBinding> : Fragment() {
    val TAG: String = javaClass.simpleName

    lateinit var mBinding: VB

    private val dialogUtils: LoadingUtils by lazy { LoadingUtils(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getContentView(inflater, container)

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = inflateBinding(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initObservers()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onFragmentVisible(true)
    }

    override fun onPause() {
        super.onPause()
        onFragmentVisible(false)
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun initObservers()

    abstract fun initClick()

    open fun initData() {}

    open fun onFragmentVisible(isVisibleToUser: Boolean) {}

    fun showToast(msg: String) = TipsToast.showTips(msg)

    fun showToast(@StringRes resId: Int) = TipsToast.showTips(resId)

    fun showLoading() = showLoading(getString(R.string.default_loading))

    fun showLoading(msg: String?, isCancelable: Boolean = false) = dialogUtils.showLoading(msg, isCancelable)

    fun dismissLoading() = dialogUtils.dismissLoading()
}
