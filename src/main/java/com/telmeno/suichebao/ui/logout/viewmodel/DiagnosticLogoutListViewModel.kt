/*
 * Empty BaseViewModel subclass that only supplies the view-model type for its screen.
 */
package com.telmeno.suichebao.ui.logout.viewmodel

import com.telmeno.baselibrary.base.activity.BaseViewModel

class DiagnosticLogoutListViewModel:BaseViewModel() {

}
