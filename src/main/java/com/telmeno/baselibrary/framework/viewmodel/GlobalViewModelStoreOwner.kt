/*
 * A view model store that no screen owns, for view models that outlive screens until
 * clearViewModel clears them.
 */
package com.telmeno.baselibrary.framework.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GlobalViewModelStoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    fun clearViewModel() = viewModelStore.clear()
}
