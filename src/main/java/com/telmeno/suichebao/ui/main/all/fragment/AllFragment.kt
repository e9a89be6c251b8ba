/*
 * Hosts the screen tied to FragmentAllBinding and AllViewModel through the base MVVM fragment. Its
 * view, observer and click hooks are empty, so only the base behaviour runs.
 */
package com.telmeno.suichebao.ui.main.all.fragment

import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.suichebao.databinding.FragmentAllBinding
import com.telmeno.suichebao.ui.main.all.viewmodel.AllViewModel

class AllFragment() : BaseMvvmFragment<FragmentAllBinding, AllViewModel>() {
    companion object {
        /**
         * Gives Java callers a static factory that builds a fresh fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = AllFragment()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initObservers() {
    }

    override fun initClick() {
    }
}
