/*
 * What a WebAgent's host hears from the page's chrome: the page title, a JavaScript alert, and a
 * full-screen view (such as a video) being shown or hidden. Each member does nothing by default;
 * returning false leaves the agent's own handling in place.
 */
package web

import android.webkit.JsResult
import android.webkit.WebView

open class WebChromeCallback {

    open fun onReceivedTitle(title: String) {}

    /**
     * Called with true when a full-screen view is shown and false when it is hidden. Returning
     * false lets the agent turn the screen to landscape and back itself.
     */
    open fun onHandleScreenOrientation(isShow: Boolean): Boolean = false

    /** Returning false lets the WebView show its own alert dialog. */
    open fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean = false
}
