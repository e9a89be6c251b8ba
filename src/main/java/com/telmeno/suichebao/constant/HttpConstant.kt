/*
 * Supplies server addresses, request paths and numeric command codes for the app's HTTP calls. The
 * two host prefixes are chosen once, in the init block, from AppInfoManager.getUrlType(); paths
 * ending in cmd= are meant to be followed by one of the command codes. Because const vals are
 * inlined, reading only them never runs that init; the first read of a var member does, so the URL
 * type must already be settled by then.
 */
package com.telmeno.suichebao.constant

import com.telmeno.suichebao.config.AppInfoManager

object HttpConstant {

    /**
     * Left without an initializer because every branch of the when in the init block assigns both
     * prefixes; they stay mutable afterwards.
     */
    var URL_PREFIX : String
    var URL_PREFIX_8081 : String

    /**
     * Appending a command code completes the query, for example URL followed by CMD_MEMBER_LOGIN
     * reads /ocbs/app.do?v=2&cmd=102; FEEDBACKURL and VIDEO hold the same string.
     */
    const val URL = "/ocbs/app.do?v=2&cmd="
    const val URL2 = "/ocbs/ocbs/app.do?v=2&cmd="

    /**
     * Command codes are grouped by hundreds: 100s for member actions, 200s for info uploads, 300s
     * for upgrade checks, 400s for resources and 500s for vehicle data.
     */
    const val CMD_MEMBER_GET_AUTH_CODE = 100

    /**
     * 注册
     */
    const val CMD_MEMBER_REGISTER = 101

    /**
     * 登录
     */
    const val CMD_MEMBER_LOGIN = 102

    /**
     * 读取会员信息
     */
    const val CMD_MEMBER_GET_PROFILE = 103

    /**
     * 修改会员信息
     */
    const val CMD_MEMBER_MODIFY_PROFILE = 104

    /**
     * 修改密码
     */
    const val CMD_MEMBER_MODIFY_PASSWORD = 105

    /**
     * 会员签到
     */
    const val CMD_MEMBER_SIGN = 106

    /**
     * 获取所有车辆仪表盘
     */
    const val CMD_MEMBER_GET_DASHBOARDS = 107

    /**
     * 获取会员车辆诊断记录
     */
    const val CMD_MEMBER_GET_DIAGNOSTICS = 108

    /**
     * 创建会员订单
     */
    const val CMD_MEMBER_CREATE_ORDER = 109

    /**
     * 获取订单状态
     */
    const val CMD_MEMBER_GET_ORDER = 110

    /**
     * 会员支付
     */
    const val CMD_MEMBER_PAY = 111

    /**
     * 会员注销
     */
    const val CMD_MEMBER_LOGOUT = 112
    /**
     * 获取会员车辆仪表盘
     */
    const val CMD_MEMBER_GET_DASHBOARD = 113


    //////////////////////////////////////////////////////////////////////////
    /**
     * 上传用户信息
     */
    const val CMD_INFO_UPLOAD_USE_INFO = 200

    /**
     * 上传意见反馈
     */
    const val CMD_INFO_FEEDBACK = 201

    /**
     * 是否允许上传log
     */
    const val CMD_INFO_CHECK_IS_ALLOWED_UPLOAD_LOG = 202

    ///////////////////////////////////////////////////////////////////////////
    /**
     * 检查新版本
     */
    const val CMD_UPGRADE_CHECK_NEW_VERSION = 300
    const val CMD_UPGRADE_CHECK_NEW_VERSION_ALL = 301

    /////////////////////////////////////////////////////////////////////////////////

    /**
     * 更新隐藏信息
     */
    const val CMD_VEHICLE_UPDATE_HIDE_INFO = 501

    /**
     * 获取隐藏信息
     */
    const val CMD_VEHICLE_GET_HIDE_INFO = 502
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 通过VIN获取车辆信息
     */
    const val CMD_VIN_GET_CAR_INFO = 503

    init {
        // Types 0 and 1 each pick their own hosts; any other value, negatives included, falls to
        // else and selects the third pair.
        when (AppInfoManager.getUrlType()) {
            0 -> {
                URL_PREFIX = "http://www.devserver.example:8080"  //外网开发环境
                URL_PREFIX_8081 = "http://www.devserver.example:8081"
            }
            1 -> {
                URL_PREFIX = "http://192.168.185.116:3300"
                URL_PREFIX_8081 = "http://192.168.185.116:8081"
            }
            else -> {
                URL_PREFIX = "http://www.prodserver.example:8080"
                URL_PREFIX_8081 = "http://www.prodserver.example:8081"
            }
        }
    }

    const val BMW_MODEL_AUTOVIN = 416

    //获取模型信息
    const val RESOUCE_GET_VEHICLE_MODEL_VERSION = 402

    //上传地址
    const val UPLOAD = "/ocbs/upload.do"
    const val UPLOAD_FILE_FEEDBACK_TAG = "feedback"
    const val BUCKET_NAME = "telmeno"
    const val OSS_ENDPOINT = "oss-cn-hongkong.aliyuncs.com"
    /**
     * Unlike URL, this path already carries its command 406 and puts v=2 last, so nothing needs to
     * be appended to it.
     */
    const val STS_SERVER_URL = "/ocbs/app.do?cmd=406&v=2"

    const val FEEDBACKURL = "/ocbs/app.do?v=2&cmd="
    const val FEEDBACKFILEURL = "/upload/feedback/"

    const val CMD_RESOUCE_GET_SUICHEBAO_VIDEO_LIST = 409


    //资源模块 读取资源信息 列表
    const val RESOUCE_GET_LIST = 417
    const val RESOUCE_GET_TODAY_OIL_PRICE = 412    //获取今日国家油价
    const val RESOUCE_GET_SUI_CHE_BAO_DOCUMENT_CATEGORY_LIST = 413  //随车宝资料分类
    const val RESOUCE_GET_SUI_CHE_BAO_DOCUMENT_LIST = 414  //随车宝资料列表

    const val VIDEO = "/ocbs/app.do?v=2&cmd="

    var HTML_CAR_MAINTENANCE_GUIDE = "/suichebao/index.html#/carmaintenanceguide" //汽车保养引导页面
    var HTML_VIDEO_LIST = "/suichebao/index.html#/videolist"  //随车宝的视频列表链接
    /**
     * Ends with videoId= so the video id is appended; these page paths route through the #
     * fragment and, like the terms pages below, are vars that callers can replace.
     */
    var HTML_VIDEO_DETAIL = "/suichebao/index.html#/videodetail?videoId="

    //随车宝服务条款（简体）
    var HTML_LICENSE_ZH =
        "https://www.prodserver.example/privacy-policy/suichebao-license-zh.html"

    //随车宝隐私政策（简体）
    var HTML_PRIVACY_POLICY_ZH = "https://www.prodserver.example/privacy-policy/suichebao-a-zh.html"
}
