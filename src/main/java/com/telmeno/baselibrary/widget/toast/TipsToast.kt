/*
 * Short toasts for tips and warnings, shown on the main thread from any thread once init has been
 * given the application.
 */
package com.telmeno.baselibrary.widget.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

object TipsToast {
    private lateinit var application: Application
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(application: Application) {
        this.application = application
    }

    fun showTips(msg: String?) {
        if (msg.isNullOrEmpty()) return
        mainHandler.post { Toast.makeText(application, msg, Toast.LENGTH_SHORT).show() }
    }

    fun showTips(@StringRes resId: Int) = showTips(application.getString(resId))

    fun showWarningTips(msg: String?) = showTips(msg)
}
