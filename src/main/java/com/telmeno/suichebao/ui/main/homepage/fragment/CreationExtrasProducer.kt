/*
 * Chooses CreationExtras for ViewModel creation, trying three sources in priority order and always
 * returning a non-null value.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasFromFactory =
            extrasProducer?.invoke()
        // An explicit producer that returns non-null wins; a null producer or a null result falls
        // through to the owner.
        return if (extrasFromFactory != null) {
            extrasFromFactory
        } else {
            // Resolves the lazy owner only on fallback; an owner lacking default-factory support
            // yields CreationExtras.Empty.
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
