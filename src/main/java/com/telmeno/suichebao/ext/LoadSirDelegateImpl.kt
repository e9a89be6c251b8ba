/*
 * The LoadSirDelegate that screens get from loadSirDelegate(): it wraps the registered view with
 * LoadSir's default pages (see LoadSirInitTask) and swaps the status pages in over it. Calls made
 * before registerAttachLayout change nothing.
 */
package com.telmeno.suichebao.ext

import android.view.View
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.telmeno.suichebao.databinding.LayoutStatusEmptyBinding
import com.telmeno.suichebao.ui.widget.page.DeviceUnConnectCallback
import com.telmeno.suichebao.ui.widget.page.EmptyCallback
import com.telmeno.suichebao.ui.widget.page.ErrorCallback
import com.telmeno.suichebao.ui.widget.page.FreezeFrameEmptyCallback
import com.telmeno.suichebao.ui.widget.page.LoadingCallback
import com.telmeno.suichebao.ui.widget.page.NoNetworkCallback
import com.telmeno.suichebao.ui.widget.page.UnsupportedFunctionCallback

/**
 * Holds one LoadService per instance, created by registerAttachLayout. Every show method forwards
 * to it through a null-checked call, and a second registration replaces the first. setState routes
 * a LoadPageState to the matching show method. Only showEmpty also changes the content of the page
 * it shows.
 */
class LoadSirDelegateImpl : LoadSirDelegate {

    /**
     * Null until registerAttachLayout runs; each registration overwrites it.
     */
    private var loadService: LoadService? = null

    /**
     * target must be a View, or the cast throws ClassCastException. onReloadListener may be null
     * and is handed to LoadSir as the reload listener for the status pages.
     */
    override fun registerAttachLayout(target: Any, onReloadListener: ((View) -> Unit)?) {
        // Every screen registers a view of its layout.
        loadService = LoadSir.getDefault().register(target as View, onReloadListener)
    }

    override fun showLoading() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * Takes the status page away and shows the registered view itself again.
     */
    override fun showSuccess() {
        loadService?.showSuccess()
    }

    override fun showError() {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    /**
     * Returns early when nothing is registered. A null argument leaves that part of the empty
     * layout as it already is, so a caller can change only the text or only the icon.
     */
    override fun showEmpty(emptyContentRes: Int?, emptyIconRes: Int?) {
        val page = loadService?.showCallback(EmptyCallback::class.java) ?: return
        LayoutStatusEmptyBinding.bind(page).apply {
            emptyContentRes?.let { emptyTip.setText(it) }
            emptyIconRes?.let { emptyIcon.setImageResource(it) }
        }
    }

    override fun showNoNetwork() {
        loadService?.showCallback(NoNetworkCallback::class.java)
    }

    override fun showDeviceDisconnect() {
        loadService?.showCallback(DeviceUnConnectCallback::class.java)
    }

    /**
     * Empty goes through showEmpty with no arguments, so the interface's default values decide the
     * text and icon.
     */
    override fun setState(state: LoadPageState) {
        when (state) {
            LoadPageState.Loading -> showLoading()
            LoadPageState.Success -> showSuccess()
            LoadPageState.Error -> showError()
            LoadPageState.Empty -> showEmpty()
            LoadPageState.DeviceDisconnect -> showDeviceDisconnect()
            LoadPageState.FreezeFrameEmpty -> showFreezeFrameEmpty()
            LoadPageState.UnsupportedFunction -> showUnsupportedFunction()
            LoadPageState.NO_NETWORK -> showNoNetwork()
        }
    }

    override fun showFreezeFrameEmpty() {
        loadService?.showCallback(FreezeFrameEmptyCallback::class.java)
    }

    override fun showUnsupportedFunction() {
        loadService?.showCallback(UnsupportedFunctionCallback::class.java)
    }
}
