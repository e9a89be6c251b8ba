/*
 * The default onCleared only logs, tagged with the implementing class's simple name.
 */
package com.telmeno.suichebao.common.devices.listen

import com.telmeno.baselibrary.log.LogUtil

interface ClearedInterface {
    fun onCleared() {
        LogUtil.i("onCleared 进行了回调", tag = this::class.simpleName)
    }
}
