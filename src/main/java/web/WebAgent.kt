/*
 * Builds a WebView into a host container and runs it for an activity: JavaScript and DOM storage
 * on, an optional thin progress bar, an error view laid over the page when the main page fails to
 * load, full-screen views (videos) shown over the window, file choosers answered through
 * onActivityResult, and the host's chrome and client callbacks told of titles, alerts, page start
 * and finish, SSL errors and other apps' links. The host forwards back keys and lifecycle events.
 */
package web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Builder gathers the options, and build() hands them to the private constructor, which wires the
 * WebView, its two inner clients and the container before any page loads. The inner ChromeClient
 * and Client share the agent's state. pageFailed is cleared when a page starts, set by a
 * main-frame error and read when the page finishes to show or hide the error view. customView and
 * filePathCallback hold the full-screen view and the pending chooser answer until goBack,
 * onHideCustomView or onActivityResult releases them.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebAgent private constructor(private val activity: Activity, builder: Builder) {

    val webView: WebView = WebView(activity)
    private val container = FrameLayout(activity)
    /**
     * Created only when progress is enabled; while null, every progress update below is skipped.
     */
    private val progressBar: ProgressBar? =
        if (builder.progressEnabled) ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) else null
    private val errorLayoutId = builder.errorLayoutId
    private val errorTitle = builder.errorTitle
    private val chromeCallback = builder.chromeCallback
    private val clientCallback = builder.clientCallback
    private var errorView: View? = null
    /**
     * Only errors in the main frame set this, so a failed image or script never brings up the
     * error view.
     */
    private var pageFailed = false
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Bridges are registered before any page loads. Because they sit in a LinkedHashMap, a
        // name added twice keeps only its last bridge.
        builder.jsInterfaces.forEach { (name, bridge) -> webView.addJavascriptInterface(bridge, name) }
        webView.webChromeClient = ChromeClient()
        webView.webViewClient = Client()
        // Children stack in the order they are added: the page at the bottom, then the progress
        // bar, then an error view added later above both.
        container.addView(webView, FrameLayout.LayoutParams(-1, -1))
        progressBar?.let {
            it.max = 100
            // Three dp high, so on a screen of density 2.0 the bar is 6 px tall.
            container.addView(it, FrameLayout.LayoutParams(-1, (3 * activity.resources.displayMetrics.density).toInt()))
        }
        // Without setContent the container stays detached, and the host has only webView to place
        // itself.
        builder.parent?.addView(container, builder.layoutParams ?: ViewGroup.LayoutParams(-1, -1))
    }

    /** The error view once it has been shown for the first time, else null. */
    fun getErrorView(): View? = errorView

    fun showErrorPage() {
        // The error layout is inflated once, on first use. With a layout id of 0 nothing is
        // inflated, so a failed page leaves the area blank.
        if (errorView == null && errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutId, container, false)
            container.addView(errorView, FrameLayout.LayoutParams(-1, -1))
        }
        errorView?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the page's size in the layout while the error view
        // covers it.
        webView.visibility = View.INVISIBLE
        chromeCallback?.onReceivedTitle(errorTitle)
    }

    private fun hideErrorPage() {
        errorView?.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    fun reload() {
        webView.reload()
    }

    /** Leaves a full-screen view, else steps back in the page history; false when neither can. */
    fun goBack(): Boolean {
        // A full-screen view is closed before any history step, so one back press leaves the video
        // first.
        if (customView != null) {
            hideCustomView()
            return true
        }
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /**
     * Returns false for every other key, or when nothing could go back, so the host handles the
     * event itself.
     */
    fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK && goBack()

    fun onPause() {
        webView.onPause()
    }

    fun onResume() {
        webView.onResume()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) return
        // parseResult yields null when the chooser was cancelled. The callback is cleared so it is
        // answered only once.
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
        filePathCallback = null
    }

    fun onDestroy() {
        (container.parent as? ViewGroup)?.removeView(container)
        webView.stopLoading()
        webView.destroy()
    }

    private fun hideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        // Returning true means the host set the orientation itself; false or no callback restores
        // the unspecified orientation.
        if (chromeCallback?.onHandleScreenOrientation(false) != true) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar?.progress = newProgress
            // The bar hides as soon as progress reaches 100 and reappears for the next load.
            progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            // A title that arrives for a failed load is replaced by the error title, keeping it in
            // step with showErrorPage.
            chromeCallback?.onReceivedTitle(if (pageFailed) errorTitle else title.orEmpty())
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
            chromeCallback?.onJsAlert(view, url, message, result) == true ||
                super.onJsAlert(view, url, message, result)

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // A second full-screen request first closes the current one, so its callback still
            // hears onCustomViewHidden.
            if (customView != null) hideCustomView()
            customView = view
            customViewCallback = callback
            (activity.window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(-1, -1))
            if (chromeCallback?.onHandleScreenOrientation(true) != true) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        override fun onHideCustomView() {
            if (customView != null) hideCustomView()
        }

        override fun onShowFileChooser(
            webView: WebView,
            callback: ValueCallback<Array<Uri>>,
            params: FileChooserParams
        ): Boolean {
            // A chooser still waiting is answered with null, so the page is not left waiting for a
            // result that will never come.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = callback
            // The result only comes back if the host forwards it to onActivityResult with this
            // request code.
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER)
            return true
        }
    }

    private inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            clientCallback?.isOpenThirdApp(request.url.toString()) == true

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageFailed = false
            clientCallback?.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) pageFailed = true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // When the callback does not claim the error, the default handling cancels the load.
            if (clientCallback?.onReceivedSslError(view, handler, error) != true) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // onPageFinished also runs for failed loads, so this is the one place where the error
            // view and the page are swapped.
            if (pageFailed) showErrorPage() else hideErrorPage()
            clientCallback?.onPageFinished(view, url)
        }
    }

    class Builder internal constructor(private val activity: Activity) {
        internal var parent: ViewGroup? = null
        internal var layoutParams: ViewGroup.LayoutParams? = null
        internal var progressEnabled = false
        internal var chromeCallback: WebChromeCallback? = null
        internal var clientCallback: WebViewClientCallback? = null
        internal var errorLayoutId = 0
        internal var errorTitle = ""
        internal val jsInterfaces = LinkedHashMap<String, Any>()

        fun setContent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun setProgressEnabled(enabled: Boolean) = apply { progressEnabled = enabled }

        fun setWebChromeClient(callback: WebChromeCallback) = apply { chromeCallback = callback }

        fun setWebViewClient(callback: WebViewClientCallback) = apply { clientCallback = callback }

        /** The layout shown over a failed page, and the title reported while it is shown. */
        fun setErrorLayout(layoutId: Int, title: String) = apply {
            errorLayoutId = layoutId
            errorTitle = title
        }

        fun addJavascriptInterface(name: String, bridge: Any) = apply { jsInterfaces[name] = bridge }

        fun build() = WebAgent(activity, this)
    }

    companion object {
        /**
         * onActivityResult ignores any other request code, so the host can forward every result
         * unfiltered.
         */
        private const val REQUEST_FILE_CHOOSER = 0x5741

        fun with(activity: Activity) = Builder(activity)
    }
}
