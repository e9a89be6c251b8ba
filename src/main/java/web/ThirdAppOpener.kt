/*
 * Hands a link that a WebView cannot load itself (tel:, mailto:, weixin://, intent://, ...) to the
 * app that handles it. Web and local pages (http, https, file, about, data, javascript) are left
 * to the WebView.
 */
package web

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telmeno.baselibrary.log.LogUtil

object ThirdAppOpener {
    private val webSchemes = setOf("http", "https", "file", "about", "data", "javascript")

    /**
     * Returns true when the link is another app's, whether or not an app was found for it, so
     * the WebView never tries to load it.
     */
    fun open(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in webSchemes) return false
        try {
            val intent = if (scheme == "intent") Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
            } else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            LogUtil.w("no app for $url", e)
        }
        return true
    }
}
