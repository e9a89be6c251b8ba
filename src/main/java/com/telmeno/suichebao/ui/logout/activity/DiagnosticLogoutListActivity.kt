/*
 * Screen class tied to ActivityDiagnosticLogoutListBinding and DiagnosticLogoutListViewModel
 * through BaseMvvmActivity. Its view, data, click and observer hooks are all overridden with empty
 * bodies, so it adds no behaviour of its own.
 */
package com.telmeno.suichebao.ui.logout.activity

import android.os.Bundle

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.databinding.ActivityDiagnosticLogoutListBinding
import com.telmeno.suichebao.ui.logout.viewmodel.DiagnosticLogoutListViewModel

class DiagnosticLogoutListActivity :
    BaseMvvmActivity<ActivityDiagnosticLogoutListBinding, DiagnosticLogoutListViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
    override fun initClick(){

    }

    override fun initObservers() {
    }
}
