package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.google.gson.reflect.TypeToken

/** Gson类型标记 */
class SpecialCarCommonBeanTypeToken : TypeToken<SpecialCarCommonBean>()
