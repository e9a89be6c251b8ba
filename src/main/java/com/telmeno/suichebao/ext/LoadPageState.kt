/*
 * Lists the states a loading page can show, from loading and success to device and vehicle cases.
 */
package com.telmeno.suichebao.ext

/**
 *   功能说明 :页面加载状态
 */
enum class LoadPageState {
    Loading,            //加载状态
    Success,            //成功状态
    Error,              //失败状态
    Empty,              //暂无数据状态
    DeviceDisconnect,   //设备断开连接状态
    FreezeFrameEmpty,   //冻结帧为空专用页面
    UnsupportedFunction,//不支持该功能的车型

    NO_NETWORK,         //无网络
}
