package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.baselibrary.utils.viewmodel.SingleLiveEvent

/**
 * WaitDialog 状态 / 文本的 LiveData
 */
fun newWaitDialogLiveData(): SingleLiveEvent<Pair<Boolean, String>> = SingleLiveEvent()
