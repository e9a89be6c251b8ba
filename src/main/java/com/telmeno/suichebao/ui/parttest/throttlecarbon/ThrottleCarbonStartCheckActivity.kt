package com.telmeno.suichebao.ui.parttest.throttlecarbon

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.partfunc.CarbonStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.common.partfunc.PartFuncTestMDP
import com.telmeno.suichebao.databinding.ActivityBaseDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartTestingBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.parttest.throttlecarbon.viewmodel.ThrottleCarbonStartCheckViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Screen for the carbon deposit check. It shows the guide layout first, and the start button
 * advances the view model's step. A step broadcast then swaps in the testing layout, whose
 * progress bar follows the view model's countdown until a record id arrives and the result page
 * opens.
 */
class ThrottleCarbonStartCheckActivity :
    BaseDeviceMvvmActivity<ActivityBaseDataPartGuideBinding, ThrottleCarbonStartCheckViewModel>() {

    companion object {
        /**
         * Opens the screen with a plain intent that carries no extras, so the check starts fresh
         * every time.
         */
        fun toThrottleCarbonStartCheckPage(context: Context) {
            context.startActivity(Intent(context, ThrottleCarbonStartCheckActivity::class.java))
        }
    }

    /**
     * Stays null until updateContent assigns it. onStart, onStop and disconnect reach it only
     * through safe calls.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Built lazily with this activity as its argument. It is registered as a lifecycle observer in
     * initView and removed in onDestroy, and it owns both the countdown dialog and the tip dialog.
     */
    private val mPartFuncTestMDP by lazy { PartFuncTestMDP(this) }
    /**
     * Assigned in initView. Reading either binding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIncludeGuide: LayoutDataPartGuideBinding
    private lateinit var mIncludeTesting: LayoutDataPartTestingBinding
    val loadPage: LoadSirDelegate by loadSirDelegate()

    @SuppressLint("UseCompatLoadingForDrawables")
    private suspend fun createAnimationDrawable(): AnimationDrawable = coroutineScope {
        // Loads 48 frames, icon_carbon_frame_0 through icon_carbon_frame_47, in parallel on the IO
        // dispatcher. Awaiting in list order keeps the frames in index order, whichever load
        // finishes first. A missing name makes getIdentifier return 0, and getDrawable then
        // throws, which fails the whole scope.
        val drawables = (0..47).map { index ->
            async(Dispatchers.IO) {
                val resourceId = resources.getIdentifier(
                    "icon_carbon_frame_$index", "drawable", packageName
                )
                resources.getDrawable(resourceId, theme)
            }
        }.map { it.await() }

        // Each frame lasts 50 ms, so one cycle of 48 frames takes 2400 ms. oneShot keeps its
        // default of false, so the animation loops.
        return@coroutineScope AnimationDrawable().apply {
            drawables.forEach { drawable ->
                addFrame(drawable, 50)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "DiscouragedApi")
    private fun updateContent() {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.tvcb_deposit_detection))
        mIncludeGuide.tvGuide.text = getStringFromResource(R.string.tvcb_detection_guidance)
        //初始化动画
        animationDrawable = AnimationDrawable()
        // Runs in lifecycleScope, so loading is cancelled with the activity. The image is set and
        // started back on the main dispatcher only after every frame has loaded.
        lifecycleScope.launch {
            animationDrawable = createAnimationDrawable()
            mIncludeTesting.ivTesting.setImageDrawable(animationDrawable)
            animationDrawable?.start()
        }
    }

    override fun disconnect() {
        super.disconnect()
        // Stops the animation, closes both dialogs and switches the content to the
        // device-disconnected state, so a lost connection leaves nothing running.
        animationDrawable?.apply {
            if (isRunning) stop()
        }
        mPartFuncTestMDP.closeDialog()
        mPartFuncTestMDP.closeTipDialog()
        loadPage.showDeviceDisconnect()
    }

    override fun initClick() {
        // Only advances the step. Switching layouts waits for the STEP2 broadcast on the event
        // bus.
        mBinding.includeGuide.btnStart.onClick {
            mViewModel.changeNextStep()
        }
    }

    override fun initData() {
        updateContent()
    }

    override fun initObservers() {
        mViewModel.showLoadingLiveData.observe(this) { showLoading ->
            if (showLoading) {
                showLoading(R.string.detecting_please_wait)
            } else {
                dismissLoading()
            }
        }

        // Passes data.time, truncated to Int, as both the total and the starting value. Its first
        // callback finishes the screen, and its second advances the step just as the start button
        // does.
        mViewModel.showCountDownDialogLiveData.observe(this) { data ->
            if (data.isShow) {
                mPartFuncTestMDP.showCountDownDialog(
                    data.time.toInt(),
                    data.time.toInt(),
                    data.hasNextBtn,
                    { finish() },
                    { mViewModel.changeNextStep() })
            } else {
                mPartFuncTestMDP.closeDialog()
            }
        }

        // Step states come from a global event bus keyed by string, not from the view model. STEP2
        // shows the testing layout and resets the bar to 0 of the state's checkDuration. INITIAL
        // restores the guide, and END changes nothing here.
        LiveEventBus.get<IStepState>("part_func_check_state").observe(this) { state ->
            if (state == CarbonStepState.STEP2) {
                //开始计时
                mIncludeGuide.root.gone()
                mIncludeTesting.root.visible()
                mIncludeTesting.pbLoading.max = state.checkDuration
                mIncludeTesting.pbLoading.progress = 0
            } else if (state == CarbonStepState.END) {
            } else if (state == CarbonStepState.INITIAL) {
                mIncludeGuide.root.visible()
                mIncludeTesting.root.gone()
            }
        }

        // pair.first is the maximum and pair.second the progress. Setting max first means progress
        // is clamped against the new range, so (30, 12) shows 12 of 30.
        mViewModel.countDownProgressLiveData.observe(this) { pair ->
            mIncludeTesting.pbLoading.max = pair.first
            mIncludeTesting.pbLoading.progress = pair.second
        }
        // Code 0 shows the unsupported-function page. Code 1 shows a tip dialog with the message,
        // or an empty string when it is null, and its callback finishes the screen. Any other code
        // is ignored.
        mViewModel.showTipLiveData.observe(this) { pair ->
            when (pair.first) {
                0 -> loadPage.showUnsupportedFunction()
                1 -> mPartFuncTestMDP.showTipDialog(pair.second ?: "", { finish() })
            }
        }

        // A non-null id opens the result page for that record and finishes this screen, so going
        // back skips it.
        mViewModel.mRecordIdLiveData.observe(this) {
            if (it != null) {
                //跳结果页面
                ThrottleCarbonCheckResultActivity.toThrottleCarbonCheckResultPage(this, it)
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.lifecycle.addObserver(mPartFuncTestMDP)
        mIncludeGuide = mBinding.includeGuide
        mIncludeTesting = mBinding.includeTesting
        mIncludeGuide.root.visible()
        mIncludeTesting.root.gone()
        loadPage.registerAttachLayout(mBinding.llContent) {
        }
        // observeForever ignores the lifecycle, so these two observers stay attached until
        // onDestroy removes them.
        mViewModel.pidLiveData.observeForever(pidObserver)
        mViewModel.multiPidLiveData.observeForever(multiPidObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.lifecycle.removeObserver(mPartFuncTestMDP)
        mViewModel.pidLiveData.removeObserver(pidObserver)
        mViewModel.multiPidLiveData.removeObserver(multiPidObserver)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the loop when the screen becomes visible again. Before the frames load this
        // does nothing.
        animationDrawable?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the frame loop while the screen is hidden.
        animationDrawable?.apply {
            if (isRunning) stop()
        }
    }

    private val pidObserver = Observer<DataStreamBean> { pid ->

    }

    private val multiPidObserver = Observer<Pair<Boolean, List<DataStreamBean.Value>>> { data ->

    }
}
