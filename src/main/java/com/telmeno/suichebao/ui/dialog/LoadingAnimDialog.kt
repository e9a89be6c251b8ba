/*
 * A non-cancelable loading dialog that plays a frame-by-frame animation at 80% of the screen
 * width. create() falls back to the frames in the loading_animation_frames array when none were
 * set. It then passes the frames and the total duration to the frame animation view and starts the
 * animation. dismiss() stops the animation before closing.
 */
package com.telmeno.suichebao.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.getScreenWidth
import com.telmeno.suichebao.databinding.LoadingAnimDialogBinding

/**
 * Loading动画
 */
internal class LoadingAnimDialog {

    /**
     * 进度弹窗的定义
     */
    internal class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private val mBinding by lazy { LoadingAnimDialogBinding.inflate(LayoutInflater.from(activity)) }

        // 默认帧图片列表
        private val defaultFrameImages: List<Int> by lazy {
            // Reads each entry's resource ID, and an entry without one gives 0. The typed array is
            // recycled once all IDs have been read.
            val typedArray = activity.resources.obtainTypedArray(com.telmeno.suichebao.R.array.loading_animation_frames)
            val frames = mutableListOf<Int>()

            for (i in 0 until typedArray.length()) {
                frames.add(typedArray.getResourceId(i, 0))
            }
            typedArray.recycle()

            frames
        }




        /**
         * Frames given by the caller. This list is filled with the defaults in create() only when
         * it is still empty.
         */
        private val frameImages = arrayListOf<Int>()

        private var totalDuration = 2_000L


        init {
            setContentView(mBinding.root)
            // For example, a 1080 px screen width gives a dialog width of 864 px.
            setWidth((activity.getScreenWidth() * 0.8).toInt())
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)

        }

        init {
            setContentView(mBinding.root)
            setWidth((activity.getScreenWidth() * 0.8).toInt())
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)
        }

        override fun create(): BaseDialog {
            setCanceledOnTouchOutside(false)
            setCancelable(false)


            // 如果没有设置图片，使用默认的帧图片
            if (frameImages.isEmpty()) {
                // The defaults are copied into frameImages, so the list is no longer empty on any
                // later create() call.
                frameImages.addAll(defaultFrameImages)
            }


            mBinding.frameAnimationView.setFrames(frameImages)
                .setTotalDuration(totalDuration)
                .startAnimation()


            return super.create()
        }


        override fun dismiss() {
            // The animation is stopped before the base dismiss so it does not keep running after
            // the dialog closes.
            mBinding.frameAnimationView.stopAnimation()
            super.dismiss()
        }


        /**
         * 设置动画帧图片资源ID列表
         */
        fun setFrames(frameIds: List<Int>): Builder {
            // Replaces any earlier frames, including defaults that create() already filled in.
            frameImages.clear()
            frameImages.addAll(frameIds)
            return this
        }

        fun setTotalDuration(totalDuration: Long): Builder {
            this.totalDuration = totalDuration
            return this
        }
    }
}
