/*
 * Pairs each name prefix (type) with its content text.
 */
package com.telmeno.suichebao.model.devices

/**
 * 常见的蓝牙设备名称前缀及其对应蓝牙名
 */
enum class DevicePrefixEnum(val type: String, val content: String) {
    SCB_ZB_WITH_PREFIX("SCB_","SCB_"),
    SCB_WITH_PREFIX("SCB-", "SCB-"),
    /**
     * NO_PREFIX entries reuse a type but carry empty content.
     */
    SCB_NO_PREFIX("SCB-","" ),
    TELMENO_WITH_PREFIX("Telmeno ", "Telmeno "),
    TELMENO_NO_PREFIX("Telmeno ","" ),
}
