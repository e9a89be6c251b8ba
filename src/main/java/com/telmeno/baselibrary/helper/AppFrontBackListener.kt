/*
 * Told by AppFrontBack when the app comes to the foreground or goes to the background, with the
 * activity that caused the change.
 */
package com.telmeno.baselibrary.helper

import android.app.Activity

interface AppFrontBackListener {
    fun onFront(activity: Activity)

    fun onBack(activity: Activity)
}
