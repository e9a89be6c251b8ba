/*
 * Supplies a factory function; every call returns a new, separate MutableLiveData for nullable
 * navigation events, with no value set.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent

internal object LastNavigationEventWithPageFactory : () -> MutableLiveData<SpecialCarNavigationEvent?> {
    override fun invoke(): MutableLiveData<SpecialCarNavigationEvent?> = MutableLiveData<SpecialCarNavigationEvent?>()
}
