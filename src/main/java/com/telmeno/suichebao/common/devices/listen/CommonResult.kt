package com.telmeno.suichebao.common.devices.listen

import com.telmeno.baselibrary.http.error.MyDevicesException
import com.telmeno.suichebao.common.devices.params.ResultEntity

/**
 * 通用的的结果回调
 * **/
interface CommonResult<T> {
    /**
     * 成功
     * **/
    fun onSucceed(result: ResultEntity<T>)

    /**
     * 失败
     * **/
    fun onFail(result: ResultEntity<T>)

    /**
     * 异常
     * **/
    fun onError(e: MyDevicesException)
}
