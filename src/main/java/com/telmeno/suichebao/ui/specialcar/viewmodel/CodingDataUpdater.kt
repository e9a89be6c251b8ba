/*
 * Passes carvin, sysDentInfo and codingData from a bean to the repository's updateHideInfo,
 * returning its string result.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * 通过仓库更新编码数据
 */
suspend fun updateCodingData(
    model: SpecialCarTestViewModel,
    bean: SpecialCarCommonBean.DataBean
): String? {
    return model.mSpecialCarRepository.updateHideInfo(
        bean.carvin, bean.sysDentInfo, bean.codingData
    )
}
