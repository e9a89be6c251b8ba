/*
 * A stand-in for the LoadSir library (com.kingja.loadsir), written for this project. A builder
 * collects the status pages and commit() makes them the default set; register wraps a view so
 * that those pages can be shown over it (see LoadService).
 */
package com.kingja.loadsir.core

import android.view.View
import com.kingja.loadsir.callback.Callback

class LoadSir private constructor(internal val callbacks: List<Callback>) {

    /**
     * Wraps target so the committed status pages can be swapped in over it; a click on a shown
     * page is passed to onReloadListener with the page's view.
     */
    fun register(target: View, onReloadListener: ((View) -> Unit)? = null): LoadService =
        LoadService(target, callbacks, onReloadListener)

    class Builder internal constructor() {
        private val callbacks = ArrayList<Callback>()

        fun addCallback(callback: Callback): Builder {
            callbacks.add(callback)
            return this
        }

        /** Makes the pages added so far the default set that getDefault hands out. */
        fun commit() {
            default = LoadSir(callbacks.toList())
        }
    }

    companion object {
        private var default = LoadSir(emptyList())

        fun beginBuilder() = Builder()

        fun getDefault() = default
    }
}
