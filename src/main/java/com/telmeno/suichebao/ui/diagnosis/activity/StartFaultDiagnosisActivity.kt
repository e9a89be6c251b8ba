/*
 * Runs a fault diagnosis screen: the view model sends the scan command, result items arrive over
 * an event bus and are listed, and video segments play in step with the scan. When the player
 * reports a segment status, the view model is told to show its next result, and the flag in that
 * status also asks it for the final diagnosis. When the starting-system segment begins, a
 * one-minute timer starts. If no status arrives in time, or the player has failed, a timed loop
 * advances the results instead. The final result opens the result screen and closes this one.
 */
package com.telmeno.suichebao.ui.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.ecu.CancelAndSwitchEcuHelper
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.common.video.OBDExoPlayerManager
import com.telmeno.suichebao.databinding.ActivityStartFaultDiagnosisBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.CommonItemBean
import com.telmeno.suichebao.model.diagnosis.FaultDiagnosisResultBean
import com.telmeno.suichebao.model.diagnosis.StartingSystem
import com.telmeno.suichebao.model.diagnosis.VideoSegment
import com.telmeno.suichebao.ui.diagnosis.adapter.FaultDiagnosisAdapter
import com.telmeno.suichebao.ui.diagnosis.viewmodel.StartFaultDiagnosisViewModel
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartFaultDiagnosisActivity :
    BaseDeviceMvvmActivity<ActivityStartFaultDiagnosisBinding, StartFaultDiagnosisViewModel>() {

    private val loadPage: LoadSirDelegate by loadSirDelegate()
    /**
     * Its list is replaced by an empty one in initData before the scan starts, so showItemData
     * always has a mutable list to add into.
     */
    private val mFaultDiagnosisAdapter by lazy { FaultDiagnosisAdapter(this) }
    private val mCancelAndSwitchEcuHelper by lazy { CancelAndSwitchEcuHelper(this) }


    private var mExitDialog: BaseDialog? = null

    /**
     * Lazy and built on mBinding.viewPlayer, so it must first be touched after the binding exists;
     * initView does that through initializeExoPlayer.
     */
    private val animVideoPlayerManager by lazy {
        OBDExoPlayerManager(this, this, mBinding.viewPlayer, true)
    }

    /**
     * The one-minute timeout started by timeoutExecution; cleared whenever a video status arrives
     * or the fallback loop takes over.
     */
    private var job: Job? = null
    /**
     * The fallback loop from faultTolerantExecution; it cancels itself after requesting the final
     * result.
     */
    private var mJob: Job? = null

    /**
     * Mirrors playerErrorLiveData so timeoutExecution can skip the wait when playback has already
     * failed.
     */
    private var isPlayerError = false

    companion object {
        fun toStartFaultDiagnosisPage(context: Context) {
            val intent = Intent(context, StartFaultDiagnosisActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun isShowDisConnectDialog(): Boolean {
        return true
    }

    /**
     * Shows the disconnected state and stops playback before the base class handles the
     * disconnect.
     */
    override fun disconnect() {
        loadPage.showDeviceDisconnect()
        animVideoPlayerManager.stopPlayer()
        super.disconnect()
    }

    private val diagnosisObserve = Observer<CommonItemBean> {
        showItemData(it)
    }

    private val videoAnimObserve = Observer<VideoSegment> {
        // Once an exit has begun, isFinish is true and new segments are ignored, so no playback or
        // timer starts during the abort.
        if (!mViewModel.isFinish) {
            animVideoPlayerManager.startPlayLogic(mVideoSegment = it)
            if (it == StartingSystem) {
                timeoutExecution()
            }
        }
    }

    private val videoStatusObserver = Observer<Pair<VideoSegment, Boolean>> {
        // Any status means the player is still working, so the pending timeout is dropped before
        // the results advance.
        if (job != null) {
            job?.cancel()
            job = null
        }
        // Both branches advance one result, and a true flag also requests the final diagnosis.
        if (it.second) {
            mViewModel.nextResult()
            mViewModel.faultDiagnosisResult()
        } else {
            mViewModel.nextResult()
        }
    }

    override fun initClick() {
        // Releases the command lock first, then opens the report list for the "FaultCode"
        // category; the vehicle id is -1 when no vehicle is current.
        mBinding.title.setRightIvIconClick {
            mViewModel.unCmdLock()
            val currentVehicle = VehicleManager.getCurrentVehicle()
            val id = currentVehicle?.id ?: -1
            val intent = Intent(
                this, ReportListActivity::class.java
            )
            intent.putExtra(ReportCategoryActivity.extraCategory, "FaultCode")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, id)
            startActivity(intent)
        }
        // Returning true consumes the title-bar back action, so it goes through the same exit path
        // as the system back key.
        mBinding.title.setMOnNoAllowReturnCallback {
            exitActivity()
            true
        }

    }

    override fun initData() {
        mFaultDiagnosisAdapter.setData(ArrayList())
        mViewModel.startAnim()
        mViewModel.sentCommand()
    }

    override fun initObservers() {
        mViewModel.faultDiagnosisLiveData.observe(this) {
            startFaultDiagnosisResult(it)
        }

        // These bus observers and the player status observer use observeForever, which is not tied
        // to the lifecycle, so they stay registered until removed by hand.
        LiveEventBus.get<CommonItemBean>("diagnosis_bus").observeForever(diagnosisObserve)
        LiveEventBus.get<VideoSegment>("video_anim_bus").observeForever(videoAnimObserve)
        animVideoPlayerManager.showThumbLiveData.observe(this) {
            if (it) {
                mBinding.thumbImg.visibility = View.VISIBLE
            } else {
                mBinding.thumbImg.visibility = View.GONE
            }
        }

        animVideoPlayerManager.videoAnimStatus.observeForever(videoStatusObserver)
        animVideoPlayerManager.playerErrorLiveData.observe(this) {
            isPlayerError = it
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rcvTypeList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mFaultDiagnosisAdapter
            divider(getColor(R.color.transparent), dpToPx(16), true)
        }
        animVideoPlayerManager.initializeExoPlayer()
        loadPage.registerAttachLayout(mBinding.llContent)
    }

    override fun onBackPressed() {
        exitActivity()
    }

    private fun exitActivity() {
        mViewModel.unCmdLock()
        // A finished scan only needs the helper's cancel before closing. A running scan goes
        // through start, whose first callback sets isFinish and shows the aborting message, and
        // whose second callback hides it and finishes.
        if (mViewModel.isDiagnosisCompleted()) {
            mCancelAndSwitchEcuHelper.cancel {
                finish()
            }
        } else {
            mCancelAndSwitchEcuHelper.start({
                mViewModel.isFinish = true
                showLoading(getString(R.string.scan_aborting))
            }) {
                dismissLoading()
                finish()
            }
        }
    }

    // 超时处理1分钟
    private fun timeoutExecution() {
        // With a failed player no status will ever come, so the fallback runs at once instead of
        // after the wait.
        if (isPlayerError) {
            // video error
            faultTolerantExecution()
        } else {
            job = lifecycleScope.launch(Dispatchers.IO) {
                if (!isActive) return@launch
                // 60000 ms is the one minute that the existing comment mentions; the fallback then
                // runs on the main thread.
                delay(60000)
                withContext(Dispatchers.Main) {
                    faultTolerantExecution()
                }
            }
        }
    }

    // 容错处理
    internal fun faultTolerantExecution() {
        if (job != null) {
            job?.cancel()
            job = null
        }
        // The player's status observer is detached so that late statuses cannot advance results
        // twice while the loop drives them.
        animVideoPlayerManager.videoAnimStatus.removeObserver(videoStatusObserver)
        val videoSegmentList = mutableListOf<VideoSegment>()
        videoSegmentList.addAll(animVideoPlayerManager.videoSegments)
        // The copy drops the first segment. For example, with segments of 0–2000, 2000–5000 and
        // 5000–6000, the loop advances once and waits 3000 ms, advances again and waits 1000 ms,
        // then advances a last time and requests the final result.
        videoSegmentList.removeFirst()
        mJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (videoSegmentList.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        mViewModel.nextResult()
                        mViewModel.faultDiagnosisResult()
                        // Cancelling its own job on the main thread makes the while check fail, so
                        // the final result is requested only once.
                        mJob?.cancel()
                        mJob = null
                    }
                } else {
                    val videoSegment = videoSegmentList.first()
                    // The segment's length is passed to delay, so startTime and endTime are taken
                    // as milliseconds.
                    val delayTime = videoSegment.endTime - videoSegment.startTime
                    videoSegmentList.removeFirst()
                    withContext(Dispatchers.Main) {
                        mViewModel.nextResult()
                    }
                    delay(delayTime)
                }
            }
        }
    }

    private fun showExitDialog() {
        if (mExitDialog != null) {
            mExitDialog?.dismiss()
            mExitDialog = null
        }

        mExitDialog = MessageDialog.Builder(this)
            .setMessage(R.string.scan_exit)
            .setCancel(R.string.default_cancel)
            .setonCancelListener {
                it?.dismiss()
            }
            .setonConfirmListener {
                exitActivity()
                it?.dismiss()
            }.show()
    }

    private fun showItemData(item: CommonItemBean) {
        // An item already in the list is replaced at the index given by its own position field, so
        // that field must match where the item sits in the list.
        if (mFaultDiagnosisAdapter.data.contains(item)) {
            mFaultDiagnosisAdapter.data[item.position] = item
        } else {
            mFaultDiagnosisAdapter.data.add(item)
        }
        mFaultDiagnosisAdapter.notifyDataSetChanged()
        // Scrolls to the newest item so the latest scan step stays in view; an empty list falls
        // back to position 0.
        val position = if (mFaultDiagnosisAdapter.itemCount == 0) 0
        else mFaultDiagnosisAdapter.itemCount - 1
        val layoutManager = mBinding.rcvTypeList.layoutManager
        layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    private fun startFaultDiagnosisResult(result: FaultDiagnosisResultBean) {
        // The command lock is released before leaving, and this screen finishes so that back
        // navigation skips the finished scan.
        mViewModel.unCmdLock()
        val intent = Intent(this, FaultDiagnosisResultActivity::class.java)
        intent.putExtra("diagnosis_result_key", result)
        startActivity(intent)
        finish()
    }

    /**
     * Removes the two bus observers registered with observeForever, which would otherwise keep
     * calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<CommonItemBean>("diagnosis_bus").removeObserver(diagnosisObserve)
        LiveEventBus.get<VideoSegment>("video_anim_bus").removeObserver(videoAnimObserve)
    }

}
