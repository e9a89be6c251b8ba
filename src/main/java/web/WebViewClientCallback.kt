/*
 * What a WebAgent's host hears from the page loading: start and finish of a page, SSL errors and
 * links that belong to another app. Each member does nothing by default; returning false leaves
 * the agent's own handling in place (an SSL error then cancels the load, a link is loaded in the
 * WebView).
 */
package web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

open class WebViewClientCallback {

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    /** Called after the agent has shown or hidden its error view for the finished page. */
    open fun onPageFinished(view: WebView?, url: String?) {}

    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?): Boolean = false

    /** Returning true means the link was taken by another app and the WebView does not load it. */
    open fun isOpenThirdApp(url: String?): Boolean = false
}
