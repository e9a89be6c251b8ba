/*
 * Reads the owner's ViewModelStore when invoked; the first call forces the lazy owner to resolve.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
