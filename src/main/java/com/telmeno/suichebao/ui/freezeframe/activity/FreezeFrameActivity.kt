/*
 * Shows the freeze frame data read from the connected vehicle as a list, with an empty page when
 * there is nothing to show. initData shows a loading state and asks FreezeFrameViewModel to send
 * the command. The result comes back through pidLiveData as a pair of a validity flag and a list,
 * and initObservers turns that pair into either adapter rows or the empty page. The title bar's
 * right icon opens the report list for the "FreezeFrame" category.
 */
package com.telmeno.suichebao.ui.freezeframe.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityFreezeFrameBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.freezeframe.adapter.FreezeFrameAdapter
import com.telmeno.suichebao.ui.freezeframe.viewmodel.FreezeFrameViewModel
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

class FreezeFrameActivity :
    BaseDeviceMvvmActivity<ActivityFreezeFrameBinding, FreezeFrameViewModel>() {
    /**
     * Attached to flContent in initView, so the empty page it shows covers only that container and
     * not the title bar.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()
    private val mFreezeFrameAdapter: FreezeFrameAdapter by lazy { FreezeFrameAdapter(this) }

    override fun isShowDisConnectDialog(): Boolean = true

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            // Falls back to -1L when there is no current vehicle, so the report list always
            // receives a Long vehicle id.
            VehicleManager.getCurrentVehicle().let { vehicle ->
                vehicle?.id ?: -1L
            }.also { vehicleId ->
                Intent(this, ReportListActivity::class.java).also { intent ->
                    intent.putExtra(ReportCategoryActivity.extraCategory, "FreezeFrame")
                    intent.putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
                }.run {
                    startActivity(this)
                }
            }
        }
    }

    override fun initData() {
        showLoading()
        // Loading stays visible until pidLiveData emits, because the observer dismisses it on
        // every emission.
        mViewModel.sentCommand()
    }

    override fun initObservers() {
        mViewModel.pidLiveData.observe(this) {
            dismissLoading()
            // A null emission only hides the loading state and leaves the list and the page as
            // they are.
            it?.let { (isValid, list) ->
                if (isValid) {
                    // A valid but empty list and an invalid result both end the same way: the
                    // adapter data is cleared and the empty page is shown.
                    if (list.isEmpty()) {
                        //如果是空的状态
                        mFreezeFrameAdapter.data.clear()
                        loadPage.showFreezeFrameEmpty()
                    } else {
                        mFreezeFrameAdapter.setData(list)
                    }
                } else {
                    mFreezeFrameAdapter.data.clear()
                    loadPage.showFreezeFrameEmpty()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding.recyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = mFreezeFrameAdapter
        }
        loadPage.registerAttachLayout(mBinding.flContent)
    }

    companion object {
        /**
         * Starts this screen from any Context, such as the introduction page's start button.
         */
        fun toFreezeFramePage(context: Context) {
            with(context) {
                startActivity(Intent(this, FreezeFrameActivity::class.java))
            }
        }
    }
}
