/*
 * Extension checks on the Telmeno SDK that turn SDK replies into yes/no answers. The string form
 * of isSuccessful goes through parseConnectResponseCheckReady, which reads the status field from a
 * JSON reply. Both success checks therefore come down to a status of zero.
 */
package com.telmeno.suichebao.telmeno

import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.model.devices.DeviceGetDeviceInfoBean
import com.google.gson.JsonParser

//OBD读取数据的校验
object TelmenoOBDParse {
    fun isSuccessful(telmeno: Telmeno, data: String?): Boolean {
        return parseConnectResponseCheckReady(telmeno, data) == 0
    }

    fun isSuccessful(telmeno: Telmeno, data: DeviceGetDeviceInfoBean): Boolean {
        return data.status == 0
    }

    //不支持
    fun isNotSupport(telmeno: Telmeno, status: Int): Boolean {
        return status == 0x0a || status == 0x0e
    }

    /**
     * Returns true only for status 0x00. Every other value, including those in the listed ranges,
     * leaves the result false.
     */
    fun isStatus(telmeno: Telmeno, status: Int): Boolean {
        var result = false
        when (status) {
            0x00 -> {
                result = true
            }

            in 0x01..0x0b -> {
            }

            in 0x64..0x66 -> {
            }

            in 0xc8..0xd0 -> {
            }

            in 0x130..0x13a -> {
            }

            else -> {

            }
        }
        return result
    }

    // 返回 json 中的 status，解析失败时返回 -1
    fun parseConnectResponseCheckReady(telmeno: Telmeno, data: String?): Int {
        var status: Int
        status = try {
            // Bad JSON, a non-object, a missing status or a non-numeric status all throw here and
            // become -1, so isSuccessful then returns false.
            val jsonObject = JsonParser.parseString(data).asJsonObject
            jsonObject["status"].asInt
        } catch (e: Exception) {
            return -1
        }
        return status
    }
}
