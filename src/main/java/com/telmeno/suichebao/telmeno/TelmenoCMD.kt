/*
 * Extension functions on the Telmeno SDK object that each send one numbered command through
 * run(command, payload), after logging it. Most builds a JSON string payload from its arguments,
 * and some send null when the command takes no parameters. Only checkDevice hands back run's
 * return value, and the other functions discard it. Two functions do more than send:
 * disconnectDevice calls unCmdLock first, and initOBBCopyCodeBin records a flag in AppInfoManager
 * afterwards.
 */
package com.telmeno.suichebao.telmeno

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.CommonBean
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONObject
import java.io.File

/**
 * 电池检测
 * @param loop 是否循环 1：循环  0：不循环
 */
fun Telmeno.checkBat(loop: Int = 0) {
    // The payload is a map holding only the loop value, and the default 0 requests a single
    // reading. toJson is called twice, once for the log and once for run.
    val data = mutableMapOf<String, Any?>().apply {
        put("loop", loop)
    }

    LogUtil.i("正在发送【电池检测】指令【404】【${data.toJson()}】")
    run(404, data.toJson())
}

/**
 * 检测设备
 */
fun Telmeno.checkDevice(): String {
    // This is the only wrapper that returns run's result to its caller, and it sends no payload.
    return run(205, null)
}

/**
 * 检测系统的运行状态 (快速扫描)
 * @param makeId 当前车辆的厂商id
 * @param codes 根据故障码去检测系统运行的状态
 */
fun Telmeno.checkSystemStatus(makeId: Int = 0, codes: List<String>) {
    // The map has two keys, make for the manufacturer id and codes for the list of trouble codes,
    // and is serialized once for both the log and run.
    val data = mutableMapOf<String, Any?>().apply {
        put("make", makeId)
        put("codes", codes)
    }.toJson()
    LogUtil.i("正在发送【检测系统运行状态】指令【324】【$data】")
    run(324, data)
}

/**
 * 清码
 */
fun Telmeno.clearFaults() {
    LogUtil.i("正在发送【清码】指令【305】 ")
    run(305, null)
}

/**
 * 通用：MIL灯点亮后行驶的距离(43)
 */
fun Telmeno.commonInstructionReadOneMilDistance() {
    // The pid is fixed at 43 and loop at 0, so the command asks for one reading of that value.
    val data = CommonBean().apply {
        setPid(43).setLoop(0)
    }.toJson()
    LogUtil.i("正在发送【MIL灯点亮后行驶的距离】指令【308】【${data}】")
    run(308, data)
}

/**
 * 连接设备
 */
fun Telmeno.connect(device: Device) {
    val data = device.toJson()
    LogUtil.i("开始连接设备信息：$data", isSave = true)
    run(202, data)
}

/**
 * 断开设备连接
 */
fun Telmeno.disconnectDevice() {
    // unCmdLock runs before the disconnect command is sent, so it happens even if run fails.
    unCmdLock()
    LogUtil.i("正在发送【设备断开连接】指令【203】 ")
    run(203, null)
}

/**
 * 退出电池读取图表
 */
fun Telmeno.exitBatQuit() {
    LogUtil.i("正在发送【退出读取图表】指令【406】")
    run(406, null)
}

/**
 * 退出专车
 */
fun Telmeno.exitSpecialCar() {
    LogUtil.i("正在发送【退出专车】指令【505】")
    run(505, null)
}

/**
 * 读取图表的数据
 */
fun Telmeno.extBatChart() {
    LogUtil.i("正在发送【读取图表的数据】指令【405】")
    run(405, null)
}

/**
 * 获取实时电压
 * @param isLoop 是否循环返回电压值[默认循环]
 */
fun Telmeno.extBatCheck(isLoop: Boolean = true) {
    // The Boolean is mapped to 1 or 0, so the default true sends loop 1.
    val loop = if (isLoop) 1 else 0
    val data = CommonBean().apply { setLoop(loop) }.toJson()
    LogUtil.i("正在发送【获取实时电压】指令【404】【${data}】")
    run(404, data)
}

/**
 * 收集反馈信息
 */
fun Telmeno.extFeedback() {
    LogUtil.i("正在发送【收集反馈信息】指令【402】 ", isSave = true)
    run(402, null)
}

/**
 * 完成收集反馈信息
 */
fun Telmeno.extStopFeedback() {
    LogUtil.i("正在发送【结束收集反馈信息】指令【403】 ", isSave = true)
    run(403, null)
}

/**
 * 获取设备信息
 */
fun Telmeno.getDeviceInfo() {
    run(208, null)
}

/**
 * 快速进入码
 */
fun Telmeno.getFastCode(type: Int = 3) {
    val data = mutableMapOf<String, Any?>().apply {
        put("type", type)
    }

    LogUtil.i("正在发送【快速进入码】指令【407】【${data.toJson()}】")
    run(407, data.toJson())
}

/**
 * 获取固件版本信息
 */
fun Telmeno.getFirmwareInfo() {
    LogUtil.i("正在发送【获取固件版本信息】指令【104】")
    val params = CommonBean().apply { setType(0) }
    run(400, params.toJson())
}

/**
 * 获取信号强度
 */
fun Telmeno.getRssi() {
    run(209, null)
}

/**
 * 取消
 */
fun Telmeno.globalCancelSending() {
    LogUtil.i("正在发送【取消】指令【103】 ")
    // In debug builds only, every frame of the calling thread's stack is logged so the caller of
    // cancel can be traced. Any exception is printed and swallowed, so command 103 is still sent.
    if (DebugConfig.isDebug) {
        try {
            Thread.currentThread().stackTrace.forEach {
                LogUtil.d("正在发送【取消】指令堆栈===>${it}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    run(103, null)
}

/**
 * 初始化代码的bin文件
 */
fun Telmeno.initOBBCopyCodeBin() {
    // The path is the app's filesDir joined with a fixed relative path.
    val file = MyAppHelper.application.filesDir.toString() + File.separator + "code/telmeno.bin"
    // The command number 2001 and the load flag sit at the top level, and the file path is nested
    // inside a params map.
    val data = mutableMapOf<String, Any?>().apply {
        put("cmd", 2001)
        put("loadCodeBin", true)
        put("params", mutableMapOf<String, Any?>().apply {
            put("path", file)
        })
    }.toJson()
    LogUtil.i("request：$data", isSave = true)

    run(322, data)
    // The flag is set as soon as run returns, without checking run's result.
    AppInfoManager.isOBBCopyCodeBin = true
}

/**
 * 初始化专车
 */
fun Telmeno.initSpecialCar(params: CarInitParams) {
    // The carname value is built by plain string concatenation, with path and VIN inserted
    // verbatim and no escaping. Its closing quote comes from the template below. For example, path
    // P, carName "bmw", vidInput 5 and vinInput "V1" give
    // {"carname":"PBMW","SysTask":{…"VID":5},"IsReadVin":0,"VIN":"V1","funtype":2} when funType is
    // 2.
    val strBuilder = StringBuilder().apply {
        append(params.path)
        append("${params.carName.uppercase()}\"")
        // SysTask is added only for a positive vidInput, and zero or a negative value leaves it
        // out.
        if (params.vidInput > 0) {
            append(
                ",\"SysTask\":{\"TaskClass\":0,\"TaskID\":1,\"TaskOperateID\":1,\"VID\":${params.vidInput}}"
            )
        }
        // A null or empty VIN sends IsReadVin 1 with an empty VIN string, and otherwise IsReadVin
        // 0 with the given VIN.
        if (!params.vinInput.isNullOrEmpty()) {
            append(",\"IsReadVin\":0,\"VIN\":\"${params.vinInput}")
        } else {
            append(",\"IsReadVin\":1,\"VIN\":\"")
        }
    }.toString()
    val data =
        "{\"carname\":\"${strBuilder}\",\"funtype\":${params.funType}}"
    LogUtil.i("正在发送【初始化专车】指令【501】 【${data}】")
    run(501, data)
}

/**
 * 设置休眠时间
 */
fun Telmeno.instructionSleepTime(sleepTime: Int) {
    LogUtil.i("正在发送【设置休眠时间】指令【104】")
    val params = CommonBean().apply {
        // Communication mode, language and ecu are always sent as 0 together with the requested
        // sleep time.
        setCommunication_mode(0).setLanguage(0).setEcu(0).setSleepTime(sleepTime)
    }
    run(104, params.toJson())
}

/**
 * OBD 连接车辆
 */
fun Telmeno.obdConnectVehicel() {
    LogUtil.i("正在发送【连接车辆】指令【300】 ")
    run(300, null)
}

/**
 * OBD 断开连接车辆
 */
fun Telmeno.obdDisconnectVehicel() {
    LogUtil.i("正在发送【断开连接车辆】指令【301】 ")
    run(301, null)
}

/**
 * OBD 模拟开始全面诊断
 */
fun Telmeno.obdReadImReadinessAll() {
    LogUtil.i("正在发送【模拟开始全面诊断】指令【311】")
    run(311, null)
}

/**
 * 实时数据（动态数据流）
 * @param data 读取的什么pid
 */
fun Telmeno.obdReadPidInfo(data: List<Int>) {
    // Each pid becomes its own CommonBean.Pids entry in input order, and an empty list sends an
    // empty pids list.
    val pids = data.map { pid ->
        CommonBean.Pids().apply {
            this.pid = pid
        }
    }
    val params = CommonBean().apply {
        setPids(ArrayList<CommonBean.Pids>().apply {
            addAll(pids)
        })
    }.toJson()
    LogUtil.i("正在发送【读取基础的pid】指令【309】 【${params}】")
    run(309, params)
}

/**
 * 读取所支持的流
 */
fun Telmeno.obdReadSupportPids() {
    LogUtil.i("正在发送【读取所支持的流】指令【306】 ")
    run(306, null)
}

/**
 * 读取车辆信息
 */
fun Telmeno.obdReadVehicleInfo() {
    LogUtil.i("正在发送【读取车辆信息】指令【315】")
    run(318, null)
}

/**
 * 开启蓝牙
 */
fun Telmeno.openBluetooth() {
    run(207, null)
}

/**
 * 故障诊断获取故障码
 */
fun Telmeno.readAllTroubleCode(makeId: Int = 0) {
    val data = mutableMapOf<String, Any?>().apply {
        put("make", makeId)
    }

    LogUtil.i("正在发送【故障诊断】指令【302】【${data.toJson()}】")
    run(302, data.toJson())
}

/**
 * 读取冻结帧
 */
fun Telmeno.readFreezeFrame() {
    LogUtil.i("正在发送【冻结帧】指令【310】 ")
    run(310, null)
}

/**
 * 获取多条故障码信息
 */
fun Telmeno.readTroubleCodesInfo(makeId: Int = 0, codes: List<String>?) {
    // A null codes list is treated as empty. Each code is wrapped as {"code": …}, so ["P0300"]
    // with makeId 0 gives {"make":0,"codes":[{"code":"P0300"}]}. LinkedHashMap keeps make ahead of
    // codes.
    val codeList = ArrayList<String>()
    codes?.let {
        codeList.addAll(it)
    }
    val data = LinkedHashMap<String, Any>()
    data["make"] = makeId
    val troubleCodes = ArrayList<Map<String, Any>>()
    codeList.forEach { code ->
        troubleCodes.add(LinkedHashMap<String, Any>().apply {
            put("code", code)
        })
    }
    data["codes"] = troubleCodes
    LogUtil.i("正在发送【获取多条故障码信息】指令【315】【${data.toJson()}】")
    run(315, data.toJson())
}

/**
 * 开始设备扫描
 */
fun Telmeno.scanDevice(timeout: Int = 10) {
    // The timeout defaults to 10 and is sent as the only key.
    val data = LinkedHashMap<String, Any>().apply {
        put("timeout", timeout)
    }.toJson()
    run(200, data)
}

/**
 * 读取多个pid值
 * data : [{"pid":4}, {"pid":5}, {"pid":13}, {"pid": 43}, {"pid": 44}, {"pid": 66}, {"pid": 10}, {"pid": 12}....以此类推，几个pid就要加几个值]
 * @param isLoop 1：循环  0：不循环
 */
fun Telmeno.sendObdReadMultiplePidValue(isLoop: Int = 0, pids: List<Int>, isSleep: Boolean = false) {
    // The payload is built with Gson objects. For isLoop 0 and pids [4, 13] it is
    // {"loop":0,"pids":[{"pid":4},{"pid":13}]}, and sleepTime 250 is added only when isSleep is
    // true.
    val data = JsonObject().apply {
        addProperty("loop", isLoop)
        if (isSleep) {
            addProperty("sleepTime", 250)
        }
        val params = JsonArray().apply {
            pids.forEach { pid ->
                val jsonObject = JsonObject().apply {
                    addProperty("pid", pid)
                }
                add(jsonObject)
            }
        }
        add("pids", params)
    }.toJson()
    LogUtil.i("正在发送【读取多个pid值】指令【307】【${data}】")
    run(307, data)
}

/**
 * 设置设备的ecu
 */
fun Telmeno.setEcu(ecuid: String) {
    // The ECU id is sent as a string under the key ecu.
    val params = mutableMapOf<String, Any?>().apply {
        put("ecu", ecuid)
    }

    LogUtil.i("正在发送【设置ECU】指令【105】【${params.toJson()}】")

    run(105, params.toJson())

}

/**
 * 结束扫描设备
 */
fun Telmeno.stopScanDevice() {
    run(201, null)
}

/**
 * 专车逆初始化
 */
fun Telmeno.unInitSpecialCar() {
    LogUtil.i("正在发送【专车逆初始化】指令【502】")
    run(502, null)
}

/**
 * 固件升级
 */
fun Telmeno.upgradeFirmware(params: JSONObject) {
    LogUtil.i("正在发送【固件升级】指令【401】")
    // The caller's JSONObject is passed through as its toString text, unchanged.
    run(401, params.toString())
}
