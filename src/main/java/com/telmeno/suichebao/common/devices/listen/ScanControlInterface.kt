/*
 * Callbacks and checks a scanner consults around starting, stopping and resuming scans; it also
 * inherits the logging onCleared default.
 */
package com.telmeno.suichebao.common.devices.listen

interface ScanControlInterface : ClearedInterface {

    fun onStartScan()//开始扫描的回调
    fun onStopScan()//停止扫描的回调
    fun isAutoScan(): Boolean//是否需要在晚台切换会前台的时候自动扫描
    fun onCancellingCommand()
    fun isAllowScan(): Boolean//因为扫描前需要判断蓝牙或者定位权限是否开启，这里可以返回再做一些你需要做的判断(比如当前流程不是再特殊的界面);true不改变默认的流程
    fun isConnected(): Boolean//当前是否有连接到设备就不进行扫描;true不改变默认的流程
}
