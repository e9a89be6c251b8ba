/*
 * Runs a guided air-flow check screen. It shows a guide panel, and pressing start hands control to
 * the view model, which reports back through LiveData and a bus event keyed
 * "part_func_check_state". That event swaps the guide panel for the testing panel, while progress,
 * dialogs, loading and tips follow the view-model LiveData. A frame animation is built off the
 * main thread, then started and stopped with the activity's visibility. A non-null record id opens
 * the result screen, and a device disconnect tears down the animation and dialogs.
 */
package com.telmeno.suichebao.ui.parttest.airmassflow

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
import com.telmeno.suichebao.common.partfunc.AirFlowStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.common.partfunc.PartFuncTestMDP
import com.telmeno.suichebao.databinding.ActivityBaseDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartTestingBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.parttest.airmassflow.viewmodel.AirMassFlowStartCheckViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 *@Description 空气流量传感器检测
 */
class AirMassFlowStartCheckActivity :
    BaseDeviceMvvmActivity<ActivityBaseDataPartGuideBinding, AirMassFlowStartCheckViewModel>() {

    companion object {
        fun toAirMassFlowStartCheckPage(context: Context) {
            context.startActivity(Intent(context, AirMassFlowStartCheckActivity::class.java))
        }
    }

    /**
     * Lazy, so the helper is created when initView registers it as a lifecycle observer.
     */
    private val mPartFuncTestMDP: PartFuncTestMDP by lazy { PartFuncTestMDP(this) }
    /**
     * Null until the background build in updateContent finishes, so onStart, onStop and disconnect
     * do nothing before that.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Assigned in initView from the root binding, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIncludeGuide: LayoutDataPartGuideBinding
    private lateinit var mIncludeTesting: LayoutDataPartTestingBinding
    val loadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * Kept as fields so the same instance registered with observeForever in initView can be
     * removed in onDestroy.
     */
    private val multiPidObserver = Observer<Pair<Boolean, List<DataStreamBean.Value>>> {
    }

    private val pidObserver = Observer<DataStreamBean> {
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private suspend fun createAnimationDrawable(): AnimationDrawable =
        coroutineScope {
            // Loads 60 frames, indices 0 through 59, in parallel on IO, each looked up by name
            // "icon_air_flow_frame_$i".
            val deferredDrawables = (0..59).map { i ->
                async(Dispatchers.IO) {
                    val identifier = resources.getIdentifier(
                        "icon_air_flow_frame_$i",
                        "drawable",
                        packageName
                    )
                    resources.getDrawable(identifier, theme)
                }
            }
            // Awaiting in list order keeps the frames in index order, whichever load finishes
            // first.
            val drawables = deferredDrawables.map { it.await() }

            // Each frame shows for 50 ms, so the 60 frames make a 3000 ms cycle.
            val animationDrawable = AnimationDrawable()
            drawables.forEach { drawable ->
                animationDrawable.addFrame(drawable, 50)
            }

            animationDrawable
        }


    @SuppressLint("UseCompatLoadingForDrawables", "DiscouragedApi")
    private fun updateContent() {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.air_flow_check))
        mIncludeGuide.tvGuide.text = getStringFromResource(R.string.tvcb_detection_guidance)

        // Tied to lifecycleScope, so the build is cancelled if the activity is destroyed before
        // the frames finish loading.
        lifecycleScope.launch {
            // 预创建AnimationDrawable并添加所有帧
            val animationDrawable = createAnimationDrawable()
            // Kept in the field so the lifecycle callbacks and disconnect can stop or restart the
            // same animation.
            this@AirMassFlowStartCheckActivity.animationDrawable = animationDrawable

            // 开始动画
            mIncludeTesting.ivTesting.setImageDrawable(animationDrawable)
            animationDrawable.start()
        }
    }


    /**
     * Runs the base disconnect first, then stops a running animation, closes the countdown and tip
     * dialogs, and shows the disconnected page.
     */
    override fun disconnect() {
        super.disconnect()
        animationDrawable?.let {
            if (it.isRunning) it.stop()
        }
        mPartFuncTestMDP.closeDialog()
        mPartFuncTestMDP.closeTipDialog()
        loadPage.showDeviceDisconnect()
    }

    override fun initClick() {
        // 开始检测
        mBinding.includeGuide.btnStart.onClick {
            // The resulting state change comes back through the step bus event observed in
            // initObservers.
            mViewModel.changeNextStep()
        }
    }

    override fun initData() {
        updateContent()
    }

    override fun initObservers() {
        mViewModel.showLoadingLiveData.observe(this) { show ->
            if (show) {
                showLoading(R.string.detecting_please_wait)
            } else {
                dismissLoading()
            }
        }

        mViewModel.showCountDownDialogLiveData.observe(this) {
            if (it.isShow) {
                // Passes time as both numeric arguments. The first callback finishes the screen,
                // and the second advances the step.
                mPartFuncTestMDP.showCountDownDialog(
                    it.time.toInt(),
                    it.time.toInt(),
                    it.hasNextBtn,
                    { finish() },
                    {
                        mViewModel.changeNextStep()
                    }
                )
            } else {
                mPartFuncTestMDP.closeDialog()
            }
        }

        LiveEventBus.get<IStepState>("part_func_check_state").observe(this) {
            // Only STEP2 and INITIAL change the panels, and other states leave the view as it is.
            // On STEP2 the bar's max becomes checkDuration and progress restarts at 0.
            if (it == AirFlowStepState.STEP2) {
                mIncludeGuide.root.gone()
                mIncludeTesting.root.visible()

                mIncludeTesting.pbLoading.max = it.checkDuration
                mIncludeTesting.pbLoading.progress = 0
            } else if (it == AirFlowStepState.INITIAL) {
                mIncludeGuide.root.visible()
                mIncludeTesting.root.gone()
            }
        }

        mViewModel.countDownProgressLiveData.observe(this) {
            // first is the max and second the progress, so (30, 12) shows 12 of 30.
            mIncludeTesting.pbLoading.max = it.first
            mIncludeTesting.pbLoading.progress = it.second
        }

        mViewModel.showTipLiveData.observe(this) {
            // Code 0 shows the unsupported page. Code 1 shows a tip dialog, with empty text if the
            // message is null, and its callback finishes the screen. Other codes are ignored.
            when (it.first) {
                0 -> {
                    loadPage.showUnsupportedFunction()
                }

                1 -> {
                    mPartFuncTestMDP.showTipDialog(it.second ?: "", {
                        finish()
                    })
                }
            }
        }

        mViewModel.mRecordIdLiveData.observe(this) {
            // Null ids are ignored. Finishing after the navigation keeps back from returning here.
            if (it != null) {
                AirMassFlowCheckResultActivity.toAirMassFlowCheckResultPage(
                    this,
                    it
                )
                finish()
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // 注册生命周期观察者
        lifecycle.addObserver(mPartFuncTestMDP)

        mIncludeGuide = mBinding.includeGuide
        mIncludeTesting = mBinding.includeTesting

        // Starts in the guide state, which is the same layout INITIAL restores.
        mIncludeGuide.root.visible()
        mIncludeTesting.root.gone()

        loadPage.registerAttachLayout(mBinding.llContent) {
        }

        // observeForever keeps delivering while the activity is stopped, which is why onDestroy
        // removes both observers by hand.
        mViewModel.pidLiveData.observeForever(pidObserver)
        mViewModel.multiPidLiveData.observeForever(multiPidObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除生命周期观察者
        lifecycle.removeObserver(mPartFuncTestMDP)
        mViewModel.pidLiveData.removeObserver(pidObserver)
        mViewModel.multiPidLiveData.removeObserver(multiPidObserver)
    }

    override fun onStart() {
        super.onStart()
        // Resumes an animation that has already been built when the screen becomes visible again.
        // onStop halts it only if it is running.
        animationDrawable?.start()
    }

    override fun onStop() {
        super.onStop()
        animationDrawable?.let {
            if (it.isRunning) it.stop()
        }
    }

}
