/*
 * Builds a new CarGuideVideoAdapter on every invocation, for use as a lazy initializer.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import com.telmeno.suichebao.ui.main.homepage.adapter.CarGuideVideoAdapter

internal object CarGuideVideoAdapterFactory : Function0<CarGuideVideoAdapter> {
    override fun invoke(): CarGuideVideoAdapter {
        return CarGuideVideoAdapter()
    }
}
