/*
 * Creates a new, empty MutableLiveData of Boolean on every call, for lazy initialization.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import androidx.lifecycle.MutableLiveData

internal object GpsOpenLiveDataFactory : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
