package com.telmeno.suichebao.model.specialcar

//更新info数据时的 response 接口
data class SpecialCarUpdateHideInfoResponseBean(
    var status: String? = null,
    var info: String? = null
)
