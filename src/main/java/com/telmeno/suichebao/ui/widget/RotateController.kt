/*
 * Plays a looping sequence of drawable frames as the RotateImageView's background, stepping one
 * frame per 40 ms tick on an IO coroutine and letting horizontal drags spin it either way. Touches
 * pass through onTouchEvent into a GestureDetector, whose callbacks set isRotateFlag and
 * accumulate. The timer loop reads those two fields to choose a forward step, a backward step or
 * no step. Any touch pauses auto-rotation, and a 3-second job turns it back on. The host
 * activity's lifecycle stops and restarts the timer.
 */
package com.telmeno.suichebao.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

@SuppressLint("StaticFieldLeak")
class RotateController(
    private val rotateView: RotateImageView,
    val context: Context
) : LifecycleEventObserver {

    private val TAG = RotateController::class.java.simpleName

    /**
     * Gets onClick on single taps and onSourceReady once loadComplete runs.
     */
    var actionistener: OnRotateActionListener? = null

    //所有帧动画的集合
    private val motorImageList: MutableList<Int> = ArrayList()
    /**
     * Set only by loadComplete; until then addIndex and reduceIndex return without stepping, so a
     * timer started by ON_RESUME before loading changes nothing.
     */
    private var isSourceReady = false

    //是否处于自动转动状态
    @Volatile
    private var isRotateFlag = true

    //是否自动转动显示
    private var isAutoShow = true

    //当前显示的帧动画下标
    @Volatile
    private var currentIndex = 0

    private val gestureDetector: GestureDetector
    private var timerJob: Job? = null
    private var delayStartAnimaTimerJob: Job? = null

    /**
     * Drag-driven speed for the timer: negative steps forward, positive steps backward, zero holds
     * the frame; each tick while paused grows its magnitude by one.
     */
    @Volatile
    private var accumulate = 0

    /**
     * Built once in init from the view's size at that moment and applied to every frame load.
     */
    private var requestOptions: RequestOptions

    init {
        gestureDetector =
            GestureDetector(context, object : GestureDetector.OnGestureListener {
                // Any touch pauses auto-rotation at once; the timer then steps only while
                // accumulate is nonzero.
                override fun onDown(e: MotionEvent): Boolean {
                    isRotateFlag = false
                    return true
                }

                override fun onShowPress(e: MotionEvent) {
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Auto-rotation comes back 3 s after the tap.
                    delayStartAnimeTimer()
                    actionistener?.onClick()
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {

                    // Each scroll event restarts the 3-second countdown, so auto-rotation returns
                    // only after dragging has stopped that long.
                    delayStartAnimeTimer()

                    // distanceX is previous minus current x, so positive means the finger moved
                    // left; under 1 px the frame holds.
                    if (abs(distanceX) < 1) {
                        accumulate = 0
                        return true
                    }
                    // A slow drag sets a fixed start: distanceX 2 gives accumulate -10, so the
                    // timer steps forward every 40 ms until the finger lifts or the 3 s delay
                    // ends.
                    if (abs(distanceX) < 3) {
                        if (distanceX > 0) {
                            accumulate = -10
                        } else if (distanceX < 0) {
                            accumulate = 10
                        }
                        return true
                    }
                    // A faster drag clears accumulate on a reversal and then moves it by one: a
                    // leftward move turns -10 into -11, a rightward one turns -10 into 1.
                    if (distanceX > 0) {
                        if (accumulate < 0) accumulate = 0
                        accumulate -= 1
                    } else {
                        if (accumulate > 0) accumulate = 0
                        accumulate += 1
                    }

                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return true
                }
            })
        // With long press on, GestureDetector stops sending scrolls after the long-press timeout,
        // so a slow held drag would stop turning.
        gestureDetector.setIsLongpressEnabled(false)

        // Only an AppCompatActivity context gets the ON_STOP, ON_RESUME and ON_DESTROY handling.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }

        requestOptions =
            RequestOptions().override(rotateView.width, rotateView.height)
                .placeholder(R.color.transparent)
    }

    /**
     * 设置帧动画图片资源列表
     */
    @MainThread
    fun loadImageList(imageList: List<Int>, isAutoShow: Boolean = true) {
        LogUtil.d("======= loadImageList", tag = TAG)
        this.isAutoShow = isAutoShow
        if (imageList.isEmpty()) {
            return
        }
        // A single frame is drawn as the view's image, not its background, and no timer or ready
        // flag is set up.
        if (imageList.size == 1) {
            loadSingleImage(imageList[0])
            return
        }
        // Frames are appended, so another call adds to the frames already held.
        motorImageList.addAll(imageList)

        // With any other context, isSourceReady stays false and the frames never step.
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch {
                prepareImageSource()
            }
        }
    }

    fun loadSingleImage(imageUrl: Int) {
        Glide.with(rotateView)
            .load(imageUrl)
            .dontAnimate()
            .into(rotateView)
    }

    private fun prepareImageSource() {
        if (context is AppCompatActivity) {
            loadComplete()
        }
    }

    private suspend fun addIndex() {
        if (!isSourceReady) {
            return
        }
        // Wraps forward: with 36 frames, index 35 goes to 0.
        currentIndex = if (currentIndex + 1 >= motorImageList.size) {
            0
        } else {
            currentIndex + 1
        }

        // Glide loads must start on the main thread, while the timer runs on Dispatchers.IO.
        withContext(Dispatchers.Main) {
            changeImage()
        }
    }

    private suspend fun reduceIndex() {
        if (!isSourceReady) {
            return
        }
        // Wraps backward: index 0 goes to the last frame.
        currentIndex = if (currentIndex - 1 < 0) {
            motorImageList.size - 1
        } else {
            currentIndex - 1
        }

        withContext(Dispatchers.Main) {
            changeImage()
        }
    }

    private fun changeImage() {
        // Each frame skips disk and memory caches and becomes the background, so an image set by
        // loadSingleImage is not replaced.
        Glide.with(rotateView)
            .load(motorImageList[currentIndex])
            .dontAnimate()
            .apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (resource is BitmapDrawable) {
                        resource.bitmap
                    }
                    rotateView.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    //停止转动3000毫秒后再开始转动
    private fun delayStartAnimeTimer() {
        // Cancelling the earlier countdown first means only the latest touch sets when rotation
        // resumes.
        val scope = CoroutineScope(Dispatchers.IO)
        delayStartAnimaTimerJob?.cancel()

        delayStartAnimaTimerJob = scope.launch {

            // The job cancels itself after one pass, so the body runs once: pause, wait 3000 ms,
            // resume.
            while (isActive) {
                isRotateFlag = false
                delay(3000)
                isRotateFlag = true
                delayStartAnimaTimerJob?.cancel()
            }
        }
    }

    //定时轮转帧动画
    private fun initTimer() {
        val scope = CoroutineScope(Dispatchers.IO)
        timerJob?.cancel()
        // About 25 ticks per second; auto mode always steps forward and clears accumulate, while
        // during a touch the sign of accumulate picks the direction.
        timerJob = scope.launch {
            var sum = 0L
            while (isActive) {
                if (isRotateFlag) {
                    accumulate = 0
                    addIndex()
                } else {
                    val step = synchronized(this@RotateController) {
                        if (accumulate > 0) {
                            accumulate += 1
                        } else if (accumulate < 0) {
                            accumulate -= 1
                        }
                        accumulate
                    }
                    if (step > 0) {
                        reduceIndex()
                    } else if (step < 0) {
                        addIndex()
                    }
                }
                delay(40)
                sum += 40
            }
        }
    }

    //加载完成
    private fun loadComplete() {
        LogUtil.d("=========loadComplete", tag = TAG)

        // The listener is told before isSourceReady is set and before the timer starts.
        actionistener?.onSourceReady()
        isSourceReady = true

        initTimer()
    }

    private fun onDestroy() {
        timerJob?.cancel()
        delayStartAnimaTimerJob?.cancel()
        isRotateFlag = true
    }


    /**
     * ON_STOP cancels both jobs and freezes the frame; ON_RESUME starts a new timer with
     * auto-rotation on, even before frames are loaded.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                LogUtil.d("触发ON_STOP", tag = TAG)
                timerJob?.cancel()
                delayStartAnimaTimerJob?.cancel()
                isRotateFlag = false
            }

            Lifecycle.Event.ON_RESUME -> {
                LogUtil.d("触发ON_RESUME", tag = TAG)
                initTimer()
                isRotateFlag = true
            }

            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }

            else -> {}
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Lifting or cancelling the touch stops any drag-driven spin, and the pending 3 s job
        // brings back auto-rotation.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            synchronized(this) { accumulate = 0 }
        }
        // Keeps parent containers from taking over horizontal drags partway through a gesture.
        rotateView.parent?.requestDisallowInterceptTouchEvent(true)
        return gestureDetector.onTouchEvent(event)
    }
}
