/*
 * Shows the special-car initialisation screen. During data setup it sets the shared test view
 * model's title to the init string. View, click and observer setup are left empty or to the base
 * class.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.ext.string
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentSpecialCarInitBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel

class SpecialCarInitFragment : SpecialCarBaseFragment<FragmentSpecialCarInitBinding, MenuCommonViewModel>() {
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // The base setup is called first so that its work is in place before the title is changed.
        super.initData()
        mSpecialCarTestVM.updateTitle(string(R.string.special_car_init))
    }

    override fun initObservers() {
        super.initObservers()
    }

    override fun initClick() {

    }

    companion object {

        @JvmStatic
        fun newInstance() = SpecialCarInitFragment()
    }
}
