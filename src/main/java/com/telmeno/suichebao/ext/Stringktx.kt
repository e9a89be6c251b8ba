/*
 * String helpers for request URLs, device-name prefixes, APLibrary encryption, lenient float
 * parsing and display cleanup.
 */
package com.telmeno.suichebao.ext

import android.text.TextUtils
import telmeno.library.APLibrary
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.constant.HttpConstant

/**
 * str拼接
 */
fun String.dealUrlByType(): String {
    return HttpConstant.URL_PREFIX+this
}

/**
 * urlType 1 swaps in internTestUrl; 0 or any other value keeps the receiver, so
 * "a".dealUrlByType("b") gives URL_PREFIX + "b" only when urlType is 1.
 */
fun String.dealUrlByType(internTestUrl: String): String {
    when(AppInfoManager.getUrlType()){
        0 ->{
            return HttpConstant.URL_PREFIX+this
        }
        1 ->{
            return HttpConstant.URL_PREFIX+internTestUrl
        }
    }
    return HttpConstant.URL_PREFIX+this
}

fun String.checkLineFeed(): String {
    return this.replace("\\n", "\n")
}

/**
 * Drops type.type if the string starts with it, then prepends type.content; with type "X" and
 * content "Y", both "X12" and "12" become "Y12".
 */
fun  String.dealDevicePrefix():String{
    val type =AppInfoManager.getSpWithPrefixType()
    var currentText = this
    if (currentText.startsWith(type.type)) {
        currentText = currentText.substring(type.type.length)
    }
    return "${type.content}$currentText"
}

fun String.decryptV2(): String {
    return APLibrary.decryptV2(this)
}

fun String.encryptV2(): String {
    return APLibrary.encryptV2(this)
}

/**
 * Returns defaultValue for empty or unparsable text: "2.5" gives 2.5, "abc" gives the default.
 */
fun String.str2Float(defaultValue: Float): Float {
    var showFloat = defaultValue
    if (!TextUtils.isEmpty(this)) {
        try {
            showFloat = this.toFloat()
        } catch (_: Exception) {
        }
    }
    return showFloat
}

/**
 * Maps bell, backspace and tab to the Celsius, Fahrenheit and degree signs, so any real tab also
 * becomes a degree sign.
 */
fun String.normalizeTemperatureSymbols(): String {
    return this
        .replace("\u0007", "\u2103")
        .replace("\b", "\u2109")
        .replace("\t", "\u00b0")
}
