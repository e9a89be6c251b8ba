/*
 * Gives page JavaScript one entry point that parses a JSON message and closes the host screen
 * through WebViewCallback when functionName is nativeFunctionPopViewController.
 */
package com.telmeno.suichebao.ui.webview

import android.webkit.JavascriptInterface
import com.telmeno.baselibrary.ext.toJsonObject

class NativeBridge(private val callback: WebViewCallback) {

    interface WebViewCallback {
        fun closeWebView()
    }
    private fun nativeFunctionpopViewController() {
        callback.closeWebView()
    }
    @JavascriptInterface
    fun postMessage(message: String?) {
        val jsonObject = message?.toJsonObject()
        // A null message, a missing key or any other name does nothing.
        when (jsonObject?.get("functionName")?.asString) {
            "nativeFunctionPopViewController" -> nativeFunctionpopViewController()
        }
    }
}
