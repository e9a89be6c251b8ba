/*
 * Takes the first value of the bean's isList as a category and tests it against 1; a null or
 * empty list gives -1, and a null bean or data skips the check.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * 车型选择
 */
class VehicleVersionViewModel : BaseViewModel() {


    fun dealParams(data: SpecialCarCommonBean?) {
        data?.data?.let {
            val mFisCategory = it.isList?.firstOrNull() ?: -1
            if (mFisCategory == 1) {

            }
        }
    }


}
