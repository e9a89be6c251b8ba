/*
 * Builds a confirm/cancel message dialog from one inflated DialogMessageBinding layout. A styled
 * variant switches that same layout between general, error, warning, progress, loading-animation,
 * password and countdown looks. BaseBuilder inflates and attaches the layout when it is
 * constructed. Its setters change views directly and return the concrete builder through self(),
 * and create() hides an empty title and wires the button clicks before the inherited create runs.
 * BuilderStyle keeps its type, single-button flag, progress maximum and animation frames in fields
 * and applies them in updateStyle. That happens first at create() and again on each
 * updateDialogType call, which resets the views to the general baseline before restyling.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.DialogMessageBinding

class MessageDialog {

    /**
     * Chosen in BuilderStyle's constructor or through updateDialogType, and read only by
     * updateStyle's when branch.
     */
    enum class DialogType {
        GENERAL_TYPE,//通用样式
        ERROR_TYPE,//错误
        WARN_TYPE,//警告
        LOAD_PROGRESS_TYPE,//加载进度类型（带取消提示对话框,上传/下载进度条)
        LOAD_ANIM_TYPE,//加载动画(启动/异步加载动画),可自定义tip
        PASSWORD_TYPE,//带输入内容类型（带密码输入对话框)
        COUNT_DOWN_ANIM_TYPE,//计时对话框
    }

    /**
     * Self-typed generic so that chained setters return the subclass; each concrete builder must
     * implement self() to return itself.
     */
    abstract class BaseBuilder<T : BaseBuilder<T>>(private val activity: FragmentActivity) :
        BaseDialog.Builder<T>(activity) {

        /**
         * Lazy, but postInit touches it from the init block, so the layout is inflated as soon as
         * a builder is constructed. It is declared above init so that its delegate already exists
         * when init runs.
         */
        val mBinding by lazy { DialogMessageBinding.inflate(LayoutInflater.from(activity)) }

        private var mOnConfirm: ((Dialog) -> Unit)? = null
        private var mOnCancel: ((Dialog) -> Unit)? = null
        /**
         * Read at click time, so changing it after create() still affects later button clicks and,
         * in BuilderStyle, custom-icon taps.
         */
        var mAutoDismiss: Boolean = true

        init {
            postInit()
        }

        fun setTitle(resId: Int) = setTitle(getStringFromResource(resId))
        fun setConfirm(resId: Int) = setConfirm(getStringFromResource(resId))
        fun setCancel(resId: Int) = setCancel(getStringFromResource(resId))

        fun setMessage(resId: Int) = setMessage(getStringFromResource(resId))
        /**
         * Null or empty text hides both the cancel button and the divider and stretches confirm to
         * full width. Any other text shows them and sets confirm back to wrapping its content.
         */
        open fun setCancel(text: CharSequence?): T {
            mBinding.tvDialogMessageCancel.text = text
            val isVisible = !(text == null || text.isEmpty())
            mBinding.tvDialogMessageCancel.isVisible = isVisible
            mBinding.vDialogMessageLine.isVisible = isVisible

            if (!isVisible) resetButtonWidth(
                mBinding.tvDialogMessageConfirm,
                LinearLayout.LayoutParams.MATCH_PARENT
            ) else
                resetButtonWidth(
                    mBinding.tvDialogMessageConfirm,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            return self()
        }

        /**
         * Replaces only the width in the button's LinearLayoutCompat params and assigns them back
         * so the new width is laid out. The cast throws if the button sits in another kind of
         * parent.
         */
        fun resetButtonWidth(cancelButton: AppCompatButton, width: Int) {
            val cancelLayoutParams = cancelButton.layoutParams
            val cancelViewLayoutParams =
                cancelLayoutParams as LinearLayoutCompat.LayoutParams
            cancelViewLayoutParams.width = width
            cancelButton.layoutParams = cancelViewLayoutParams
        }

        /**
         * Empty or null text hides confirm and the shared divider, but unlike setCancel it leaves
         * the other button's width unchanged.
         */
        fun setConfirm(text: CharSequence?): T {
            mBinding.tvDialogMessageConfirm.text = text
            val isVisible = !(text == null || text.isEmpty())
            mBinding.tvDialogMessageConfirm.isVisible = isVisible
            mBinding.vDialogMessageLine.isVisible = isVisible
            return self()
        }

        open fun setMessage(text: CharSequence?): T {
            mBinding.tvDialogMessageMessage.text = text
            return self()
        }

        fun setTitle(text: CharSequence?): T {
            mBinding.tvDialogMessageTitle.text = text
            return self()
        }

        /**
         * LinkMovementMethod lets clickable spans respond to taps. BuilderStyle's resetDialogUI
         * replaces it with ScrollingMovementMethod, so this must be called again after a type
         * change if the links are needed.
         */
        open fun setMessage(spannableString: SpannableString?): T {
            mBinding.tvDialogMessageMessage.apply {
                text = spannableString
                movementMethod = LinkMovementMethod.getInstance()
            }
            return self()
        }

        fun setAutoDismiss(dismiss: Boolean): T {
            mAutoDismiss = dismiss
            return self()
        }

        /**
         * Only one listener is kept, so a second call replaces the first. It receives the built
         * dialog.
         */
        fun setonConfirmListener(onConfirm: (Dialog) -> Unit): T {
            mOnConfirm = onConfirm
            return self()
        }

        fun setonCancelListener(onCancel: (Dialog) -> Unit): T {
            mOnCancel = onCancel
            return self()
        }

        fun setConfirmTxtColor(@ColorInt color: Int): T {
            mBinding.tvDialogMessageConfirm.setTextColor(color)
            return self()
        }

        fun setCancelTextColor(@ColorInt color: Int): T {
            mBinding.tvDialogMessageCancel.setTextColor(color)
            return self()
        }

        /**
         * The title is checked only here, so a title that is empty at this point stays hidden even
         * if it is set later. Outside touches and cancelling are both turned off, so the buttons
         * or a dismiss from code close the dialog. Each button first dismisses when mAutoDismiss
         * is true and then runs its callback. With auto-dismiss off, the callback has to close the
         * dialog itself.
         */
        override fun create(): BaseDialog {
            if (mBinding.tvDialogMessageTitle.text.isNullOrEmpty()) mBinding.tvDialogMessageTitle.visibility = View.GONE
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            mBinding.tvDialogMessageConfirm.setOnClickListener {
                if (mAutoDismiss) dismiss()
                mOnConfirm?.invoke(dialog)
            }
            mBinding.tvDialogMessageCancel.setOnClickListener {
                if (mAutoDismiss)
                    dismiss()
                mOnCancel?.invoke(dialog)
            }
            return super.create()
        }

        /**
         * Runs from init, so content view, full width, toast animation and centred gravity are
         * already in place before any setter. A later setter call on the builder overrides them.
         */
        fun postInit() {
            setContentView(mBinding.root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)
        }

        abstract fun self(): T
    }

    /**
     * Plain builder with no type styling, only BaseBuilder's behaviour.
     */
    class Builder(activity: FragmentActivity) : BaseBuilder<Builder>(activity) {
        override fun self() = this
    }

    /**
     * With no type given it uses GENERAL_TYPE, and create() still applies that style.
     */
    class BuilderStyle(
        private val activity: FragmentActivity,
        private var dialogType: DialogType = DialogType.GENERAL_TYPE
    ) :
        BaseBuilder<BuilderStyle>(activity) {

        /**
         * Invoked when the error-type custom icon is tapped. The click listener reads this field,
         * so setting it after create() still takes effect.
         */
        private var mOnCustom: ((Dialog) -> Unit)? = null
        /**
         * When true, the general, error, warning and countdown types hide cancel and the divider.
         * The loading-animation type instead hides confirm and the divider and gives cancel a
         * fixed width.
         */
        private var isSingle = false

        /**
         * Copied into progressBar.max only when the progress type is styled. setProgress clamps
         * against whatever value it holds at that moment.
         */
        private var maxProgress = 0
        /**
         * Passed to the frame animation each time the loading-animation type is styled.
         */
        private var totalDuration: Long = 2000L
        /**
         * Read from the typed array on first use. Entries that are not resources become 0 through
         * getResourceId's default, and the array is recycled right after copying.
         */
        private val defaultFrameImages: List<Int> by lazy {
            activity.resources.obtainTypedArray(R.array.loading_animation_frames).let { ta ->
                val ids = IntArray(ta.length()) { ta.getResourceId(it, 0) }
                ta.recycle()
                ids.toList()
            }
        }
        /**
         * Empty means use the defaults. The loading-animation branch fills it from
         * defaultFrameImages, and that list then stays until setFrames replaces it.
         */
        private val frameImages: MutableList<Int> by lazy { mutableListOf<Int>() }
        private val cancelBaseWeight: Float =
            (mBinding.tvDialogMessageCancel.layoutParams as LinearLayoutCompat.LayoutParams).weight

        override fun self() = this

        /**
         * Brings every view back to the general-type baseline so that switching types does not
         * leave the previous type's views, colours or widths behind.
         */
        private fun resetDialogUI() {
            mBinding.ivErrorCustom.gone()
            mBinding.llProgress.gone()
            mBinding.llPassword.gone()
            mBinding.countDownAnimView.gone()
            mBinding.frameAnimationView.gone()

            mBinding.tvDialogMessageCancel.visible()
            mBinding.vDialogMessageLine.visible()
            mBinding.tvDialogMessageMessage.visible()
            mBinding.tvDialogMessageMessage.movementMethod = ScrollingMovementMethod.getInstance()

            (mBinding.tvDialogMessageMessage.layoutParams as LinearLayoutCompat.LayoutParams).also {
                it.gravity = Gravity.CENTER_HORIZONTAL
                mBinding.tvDialogMessageMessage.layoutParams = it
            }
            mBinding.tvDialogMessageConfirm.visible()
            mBinding.tvDialogMessageConfirm.setBackgroundResource(R.drawable.selector_btn_4880f8_radius4)

            (mBinding.rlTitle.background.mutate() as? GradientDrawable)?.apply {
                setColor(getColorFromResource(R.color.clr_4880F8))
            }
            mBinding.imgTip.setBackgroundResource(R.mipmap.icon_show_dialog)

            mBinding.tvDialogMessageCancel.apply {
                setBackgroundResource(R.drawable.selector_btn_gray)
                setTextColor(getColorFromResource(R.color.cmTextColorSecondary))
                (layoutParams as LinearLayoutCompat.LayoutParams).also {
                    it.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    it.weight = cancelBaseWeight
                    layoutParams = it
                }
            }
            resetButtonWidth(
                mBinding.tvDialogMessageConfirm,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * isInit true skips resetDialogUI, as create() does for the first styling. Every later
         * call resets first and then applies the current type.
         */
        private fun updateStyle(isInit: Boolean = false): BuilderStyle {
            if (!isInit) resetDialogUI()
            when (dialogType) {
                DialogType.GENERAL_TYPE -> {
                    mBinding.imgTip.setBackgroundResource(R.mipmap.icon_show_dialog)
                    if (isSingle) {
                        mBinding.ivErrorCustom.gone()
                        mBinding.tvDialogMessageCancel.gone()
                        mBinding.vDialogMessageLine.gone()
                    }
                }

                DialogType.ERROR_TYPE -> {
                    mBinding.imgTip.setBackgroundResource(R.drawable.icon_show_error_dialog)
                    (mBinding.rlTitle.background.mutate() as? GradientDrawable)?.apply {
                        setColor(getColorFromResource(R.color.error_color))
                    }
                    mBinding.tvDialogMessageConfirm.setBackgroundResource(R.drawable.selector_btn_e85c5c_radius4)
                    mBinding.ivErrorCustom.visible()
                    if (isSingle) {
                        mBinding.tvDialogMessageCancel.gone()
                        mBinding.vDialogMessageLine.gone()
                    }
                    // Reattached each time the error type is styled; it reads mAutoDismiss and
                    // mOnCustom at tap time.
                    mBinding.ivErrorCustom.setOnClickListener {
                        if (mAutoDismiss) dismiss() //禁止自动消失，则不关闭弹窗!!!
                        mOnCustom?.invoke(dialog)
                    }
                }

                DialogType.WARN_TYPE -> {
                    mBinding.imgTip.setBackgroundResource(R.drawable.icon_show_warn_dialog)
                    (mBinding.rlTitle.background.mutate() as? GradientDrawable)?.apply {
                        setColor(getColorFromResource(R.color.warn_color))
                    }
                    mBinding.ivErrorCustom.gone()
                    mBinding.tvDialogMessageConfirm.setBackgroundResource(R.drawable.selector_btn_f17e2c_radius4)
                    if (isSingle) {
                        mBinding.tvDialogMessageCancel.gone()
                        mBinding.vDialogMessageLine.gone()
                    }
                }

                DialogType.LOAD_PROGRESS_TYPE -> {
                    mBinding.imgTip.setBackgroundResource(R.drawable.icon_show_load_progress_dialog)

                    mBinding.tvDialogMessageMessage.gone()
                    mBinding.llProgress.visible()
                    mBinding.tvProgressValue.visible()
                    // Takes the field's current value, so setMaxProgressValue must come before
                    // create() or updateDialogType to show here.
                    mBinding.progressBar.max = this@BuilderStyle.maxProgress
                    mBinding.progressBar.progress = 0
                    // With the default 0 this writes the starting label; for example, a maximum of
                    // 100 shows "0/100".
                    setProgress()
                    // setCancel shows cancel and the divider and sets confirm to wrap, so the
                    // divider and confirm are hidden after it. Cancel then gets a fixed dp_100
                    // width with weight 0 so that it does not stretch.
                    setCancel(R.string.load_progress_dialog_exit)
                    mBinding.vDialogMessageLine.gone()
                    mBinding.tvDialogMessageConfirm.gone()
                    mBinding.tvDialogMessageCancel.apply {
                        (layoutParams as LinearLayoutCompat.LayoutParams).also {
                            it.width =
                                activity.resources.getDimensionPixelSize(com.telmeno.baselibrary.R.dimen.dp_100)

                            it.weight = 0f
                            layoutParams = it
                        }
                    }
                }

                DialogType.LOAD_ANIM_TYPE -> {
                    // Defaults are used only while no frames were set. Once copied in, they stay
                    // for later stylings.
                    if (frameImages.isEmpty()) frameImages.addAll(defaultFrameImages)

                    if (isSingle) {
                        mBinding.vDialogMessageLine.gone()
                        mBinding.tvDialogMessageConfirm.gone()
                        mBinding.tvDialogMessageCancel.apply {
                            (layoutParams as LinearLayoutCompat.LayoutParams).also {
                                it.width =
                                    activity.resources.getDimensionPixelSize(com.telmeno.baselibrary.R.dimen.dp_100)

                                it.weight = 0f
                                layoutParams = it
                            }
                        }
                    }

                    // The animation starts whenever this type is styled, including at create(),
                    // and dismiss() stops it.
                    mBinding.frameAnimationView.visible()
                    mBinding.frameAnimationView
                        .setFrames(frameImages)
                        .setTotalDuration(totalDuration)
                        .startAnimation()
                }

                // Every later styling clears the hint and the input, so returning to this type
                // starts empty.
                DialogType.PASSWORD_TYPE -> {
                    mBinding.tvDialogMessageMessage.gone()

                    if (!isInit) {
                        mBinding.tvPasswordHint.gone()
                        mBinding.tvPasswordHint.text = ""
                        mBinding.etPassword.setText("")
                    }
                    mBinding.llPassword.visible()
                }

                // The countdown view is only shown here; it runs after startCountdown is called.
                DialogType.COUNT_DOWN_ANIM_TYPE -> {
                    mBinding.imgTip.setBackgroundResource(R.mipmap.icon_show_dialog)
                    mBinding.tvDialogMessageMessage.visible()
                    mBinding.countDownAnimView.visible()
                    if (isSingle) {
                        mBinding.tvDialogMessageCancel.gone()
                        mBinding.vDialogMessageLine.gone()
                    }
                }
            }
            return self()
        }

        /**
         * Styles the views before BaseBuilder.create checks the title and wires the buttons.
         */
        override fun create(): BaseDialog {
            updateStyle(isInit = true)
            return super.create()
        }

        /**
         * Stops the frame animation before the base dismiss for every type, so it does not keep
         * running once the dialog is closed.
         */
        override fun dismiss() {
            mBinding.frameAnimationView.stopAnimation()
            super.dismiss()
        }

        //region 计时对话框
        val countdownLiveData: LiveData<Int>
            get() = mBinding.countDownAnimView.getCountdownLiveData()
        /**
         * Both getters delegate to countDownAnimView on each read and return whatever LiveData
         * that view supplies.
         */
        val countdownFinishLiveData: LiveData<Unit>
            get() = mBinding.countDownAnimView.getCountdownFinishLiveData()

        /**
         * Binds the view to the activity's lifecycle before starting; without an argument it
         * counts 30 seconds.
         */
        fun startCountdown(seconds: Int = 30): BuilderStyle {
            mBinding.countDownAnimView.setLifecycleOwner(activity).startCountdown(seconds)
            return self()
        }

        /**
         * The string is passed unchanged to the countdown view, again after binding it to the
         * activity's lifecycle.
         */
        fun updateTimerProgress(progress: String): BuilderStyle {
            mBinding.countDownAnimView.setLifecycleOwner(activity).updateProgress(progress)
            return self()
        }
        //endregion

        //region加载动画全部提取到这个直接显示
        fun setTotalDuration(totalDuration: Long): BuilderStyle {
            // Only used the next time the loading-animation type is styled, at create() or through
            // updateDialogType.
            this.totalDuration = totalDuration
            return self()
        }

        /**
         * Replaces the whole list, and the next loading-animation styling uses the new frames. An
         * empty list makes that styling fall back to the defaults.
         */
        fun setFrames(frameIds: List<Int>): BuilderStyle {
            frameImages.clear()
            frameImages.addAll(frameIds)
            return self()
        }

        //endregion


        //region 修改dialog type时提取到这个直接显示
        fun setSingleBt(isSingle: Boolean): BuilderStyle {
            // Read only while styling, so set it before create() or before an updateDialogType
            // call.
            this.isSingle = isSingle
            return self()
        }

        /**
         * Resets and restyles at once, so it can change the look of a dialog that is already
         * built. isSingle, maxProgress and the frames are reapplied from their fields.
         */
        fun updateDialogType(type: DialogType): BuilderStyle {
            this.dialogType = type
            return updateStyle(false)
        }

        /**
         * A resource id of 0 is ignored and the current image stays.
         */
        fun setOnCustomIcon(@DrawableRes resId: Int): BuilderStyle {
            if (resId != 0) mBinding.ivErrorCustom.setImageResource(resId)
            return self()
        }

        fun setOnCustomListener(onCustom: (Dialog) -> Unit): BuilderStyle {
            mOnCustom = onCustom
            return self()
        }
        //endregion

        //region 带输入内容
        fun setPasswordHint(hint: String): BuilderStyle {
            // An empty hint hides the hint view; any other text shows it.
            mBinding.tvPasswordHint.apply {
                if (hint.isEmpty()) gone() else {
                    visible()
                    text = hint
                }
            }
            return self()
        }

        /**
         * Gives direct access to the input, for example to add listeners or change the input type.
         */
        fun getPasswordEditView(): EditText = mBinding.etPassword

        fun setPasswordText(content: CharSequence?): BuilderStyle {
            mBinding.etPassword.setText(content)
            return self()
        }

        /**
         * Returns the current input as a String; it is "" when nothing was typed.
         */
        fun getPasswordText() = mBinding.etPassword.text.toString()
        //endregion

        //region 带进度条
        fun setMaxProgressValue(maxProgress: Int): BuilderStyle {
            // Only stored here; the bar's maximum changes when the progress type is next styled.
            this.maxProgress = maxProgress
            return this
        }

        fun setProgress(progress: Int = 0): BuilderStyle {
            // Only the upper bound is applied. With a maximum of 100, a progress of 150 becomes
            // 100 and shows "100/100", while negative values pass through unchanged. With the
            // default maximum of 0, any positive progress becomes 0 and the label reads "0/0".
            val pro = progress.coerceAtMost(this.maxProgress)
            mBinding.progressBar.progress = pro
            val progressValue = "$pro/${this.maxProgress}"
            mBinding.tvProgressValue.text = (progressValue)
            return self()
        }

        //endregion
    }
}
