/*
 * Hosts a web page in a WebAgent-built WebView, loading either inline HTML against an optional
 * base URL or a remote URL, both taken from intent extras that the companion's launchers write.
 * The page can close this screen through NativeBridge, which calls closeWebView. Hardware keys and
 * the title bar's back callback go through the same history checks before leaving. The page title,
 * progress, SSL errors, third-party app links and the error view reach this class through the
 * chrome and client callbacks. Lifecycle events are forwarded to the agent so the WebView pauses,
 * resumes and is destroyed with the activity.
 */
package com.telmeno.suichebao.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import web.ThirdAppOpener
import web.WebAgent
import web.WebChromeCallback
import web.WebViewClientCallback
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.isVisible
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.databinding.ActivityCommonWebViewBinding
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import kotlinx.coroutines.launch

class CommonWebViewActivity : BaseDataBindActivity<ActivityCommonWebViewBinding>(),
    NativeBridge.WebViewCallback {
    private lateinit var webView: WebView
    private lateinit var byWebView: WebAgent

    /**
     * When false, titles reported by the page never replace the title bar text; it is read from
     * the intent and defaults to true.
     */
    private var isReceivedTitle: Boolean = true

    private var mTitle: String? = null
    private var mUrl: String? = null
    private var mBaseUrl: String? = null
    private var mHtmlContent: String? = null
    private var isFirst = true

    /**
     * Shows the title bar only when a title extra was passed; otherwise its visibility is decided
     * page by page in onPageFinished.
     */
    override fun initData() {
        if (mTitle != null) {
            mBinding.titleBar.visible()
            mBinding.titleBar.setMiddleText(mTitle)
        }
    }

    override fun initObservers() {
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        var iconIntRes: Int
        intent?.apply {
            mTitle = getStringExtra("title")
            mUrl = getStringExtra("url")
            mBaseUrl = getStringExtra("base_url")
            mHtmlContent = getStringExtra("html_content")
            isReceivedTitle = getBooleanExtra(KEY_IS_RECEIVED_TITLE, true)

            // A missing or zero extra means no right-hand icon; only positive resource ids make it
            // visible.
            iconIntRes = getIntExtra(KEY_ICON, 0)
            if (iconIntRes > 0) {
                mBinding.titleBar.setRightIvIconVisibility(View.VISIBLE)
                mBinding.titleBar.setRightIvIconImageResource(iconIntRes)
            }
        }
        // The -1 layout params are MATCH_PARENT in both directions, so the WebView fills
        // contentLayout. The bridge is registered under the name nativeFunction with this activity as
        // its callback.
        byWebView = WebAgent.with(this).setContent(
            mBinding.contentLayout,
            LinearLayout.LayoutParams(-1, -1)
        )
            .setProgressEnabled(true)
            .setWebChromeClient(onTitleProgressCallback)
            .setWebViewClient(onByWebClientCallback)
            .setErrorLayout(R.layout.layout_status_net_error, " ")
            .addJavascriptInterface("nativeFunction", NativeBridge(this@CommonWebViewActivity))
            .build()

        webView = byWebView.webView
        webView.settings.allowFileAccess = true


        // Inline HTML takes precedence over the URL. For example, toLocalCommonWebViewPage passes
        // an empty url and non-empty HTML, so only loadDataWithBaseURL runs, with relative links
        // resolved against mBaseUrl.
        if (!TextUtils.isEmpty(mHtmlContent)) {
            webView.loadDataWithBaseURL(mBaseUrl, mHtmlContent!!, "text/html", "utf-8", null)
        } else if (mUrl != null) {
            webView.loadUrl(mUrl!!)
        }
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            if (mHtmlContent?.isEmpty() == true) {
                byWebView.showErrorPage()
            }
        }
        // Keep the page scrolled by one pixel when a touch starts at the top
        webView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (webView.scrollY <= 0) webView.scrollTo(0, 1)
            }
            // Returning false leaves the touch unconsumed, so the WebView still scrolls and
            // handles clicks normally.
            false
        }
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            byWebView.reload()
            it.setHeaderTriggerRate(200f)
        }
        mBinding.refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // A pull to refresh is allowed only while the page is at its top, and load-more is
            // never allowed.
            override fun canRefresh(content: View): Boolean = webView.scrollY <= 0
            override fun canLoadMore(content: View): Boolean = false
        })
    }

    /**
     * JavascriptInterface methods run on a WebView background thread. Launching in lifecycleScope
     * moves the history checks and navigation onto the main thread, where the WebView must be
     * used.
     */
    override fun closeWebView() {
        lifecycleScope.launch {
            val url = webView.copyBackForwardList().currentItem?.originalUrl
            // It steps back only when there is history, the current page is not the launch URL and
            // it is not a video list page. For example, at mUrl itself, or with no history, the
            // activity finishes.
            if (webView.canGoBack() && url != mUrl && url?.contains(HttpConstant.HTML_VIDEO_LIST) != true) {
                byWebView.goBack()
            } else {
                finish()
            }
        }
    }

    private val onTitleProgressCallback: WebChromeCallback = object : WebChromeCallback() {
        override fun onReceivedTitle(title: String) {
            if (isReceivedTitle) {
                LogUtil.e(title, tag = "---title")
                mBinding.titleBar.setMiddleText(title)
            }
        }

        @SuppressLint("CheckResult")
        override fun onHandleScreenOrientation(isShow: Boolean): Boolean {
            return super.onHandleScreenOrientation(isShow)
        }

        // Confirms every JavaScript alert at once without showing a dialog; returning true tells
        // the WebView the alert was handled.
        override fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult
        ): Boolean {
            result.confirm()
            return true
        }
    }

    private val onByWebClientCallback: WebViewClientCallback = object : WebViewClientCallback() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ): Boolean {
            isFirst = true
            return super.onReceivedSslError(view, handler, error)
        }

        // The result of ThirdAppOpener.open is returned to the client callback as is.
        override fun isOpenThirdApp(url: String?): Boolean {
            LogUtil.d("url----$url", tag = TAG)
            return ThirdAppOpener.open(this@CommonWebViewActivity, url)
        }

        // When no title extra was given, the native title bar appears only while the error view is
        // visible, and is hidden for a successfully loaded page.
        override fun onPageFinished(view: WebView?, url: String?) {
            LogUtil.d("---onPageFinished", tag = TAG)
            isFirst = byWebView.getErrorView()?.isVisible() == true
            if (mTitle == null) {
                if (byWebView.getErrorView()?.isVisible() == true) {
                    mBinding.titleBar.visible()
                } else {
                    mBinding.titleBar.gone()
                }
            }
            mBinding.refreshLayout.finishRefresh()
            super.onPageFinished(view, url)

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtil.d("---onPageStarted:${url}", tag = TAG)
        }
    }

    /**
     * The title bar's back callback steps back in the agent's history. Unlike closeWebView, it
     * does not finish the activity.
     */
    override fun initClick() {
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            byWebView.goBack()
        }
        // The right icon reads the extras bundle. With is_search true, which is the default, it
        // opens the named activity class. Otherwise it opens another instance of this page with
        // the bundle's title, url and icon.
        mBinding.titleBar.setRightIvIconClick {
            intent?.apply {
                getBundleExtra(KEY_EXTRAS)?.apply {
                    if (getBoolean(KEY_IS_SEARCH, true)) {
                        try {
                            // An empty or unknown class name makes Class.forName throw, which is
                            // caught, logged and shown as a toast. A class that is not an
                            // AppCompatActivity is ignored without any message.
                            val targetClass = Class.forName(getString(KEY_CLASS_NAME, ""))
                            if (AppCompatActivity::class.java.isAssignableFrom(targetClass)) {
                                val intent =
                                    Intent(this@CommonWebViewActivity, targetClass)
                                // Passes the current title, if any, to the opened activity as
                                // search_content_intent.
                                mTitle?.apply { intent.putExtra("search_content_intent", this) }
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            LogUtil.e(e.message.orEmpty(), tag = TAG); showToast(e.message.orEmpty())
                        }
                    } else {
                        toCommonWebViewPage(
                            this@CommonWebViewActivity,
                            getString(KEY_TITLE, ""),
                            getString(KEY_URL, ""),
                            getInt(KEY_ICON, 0),
                            null,
                            isReceivedTitle = getBoolean(KEY_IS_RECEIVED_TITLE, true)
                        )
                    }
                }
            }
        }

    }

    /**
     * Uses the same conditions as closeWebView. The agent may consume the key only when back
     * navigation is possible. Otherwise the activity's default key handling runs, so back leaves
     * the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val url = webView.copyBackForwardList().currentItem?.originalUrl
        if (webView.canGoBack() && url != mUrl) {
            if (url?.contains(HttpConstant.HTML_VIDEO_LIST) != true) {
                if (byWebView.handleKeyDown(keyCode, event)) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        byWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        byWebView.onResume()
    }

    /**
     * Results are passed on to the agent after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        byWebView.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * The agent is destroyed before the base class runs its own teardown.
     */
    override fun onDestroy() {
        byWebView.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * These keys must match the literal extra names read in initView. For example, base_url
         * and html_content are read there by string, not through these constants.
         */
        const val KEY_BASE_URL = "base_url"
        const val KEY_HTML_CONTENT = "html_content"
        const val KEY_IS_SEARCH = "is_search"
        const val KEY_IS_RECEIVED_TITLE = "isReceivedTitle"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_ICON = "icon"
        const val KEY_EXTRAS = "extras"
        const val KEY_CLASS_NAME = "class_name"


        /**
         * A plain URL page with no icon or extras, whose title follows the page's own title.
         */
        fun toCommonWebViewPage(context: Context, title: String?, url: String) {
            toCommonWebViewPage(context, title, url, null, null)
        }

        fun toCommonWebViewPage(
            context: Context,
            title: String?,
            url: String,
            icon: Int? = null,
            extras: Bundle?,
            isReceivedTitle: Boolean = true,
            baseUrl: String? = null,
            htmlContent: String? = null
        ) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            // The icon and extras are added only when non-null. A missing icon therefore reads
            // back as 0, and the right icon stays hidden.
            if (icon != null) {
                intent.putExtra(KEY_ICON, icon)
            }
            if (extras != null) {
                intent.putExtra(KEY_EXTRAS, extras)
            }
            intent.putExtra(KEY_IS_RECEIVED_TITLE, isReceivedTitle)
            // The base URL and HTML content are always written, possibly as null. In that case the
            // receiving side falls back to loading the URL.
            intent.putExtra(KEY_BASE_URL, baseUrl)
            intent.putExtra(KEY_HTML_CONTENT, htmlContent)
            context.startActivity(intent)
        }


        /**
         * Passes isReceivedTitle as false so the given title is not replaced by the HTML
         * document's title. The empty URL is never loaded while the HTML is non-empty.
         */
        fun toLocalCommonWebViewPage(
            context: Context,
            title: String?,
            htmlContent: String,
            baseUrl: String? = null
        ) {
            toCommonWebViewPage(
                context,
                title,
                "",
                null,
                null,
                false,
                baseUrl,
                htmlContent
            )
        }
    }
}
