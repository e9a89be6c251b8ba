/*
 * Builds a new Handler on the main looper per call, so posted work runs on the UI thread.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import android.os.Handler
import android.os.Looper

internal object HandlerTimeFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
