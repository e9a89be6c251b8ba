/*
 * An empty view model that fills MyFragment's type parameter.
 */
package com.telmeno.suichebao.ui.main.my.viewmodel

import com.telmeno.baselibrary.base.activity.BaseViewModel

class MyViewModel: BaseViewModel() {
}
