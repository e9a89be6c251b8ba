/*
 * Extensions that let any BaseConnectDevices reach the SDK instance. Through them it can register,
 * unregister or query itself as a protocol listener, or cancel all sending.
 */
package com.telmeno.suichebao.common.devices.ext

import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.common.devices.base.BaseConnectDevices

//—————————————————————————————————————————————————————————————————APP连接-ADAPTER-SDK的扩展—————————————————————————————————————————————————————————————————

/**
 * 连接设备的扩展
 * 取消Agreement、Adapter全局发送指令
 */
fun BaseConnectDevices.globalCancelSending() {
    // Delegates to the SDK-level extension of the same name, called on the shared instance.
    telmenoSdk.globalCancelSending()
}

/**
 * 添加协议Listener
 */
fun BaseConnectDevices.addOnTelmenoListener() {
    telmenoSdk.addOnTelmenoListener(this)
}

/**
 * 移除协议Listener
 */
fun BaseConnectDevices.removeOnTelmenoListener() {
    telmenoSdk.removeOnTelmenoListener(this)
}

/***
 * 判断是否在监听队列中
 */
fun BaseConnectDevices.containsTelmenoListener(): Boolean {
    return telmenoSdk.containsTelmenoListener(this)
}

/**
 * 连接设备的扩展
 */
val BaseConnectDevices.telmenoSdk: Telmeno by lazy { TelmenoSDK.telmeno }
