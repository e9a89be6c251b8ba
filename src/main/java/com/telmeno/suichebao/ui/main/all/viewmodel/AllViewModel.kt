/*
 * Adds nothing to BaseViewModel and only gives AllFragment its own view-model type.
 */
package com.telmeno.suichebao.ui.main.all.viewmodel

import com.telmeno.baselibrary.base.activity.BaseViewModel

class AllViewModel : BaseViewModel() {

}
