/*
 * Asks the repository for hide info using the bean's carvin and sysDentInfo fields, returning its
 * response or null.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUpdateHideInfoResponseBean

suspend fun SpecialCarTestViewModel.hideCodingInfo(dataBean: SpecialCarCommonBean.DataBean): SpecialCarUpdateHideInfoResponseBean? {
    return mSpecialCarRepository.getHideInfo(dataBean.carvin, dataBean.sysDentInfo)
}
