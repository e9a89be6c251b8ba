/*
 * One maintenance category row; whether selects its kind from the constants below.
 */
package com.telmeno.suichebao.model.maintenance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintenanceCategoryBean(
    val categoryName: String = "",
    val whether: Int = DEFAULT_WHETHER,
    var letter: String = "",
    var isSearch: Boolean = false,
    var isFloatMembers: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Constructor default, so beans built without whether match neither other kind.
         */
        const val DEFAULT_WHETHER = 0      //默认值 无含义
        const val SUBCLASS_WHETHER = 1     //该行数据 为二级类目 子类别
        const val NO_SUBCLASS_WHETHER = 2  //该行数据 为直接 产品
    }
}
