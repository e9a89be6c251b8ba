/*
 * Declares the callbacks a special-car screen implements to receive VIN, coding-data and
 * vehicle-system results and to react to UI component events, each keyed by a uiType. Most data
 * parameters default to null, so callers may omit them and implementers must null-check before
 * use.
 */
package com.telmeno.suichebao.common.specialcar

import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean

interface SpecialCarResponseImpl {
    /**
     * 显示VIN输入的响应
     */
    fun showVinInputResponse(vin: String)

    /**
     * 点击“也能获取编码数据”button后的响应 数据为非VIN车型返回的编码数据，后台返回需判空
     */
    fun clickGetCodingData(codingDataInfo: String? = null)

    /**
     * VIN查询宝马车型的响应
     */
    fun getBMWVinDataResponse(status: Int, msg: String, beanAutoVin: SpecialCarAutoVinServerReqBean? = null)

    /**
     * 通过VIN获取车型支持的UT系统ID
     */
    fun getSystemIdByVinResponse(dataSystemIds:List<String>? = null)

    /**
     * 编码写入结果
     */
    fun setCodingDataSuccessResponse()

    /**
     * 点击按钮的响应
     * 参数:组件类型
     */
    fun handleButtonClick(
        uiType: Int,
        bs: Int? = null, //条目序号
        path: List<Int>? = null, //数据路径
        va: Int? = null, //值
        ins: String? = null // 命令
    )

    /**
     * Carries an optional id, data path and value, like handleButtonClick but without an entry
     * index or command string.
     */
    fun handleItemClick(uiType: Int, id: Int? = null, path: List<Int>? = null, va: Int? = null)

    fun handleDataUpdate(uiType: Int, path: List<Int>)

    fun handleDataStreamSwitchChannel(uiType: Int, va: Int)

    /**
     * Press and release arrive as separate calls, so held-button behaviour must pair this with
     * handleButtonUp for the same uiType.
     */
    fun handleButtonDown(uiType: Int)

    fun handleButtonUp(uiType: Int)


    /**
     * 没有数据的响应,ECU无响应、拓扑关系为空
     * 存在对其它功能可执行的操作，需要屏蔽
     */
    fun handleNoDataResponse(uiType: Int)


    /**
     * 仅UT的情况下的响应
     * 存在对其它功能可执行的操作，需要屏蔽
     */
    fun handleOnlyUTResponse(uiType: Int)

}
