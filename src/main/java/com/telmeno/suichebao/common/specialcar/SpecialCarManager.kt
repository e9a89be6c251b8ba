/*
 * Turns UI events and lookup results (VIN data, system IDs, coding data) into JSON beans and
 * passes each one to the SDK instance through run(503, json). Each payload is logged under one
 * tag, usually before it is sent. Button, item and data events all go through dealClickCmd, which
 * picks the bean shape and the action code. The numbered responses (2002, 2004, 2005, 3001, 1017)
 * build their own beans. The only state kept between calls is the lazily fetched SDK handle.
 */
package com.telmeno.suichebao.common.specialcar

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.exitSpecialCar
import com.telmeno.suichebao.model.specialcar.SpecialBMWAutoVinResBean
import com.telmeno.suichebao.model.specialcar.SpecialCarActionsPathResponseBean
import com.telmeno.suichebao.model.specialcar.SpecialCarActionsResponseBean
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean
import com.telmeno.suichebao.model.specialcar.SpecialUpDataGetSystemsIdByVinBean
import com.telmeno.suichebao.model.specialcar.SpecialVehicleSetCodingDataBean

object SpecialCarManager : SpecialCarResponseImpl {
    /**
     * The lazy delegate fetches the SDK instance on first access, and every later send reuses that
     * same instance.
     */
    val SpecialCarManager.telmenoSdk: Telmeno by lazy { TelmenoSDK.telmeno }
    private const val SPECIAL_CAR_LOG_TAG: String = "SpecialCarLog"

    /**
     * 响应类型描述
     */
    private val actionDescMap = mapOf(
        0 to "无数据应答",
        1 to "进入下一级应答",
        2 to "按钮被点击应答",
        3 to "按下按钮应答",
        4 to "松开按钮应答",
        5 to "刷新数据应答"
    )


    /**
     * 处理所有点击指令
     *
     * @param uiType UI类型
     * @param action 动作类型，0-无数据应答，1-进入下一级应答，2-按钮被点击应答，3-按下按钮应答，4-松开按钮应答，5-刷新数据应答
     * @param bs     按钮所在的选项，如点击三个按键的第二个
     * @param id     列表项ID
     * @param path   路径列表
     * @param va     VA值
     * @param ins    指令内容
     */
    private fun dealClickCmd(
        uiType: Int,
        action: Int? = null,
        bs: Int? = null,
        id: Int? = null,
        path: List<Int>? = null,
        va: Int? = null,
        ins: String? = null
    ) {
        // A null key finds no entry, so handleOnlyUTResponse and action 6 both get the fallback
        // label.
        val actionDesc = actionDescMap[action] ?: "向上返回数据"
        // The bean shape depends on whether path is present. Without a path, id is serialized;
        // with a path, the path is sent and id is dropped. For example, handleItemClick(10, id =
        // 4, path = [1, 2]) sends path [1, 2] but not id 4.
        val dataStr = if (path == null) {
            SpecialCarActionsResponseBean(SpecialCarActionsResponseBean.Data(uiType, action, bs, va, id = id, ins = ins)).toJson()
        } else {
            SpecialCarActionsPathResponseBean(SpecialCarActionsPathResponseBean.Data(uiType, action, bs, va, path, ins = ins)).toJson()
        }
        printLog("$uiType $actionDesc: $dataStr")
        telmenoSdk.run(503, dataStr)
    }

    /**
     * 应答2005 返回编码数据
     */
    override fun clickGetCodingData(codingDataInfo: String?) {
        // There are three cases. An empty string uses the DataBean default for msg, null passes
        // msg = null explicitly, and any other string is passed through unchanged.
        val data = if (codingDataInfo != null) {
            if (codingDataInfo.isEmpty()) {
                SpecialVehicleSetCodingDataBean.DataBean(2005)
            } else {
                SpecialVehicleSetCodingDataBean.DataBean(2005, msg = codingDataInfo)
            }
        } else {
            SpecialVehicleSetCodingDataBean.DataBean(2005, msg = null)
        }
        // The bean is serialized twice, once for the log and once for the send, so both see the
        // same JSON.
        val bean = SpecialVehicleSetCodingDataBean().apply { this.data = data }
        printLog("2005 向上返回数据: ${bean.toJson()}")
        telmenoSdk.run(503, bean.toJson())
    }


    /**
     * 退出特殊车辆诊断
     */
    fun exitSpecialCar() {
        telmenoSdk.exitSpecialCar()
    }


    /**
     * 获取BMW车VIN数据响应处理
     *
     * @param status     状态码
     * @param msg        消息
     * @param beanAutoVin VIN自动获取服务器请求数据
     */
    override fun getBMWVinDataResponse(status: Int, msg: String, beanAutoVin: SpecialCarAutoVinServerReqBean?) {
        // The parameters are shadowed as vars so that a status-0 reply with no VIN bean can be
        // rewritten to status 3 with a not-found message.
        var status = status
        var msg = msg

        val list = ArrayList<SpecialBMWAutoVinResBean.DataBean.ISBean>()
        val item = SpecialBMWAutoVinResBean.DataBean.ISBean()

        // The list is filled only when status is 0 and beanAutoVin is present. Any nonzero status
        // passes through unchanged with an empty list.
        if (status == 0) {
            if (beanAutoVin != null) {
                item.productionDateMonth = beanAutoVin.productionDateMonth
                item.productionDateYear = beanAutoVin.productionDateYear
                item.typSchluessel = beanAutoVin.typSchluessel
                list.add(item)
            } else {
                status = 3
                msg = "未查询到"
            }
        }

        val data = SpecialBMWAutoVinResBean.DataBean().apply {
            // The data type is fixed at 3001 whatever status ends up being.
            ut = 3001
            this.list = list
            stat = status
            this.msg = msg
        }
        val bean = SpecialBMWAutoVinResBean().apply { this.data = data }
        val msgJson = bean.toJson()
        printLog("3001 向上返回数据: $msgJson")
        telmenoSdk.run(503, msgJson)
    }

    /**
     * 向上返回请求系统软件
     */
    override fun getSystemIdByVinResponse(dataSystemIds: List<String>?) {
        // An empty list is answered by a bare 2002 through handleOnlyUTResponse and then returns.
        // A null list still builds the full bean, with null IDs.
        if (dataSystemIds != null) {
            if(dataSystemIds.isEmpty()){
                handleOnlyUTResponse(2002)
                return
            }
        }
        val data = SpecialUpDataGetSystemsIdByVinBean.DataBean(2002, dataSystemIds)
        val bean = SpecialUpDataGetSystemsIdByVinBean().apply { this.data = data }
        printLog("2002 向上返回数据: ${bean.toJson()}")
        telmenoSdk.run(503, bean.toJson())
    }

    /**
     * 处理按钮点击事件
     */
    override fun handleButtonClick(uiType: Int, bs: Int?, path: List<Int>?, va: Int?, ins: String?) {
        // Each handler below passes one fixed action code to dealClickCmd and forwards only the
        // fields that code needs.
        dealClickCmd(uiType, action = 2, bs = bs, path = path, va = va, ins = ins)
    }

    /**
     * 处理按钮按下事件
     */
    override fun handleButtonDown(uiType: Int) {
        dealClickCmd(uiType, action = 3)
    }

    /**
     * 处理按钮松开事件
     */
    override fun handleButtonUp(uiType: Int) {
        dealClickCmd(uiType, action = 4)
    }

    /**
     * 处理数据流切换通道事件
     */
    override fun handleDataStreamSwitchChannel(uiType: Int, va: Int) {
        // Action 6 has no entry in actionDescMap, so its log line uses the fallback label.
        dealClickCmd(uiType, action = 6, va = va)
    }

    /**
     * 处理数据更新事件
     */
    override fun handleDataUpdate(uiType: Int, path: List<Int>) {
        dealClickCmd(uiType, action = 5, path = path)
    }

    /**
     * 处理列表项点击事件
     */
    override fun handleItemClick(uiType: Int, id: Int?, path: List<Int>?, va: Int?) {
        dealClickCmd(uiType, action = 1, id = id, path = path, va = va)
    }

    /**
     * 处理空数据响应
     */
    override fun handleNoDataResponse(uiType: Int) {
        dealClickCmd(uiType, action = 0)
    }

    /**
     * 处理仅仅返回UT值的响应
     */
    override fun handleOnlyUTResponse(uiType: Int) {
        // Passing null as action sends only the uiType, with every other field null.
        dealClickCmd(uiType, null)
    }

    fun printLog(message: String) {
        // isSave = true is passed on every call, so each sent payload goes through the same
        // logging path.
        LogUtil.i(message, tag = SPECIAL_CAR_LOG_TAG, isSave = true)

    }

    /**
     * 应答2004 设置编码数据成功
     *
     */
    override fun setCodingDataSuccessResponse() {
        // The second DataBean argument is fixed at 1, and no msg is set.
        val data = SpecialVehicleSetCodingDataBean.DataBean(2004, 1)
        val bean = SpecialVehicleSetCodingDataBean().apply { this.data = data }
        printLog("2004 向上返回数据: ${bean.toJson()}")

        telmenoSdk.run(503, bean.toJson())
    }

    /**
     * 回应输入的VIN码
     */
    override fun showVinInputResponse(vin: String) {
        val bean = SpecialCarActionsResponseBean(SpecialCarActionsResponseBean.Data(1017, carvin = vin))
        val str = bean.toJson()
        // Unlike the other responses, this one is sent before it is logged.
        telmenoSdk.run(503, str)
        printLog("1017向上返回数据$str")
    }
}
