/*
 * The loading dialogs' frame animation: shows the given drawable frames one after another, round
 * and round, each for totalDuration divided by the number of frames, until stopAnimation.
 */
package com.telmeno.suichebao.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FrameAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val frames = mutableListOf<Int>()
    private var totalDuration = 2000L
    private var index = 0

    private val nextFrame = object : Runnable {
        override fun run() {
            if (frames.isEmpty()) return
            setImageResource(frames[index])
            index = (index + 1) % frames.size
            postDelayed(this, (totalDuration / frames.size).coerceAtLeast(1))
        }
    }

    fun setFrames(frames: List<Int>): FrameAnimationView {
        this.frames.clear()
        this.frames.addAll(frames)
        return this
    }

    fun setTotalDuration(totalDuration: Long): FrameAnimationView {
        this.totalDuration = totalDuration
        return this
    }

    fun startAnimation() {
        stopAnimation()
        index = 0
        nextFrame.run()
    }

    fun stopAnimation() {
        removeCallbacks(nextFrame)
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
