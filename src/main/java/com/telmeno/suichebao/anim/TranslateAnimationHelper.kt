/*
 * Lets the full-screen dashboard keep its title bar and page indicator out of the way: each
 * startViewTranslateAnimation slides both back in, and three seconds later the title bar slides
 * up and the indicator down, off their edges of the screen.
 */
package com.telmeno.suichebao.anim

import android.view.View

class TranslateAnimationHelper {

    private var topView: View? = null
    private var bottomView: View? = null

    private val slideOut = Runnable {
        topView?.let { it.animate().translationY(-(it.bottom).toFloat()) }
        bottomView?.let { it.animate().translationY(((it.parent as View).height - it.top).toFloat()) }
    }

    fun initTranslateAnimation(topView: View, bottomView: View) {
        this.topView = topView
        this.bottomView = bottomView
    }

    fun startViewTranslateAnimation() {
        val top = topView ?: return
        top.removeCallbacks(slideOut)
        top.animate().translationY(0f)
        bottomView?.animate()?.translationY(0f)
        top.postDelayed(slideOut, 3000)
    }
}
