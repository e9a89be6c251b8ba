/*
 * Holds the application and debug flag set by init; reading application before init throws
 * UninitializedPropertyAccessException.
 */
package com.telmeno.baselibrary.helper

import android.app.Application

object MyAppHelper {
    private lateinit var app: Application

    val application: Application
        get() = app

    var isDebug: Boolean = false

    fun init(application: Application, isDebug: Boolean) {
        this.app = application
        this.isDebug = isDebug
    }
}
