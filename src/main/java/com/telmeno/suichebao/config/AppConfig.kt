/*
 * Builds the app's device-name prefixes and server addresses once, when the object is first used.
 * Every device model id goes through dealDevicePrefix and every path goes through dealUrlByType,
 * so these values depend on whatever settings those helpers read at that moment. The init block
 * then fills BTNAMEDATAS with the prefixes that match the stored prefix type.
 */
package com.telmeno.suichebao.config

import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.ext.dealDevicePrefix
import com.telmeno.suichebao.ext.dealUrlByType

object AppConfig {
    //配置记录
    const val TOKEN =
        "YOUR_TOKEN"

    /**
     * Each model id is joined to the current device prefix, so these are full name prefixes to
     * match, not bare model numbers.
     */
    val BTNAMEJUDGE_3110 = "3110".dealDevicePrefix()
    val BTNAMEJUDGE_3210 = "3210".dealDevicePrefix()
    val BTNAMEJUDGE_3310 = "3310".dealDevicePrefix()
    val BTNAMEJUDGE_3610 = "3610".dealDevicePrefix()
    val BTNAMEJUDGE_3910 = "3910".dealDevicePrefix()
    val BTNAMEJUDGE_5000 = "3210Pro".dealDevicePrefix()
    val BTNAMEJUDGE_7000 = "7000".dealDevicePrefix()
    val BTNAMEJUDGE_SCBO02 = "O02".dealDevicePrefix()
    val BTNAMEJUDGE_SCBVW = "D03".dealDevicePrefix()
    val BTNAMEJUDGE_SCBBMW = "B03".dealDevicePrefix()
    val BTNAMEJUDGE_SCBHONDA = "BT03".dealDevicePrefix()
    val BTNAMEJUDGE_SCBTOYOTA = "F03".dealDevicePrefix()

    /**
     * Starts empty and is filled only by initBtNameDatas during object setup.
     */
    val BTNAMEDATAS = mutableListOf<String>()

    val URL = "/ocbs/app.do?v=2&cmd=".dealUrlByType()
    val FEEDBACKURL = "/ocbs/app.do?v=2&cmd=".dealUrlByType()
    val UPLOAD = "/ocbs/upload.do".dealUrlByType()
    val VIDEO = "/ocbs/app.do?v=2&cmd=".dealUrlByType()
    val FEEDBACKFILEURL = "/upload/feedback/".dealUrlByType()

    val STS_SERVER_URL = "/ocbs/app.do?cmd=406&v=2".dealUrlByType()

    //汽车保养指南
    val HTML_CAR_MAINTENANCE_GUIDE = HttpConstant.HTML_CAR_MAINTENANCE_GUIDE.dealUrlByType()

    //车医视频列表页
    val HTML_VIDEO_LIST = HttpConstant.HTML_VIDEO_LIST.dealUrlByType()
    val HTML_VIDEO_DETAIL = HttpConstant.HTML_VIDEO_DETAIL.dealUrlByType()

    /**
     * Kotlin runs initializers in declaration order, so every BTNAMEJUDGE value is already set
     * when this block runs.
     */
    init {
        initBtNameDatas()
    }


    private fun initBtNameDatas() {
        BTNAMEDATAS.clear()
        // Only the exact type strings below fill the list; "Telmeno " includes its trailing
        // space, and any other type leaves BTNAMEDATAS empty.
        when (AppInfoManager.getSpWithPrefixType().type) {
            "Telmeno " -> {
                BTNAMEDATAS.add(BTNAMEJUDGE_3110)
                BTNAMEDATAS.add(BTNAMEJUDGE_3610)
                BTNAMEDATAS.add(BTNAMEJUDGE_3210)
                BTNAMEDATAS.add(BTNAMEJUDGE_3310)
                BTNAMEDATAS.add(BTNAMEJUDGE_3910)
                BTNAMEDATAS.add(BTNAMEJUDGE_5000)
                BTNAMEDATAS.add(BTNAMEJUDGE_7000)
            }
            "SCB-", "SCB_" -> {
                BTNAMEDATAS.add(BTNAMEJUDGE_SCBO02)
                BTNAMEDATAS.add(BTNAMEJUDGE_SCBVW)
                BTNAMEDATAS.add(BTNAMEJUDGE_SCBBMW)
                BTNAMEDATAS.add(BTNAMEJUDGE_SCBHONDA)
                BTNAMEDATAS.add(BTNAMEJUDGE_SCBTOYOTA)
            }
        }
    }
}
