/*
 * Drives the fuel-system check screen. It shows a guide panel first, then swaps to a testing panel
 * with a progress bar and a frame animation. View-model LiveData and a LiveEventBus step-state
 * channel drive the panels, dialogs, tips and the final jump to the result page. The start button
 * and the countdown dialog's continue action both call `changeNextStep`. The animation is built
 * off the main thread, stopped in `onStop` and on disconnect, and restarted in `onStart`.
 */
package com.telmeno.suichebao.ui.parttest.fueloil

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
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.partfunc.FuelOilStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.common.partfunc.PartFuncTestMDP
import com.telmeno.suichebao.databinding.ActivityBaseDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartGuideBinding
import com.telmeno.suichebao.databinding.LayoutDataPartTestingBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.parttest.fueloil.viewmodel.FuelOilStartCheckViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FuelOilStartCheckActivity :
    BaseDeviceMvvmActivity<ActivityBaseDataPartGuideBinding, FuelOilStartCheckViewModel>() {

    companion object {
        /**
         * Opens the screen with no extras, so everything the page shows comes from its view model
         * and the step-state bus.
         */
        fun toFuelOilStartCheckPage(context: Context) {
            context.startActivity(Intent(context, FuelOilStartCheckActivity::class.java))
        }
    }

    private var animationDrawable: AnimationDrawable? = null
    private lateinit var mIncludeGuide: LayoutDataPartGuideBinding
    private lateinit var mIncludeTesting: LayoutDataPartTestingBinding
    /**
     * Created on first use. `initView` registers it as a lifecycle observer, and `onDestroy`
     * removes it again.
     */
    private val mPartFuncTestMDP by lazy { PartFuncTestMDP(this) }
    val loadPage by loadSirDelegate()

    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(mPartFuncTestMDP)
        mIncludeGuide = mBinding.includeGuide
        mIncludeTesting = mBinding.includeTesting
        // The guide panel is shown first and the testing panel stays hidden until the INITIAL or
        // STEP2 step state arrives.
        mIncludeGuide.root.visible()
        mIncludeTesting.root.gone()
        loadPage.registerAttachLayout(mBinding.llContent) {
        }
        // `observeForever` is not tied to the activity lifecycle, so `onDestroy` must remove both
        // observers to avoid leaking this activity.
        mViewModel.pidLiveData.observeForever(pidObserver)
        mViewModel.multiPidLiveData.observeForever(multiPidObserver)
    }

    /**
     * On device loss, stops the animation if it runs, closes both dialogs and replaces the content
     * with the disconnected state.
     */
    override fun disconnect() {
        super.disconnect()
        animationDrawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
        mPartFuncTestMDP.closeDialog()
        mPartFuncTestMDP.closeTipDialog()
        loadPage.showDeviceDisconnect()
    }

    override fun initData() {
        updateContent()
    }

    override fun initClick() {
        mBinding.includeGuide.btnStart.onClick {
            // Advances the check through the view model; the panel swap then follows from the
            // step-state event, not from this click.
            mViewModel.changeNextStep()
        }
    }

    override fun initObservers() {
        mViewModel.showLoadingLiveData.observe(this) {
            if (it) {
                showLoading(R.string.detecting_please_wait)
            } else {
                dismissLoading()
            }
        }
        mViewModel.showCountDownDialogLiveData.observe(this) { bean ->
            if (bean.isShow) {
                // The time value is used as both the total and starting count. The first callback
                // finishes the activity and the second advances to the next step.
                mPartFuncTestMDP.showCountDownDialog(
                    bean.time.toInt(), bean.time.toInt(),
                    bean.hasNextBtn, { finish() }, {
                        mViewModel.changeNextStep()
                    })
            } else {
                mPartFuncTestMDP.closeDialog()
            }
        }
        //监听零件检测状态
        LiveEventBus.get<IStepState>("part_func_check_state").observe(this) {
            // Only INITIAL and STEP2 change the panels; any other state leaves the current
            // visibility untouched.
            when (it) {
                FuelOilStepState.INITIAL -> {
                    mIncludeGuide.root.visible()
                    mIncludeTesting.root.gone()
                }

                FuelOilStepState.STEP2 -> {
                    mIncludeGuide.root.gone()
                    mIncludeTesting.root.visible()
                    // The bar is rescaled to the step's duration and reset, and later
                    // `countDownProgressLiveData` updates move it forward.
                    mIncludeTesting.pbLoading.max = it.checkDuration
                    mIncludeTesting.pbLoading.progress = 0
                }
            }
        }
        // The first value is the maximum and the second is the progress; for example, (30, 12)
        // fills the bar to 12 of 30.
        mViewModel.countDownProgressLiveData.observe(this) {
            mIncludeTesting.pbLoading.max = it.first
            mIncludeTesting.pbLoading.progress = it.second
        }
        mViewModel.showTipLiveData.observe(this) {
            // Code 0 shows the unsupported-function page; code 1 shows a tip with the message, or
            // an empty string if none, and finishes when closed; other codes are ignored.
            when (it.first) {
                0 -> loadPage.showUnsupportedFunction()
                1 -> {
                    mPartFuncTestMDP.showTipDialog(it.second ?: "", {
                        finish()
                    })
                }
            }
        }
        mViewModel.mRecordIdLiveData.observe(this) {
            // A null record id is ignored. A real id opens the result page and finishes this one,
            // so back navigation skips the check screen.
            it?.let {
                FuelOilCheckResultActivity.toFuelOilCheckResultPage(this, it)
                finish()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private suspend fun createAnimationDrawable(): AnimationDrawable {
        return coroutineScope {
            // Frames 0 through 59 load in parallel on IO. They are awaited in index order, so the
            // frame order is kept, and each frame of each resulting frame name must exist as a
            // drawable.
            val deferredDrawables = (0..59).map { index ->
                async(Dispatchers.IO) {
                    val identifier =
                        resources.getIdentifier("icon_fuel_oil_frame_$index", "drawable", packageName)
                    LogUtil.d("icon_fuel_oil_frame_$index")
                    resources.getDrawable(identifier, theme)
                }
            }
            val drawables = deferredDrawables.map { it.await() }
            val animationDrawable = AnimationDrawable()
            for (drawable in drawables) {
                // Sixty frames at 50 ms each make one pass last 3000 ms.
                animationDrawable.addFrame(drawable, 50)
            }
            animationDrawable
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "DiscouragedApi")
    private fun updateContent() {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.fuel_oil_system_check))
        mIncludeGuide.tvGuide.text = getStringFromResource(R.string.tvcb_detection_guidance)
        // The drawable stays null until loading finishes, so an earlier `onStart` does nothing and
        // this launch starts it instead. `lifecycleScope` cancels the job if the activity is
        // destroyed first.
        lifecycleScope.launch {
            animationDrawable = createAnimationDrawable()
            mIncludeTesting.ivTesting.setImageDrawable(animationDrawable)
            animationDrawable?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes the animation when the screen becomes visible again after `onStop` stopped it.
        animationDrawable?.start()
    }

    override fun onStop() {
        super.onStop()
        animationDrawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
    }

    private val multiPidObserver = Observer<Pair<Boolean, List<DataStreamBean.Value>?>> {

    }

    private val pidObserver = Observer<DataStreamBean> {
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mPartFuncTestMDP)
        mViewModel.pidLiveData.removeObserver(pidObserver)
        mViewModel.multiPidLiveData.removeObserver(multiPidObserver)
    }
}
