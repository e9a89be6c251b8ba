/*
 * Delegates to another owner producer, calling it afresh on every invocation rather than caching
 * the result.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
