/*
 * Holds the runtime debug switches and applies them once, when the object is first used. Its init
 * block pushes isDebug into MyAppHelper and logs the current mode, prefix type and server
 * environment. It then turns LogUtil on for either the debug flag or a debug build, and turns off
 * firmware upgrade and debug SN when isDebug is false.
 */
package com.telmeno.suichebao.config

import com.telmeno.baselibrary.ext.isApkInDebug
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.model.devices.DevicePrefixEnum

object DebugConfig {

    //是否是开发模式
    var isDebug = false
    /**
     * Compared against AppInfoManager.getUrlType() values in the log below: 2 is production, 1 is
     * internal test, others external test.
     */
    var defaultUrlType = 2
    var defaultWithPrefix = DevicePrefixEnum.SCB_WITH_PREFIX //默认的蓝牙搜索前缀
    var isDebugSn = true //是否调试用的sn
    var isFirmwareUpgrade = false //是否可以进行固件升级
    var isVinSearchForQxbAndBs = false //是否可以用vin获取qxb和bs数据
    private val TAG = DebugConfig::class.java.simpleName

    init {
        MyAppHelper.isDebug = isDebug

        LogUtil.d(
            "当前开发模式:$isDebug" +
                    "  默认设备搜索前缀：${AppInfoManager.getSpWithPrefixType().type}" +
                    "  默认地址类型：${
                        when (AppInfoManager.getUrlType()) {
                            2 -> {
                                "正式环境"
                            }
                            1 -> {
                                "内网测试环境"
                            }
                            else -> {
                                "外网测试环境"
                            }
                        }
                    } ${HttpConstant.URL_PREFIX} ",
            tag = TAG
        )
        LogUtil.d("#当前编译模式：product ${isApkInDebug(MyAppHelper.application)}", tag = TAG)

        //设置跟随BuildConfig.DEBUG 或者 DebugConfig.isDebug
        LogUtil.isDebug = isDebug || isApkInDebug(MyAppHelper.application)
        LogUtil.d("LogUtil设置为:$isDebug", tag = TAG)

        // With isDebug false, both flags end up false whatever their declared defaults, so
        // isDebugSn's true default takes effect only in debug mode.
        if (!isDebug) {
            isFirmwareUpgrade = false
            isDebugSn = false
        }
    }


}
