/*
 * Battery test stages, each with a description.
 */
package com.telmeno.suichebao.common.battery

enum class BatTestStateEnum(val desc: String) {
    INIT("初始化"),
    PREPARE("第一次读取电压"),
    READ_CHART("读取图表"),
    CALIBRATE("校准最大电压过低")
}
