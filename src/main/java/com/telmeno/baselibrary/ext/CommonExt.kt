/*
 * General helpers: a Gson instance and JSON conversion, the activity behind a context, whether the
 * installed app is a debuggable build, and a once-a-second countdown run on a coroutine scope.
 */
package com.telmeno.baselibrary.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun gson(serializeNulls: Boolean = false): Gson =
    GsonBuilder().apply { if (serializeNulls) serializeNulls() }.create()

fun Any?.toJson(): String = gson().toJson(this)

fun String.toJsonObject(): JsonObject = JsonParser.parseString(this).asJsonObject

/**
 * The activity this context is or wraps, or null.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@JvmName("getActivityOf")
fun getActivity(context: Context): Activity? = context.getActivity()

fun isApkInDebug(context: Context): Boolean =
    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * Calls onStart, then onNext with total, total - 1, ... 0, one second apart, then onFinish. A
 * cancelled countdown skips onFinish.
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onNext: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = scope.launch {
    onStart?.invoke()
    for (i in total downTo 0) {
        onNext(i)
        if (i > 0) delay(1000)
    }
    onFinish?.invoke()
}

@JvmName("intCountDownCoroutines")
fun Int.countDownCoroutines(
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = countDownCoroutines(this, scope, onTick, onStart, onFinish)
