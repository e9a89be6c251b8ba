/*
 * What a RotateController reports to its owner: a single tap on the view, and the image source
 * being loaded and ready to turn.
 */
package com.telmeno.suichebao.ui.widget

interface OnRotateActionListener {
    fun onClick()

    fun onSourceReady()
}
