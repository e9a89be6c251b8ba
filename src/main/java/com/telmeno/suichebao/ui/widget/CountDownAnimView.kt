/*
 * The countdown of MessageDialog's countdown type: three turning rings around the remaining time.
 * startCountdown counts whole seconds down to 0, posting each remaining value to
 * getCountdownLiveData and, at 0, one event to getCountdownFinishLiveData; the rings then stop.
 * updateProgress shows a time text given from outside (the special-car timer) instead. The count
 * stops when the lifecycle owner given to setLifecycleOwner is destroyed.
 */
package com.telmeno.suichebao.ui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ViewCountDownAnimBinding

/**
 * It observes a lifecycle so that onDestroy can stop the pending tick and the rings.
 */
class CountDownAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val binding = ViewCountDownAnimBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Ticks run on the main looper, which lets showRemaining set LiveData values directly.
     */
    private val tickHandler = Handler(Looper.getMainLooper())
    private val countdownLiveData = MutableLiveData<Int>()
    private val countdownFinishLiveData = MutableLiveData<Unit>()
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The whole seconds left, shown as text in the form "3s".
     */
    private var remaining = 0

    /**
     * Outer ring turns clockwise once per 3000 ms, middle ring anticlockwise per 2000 ms, inner
     * ring clockwise per 1500 ms, each repeating without end; the icons are set when the view is
     * built.
     */
    private val rings = listOf(
        ring(binding.imgOuter, R.mipmap.icon_count_down_wait_anim1, 360f, 3000),
        ring(binding.imgMiddle, R.mipmap.icon_count_down_wait_anim2, -360f, 2000),
        ring(binding.imgInner, R.mipmap.icon_count_down_wait_anim3, 360f, 1500)
    )

    /**
     * Each run takes one off and shows it. startCountdown(3) shows 3s, then 2s, 1s and 0s a second
     * apart, and the finish event follows 0s.
     */
    private val tick = object : Runnable {
        override fun run() {
            remaining--
            showRemaining()
            if (remaining > 0) tickHandler.postDelayed(this, 1000) else {
                stopRings()
                // LiveData keeps this Unit, so an observer added after the count has finished
                // still receives it once.
                countdownFinishLiveData.value = Unit
            }
        }
    }

    private fun ring(view: ImageView, icon: Int, degrees: Float, duration: Long): ObjectAnimator {
        view.setImageResource(icon)
        // Linear timing keeps the turn speed even, so a repeat shows no pause where one turn joins
        // the next.
        return ObjectAnimator.ofFloat(view, View.ROTATION, 0f, degrees).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun getCountdownLiveData(): LiveData<Int> = countdownLiveData

    fun getCountdownFinishLiveData(): LiveData<Unit> = countdownFinishLiveData

    /**
     * Giving the current owner again does nothing, and a new owner takes the place of the old
     * one's observer; the method returns this for chaining.
     */
    fun setLifecycleOwner(owner: LifecycleOwner): CountDownAnimView {
        if (owner !== lifecycleOwner) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = owner
            owner.lifecycle.addObserver(this)
        }
        return this
    }

    fun startCountdown(seconds: Int) {
        // A pending tick is removed first, so a second call restarts the count rather than running
        // two in parallel.
        tickHandler.removeCallbacks(tick)
        remaining = seconds
        showRemaining()
        startRings()
        // The first decrement comes one second after the start value is shown.
        tickHandler.postDelayed(tick, 1000)
    }

    /**
     * Posts nothing to either LiveData and leaves any scheduled tick in place, so a running count
     * writes its own text again at its next second.
     */
    fun updateProgress(progress: String) {
        binding.textCountdown.text = progress
        startRings()
    }

    private fun showRemaining() {
        binding.textCountdown.text = "${remaining}s"
        countdownLiveData.value = remaining
    }

    /**
     * Rings that are already running are skipped, so their angle does not jump back to 0.
     */
    private fun startRings() = rings.forEach { if (!it.isStarted) it.start() }

    /**
     * cancel leaves each ring at its current angle instead of jumping to the end.
     */
    private fun stopRings() = rings.forEach { it.cancel() }

    /**
     * Dropping the owner lets any later setLifecycleOwner call register again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        tickHandler.removeCallbacks(tick)
        stopRings()
        owner.lifecycle.removeObserver(this)
        lifecycleOwner = null
    }
}
