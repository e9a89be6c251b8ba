/*
 * Loading dialog: a spinner with a message under it in the middle of the screen.
 */
package com.telmeno.baselibrary.widget.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * themeResId goes straight to Dialog, so that theme decides the window's look.
 */
class CenterLoadingView(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        // The padding is 16dp converted by this context's density and truncated, so a density of
        // 2.75 gives 44px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    /**
     * super is not called, so the text goes only into the message line under the spinner and not
     * into the window title.
     */
    override fun setTitle(title: CharSequence?) {
        messageView.text = title
    }
}
