/*
 * Lists the user's saved devices and opens a device's menu page when it is tapped. initData asks
 * the view model for the list, and onRestart asks again, so the list refreshes when the user comes
 * back. Each emitted list switches the load page between empty and content. When a device is
 * connected, the observer marks it in the adapter and moves it to the front before handing the
 * list to the adapter.
 */
package com.telmeno.suichebao.ui.mydevice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.databinding.ActivityMyDeviceBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ext.moveFirstByCondition
import com.telmeno.suichebao.ui.mydevice.adapter.MyDeviceAdapter
import com.telmeno.suichebao.ui.mydevice.viewmodel.MyDeviceViewModel

class MyDeviceActivity : BaseMvvmActivity<ActivityMyDeviceBinding, MyDeviceViewModel>() {

    private val myDeviceAdapter by lazy { MyDeviceAdapter() }

    companion object {
        fun toMyDevicePage(context: Context) {
            context.startActivity(Intent(context, MyDeviceActivity::class.java))
        }
    }

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initView(savedInstanceState: Bundle?) {
        // The load page must be attached to flContent before the observer calls showEmpty or
        // showSuccess.
        loadPage.registerAttachLayout(mBinding.flContent)
        mBinding.arlRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myDeviceAdapter
        }
    }

    override fun initClick() {
        // A position with no item is ignored, so nothing opens.
        myDeviceAdapter.setOnItemClickListener { view, position ->
            myDeviceAdapter.getItem(position)?.let {
                DeviceMenuActivity.toDeviceMenuPage(this@MyDeviceActivity, it)
            }
        }
    }

    override fun initData() {
        mViewModel.getMyDeviceList()
    }

    override fun initObservers() {
        mViewModel.bluetoothDevicesListLiveData.observe(this) {
            if (it.isEmpty()) {
                loadPage.showEmpty()
            } else {
                loadPage.showSuccess()
            }

            with(DevicesManager) {
                // return@with leaves only the with block, so setData below still runs, just
                // without marking or reordering.
                if (isNotConnected() || isDisconnected()) {
                    myDeviceAdapter.currentBluetoothDevices = null
                    return@with
                }
                myDeviceAdapter.currentBluetoothDevices = bluetoothDevices
                // Move the currently connected device to the top of the list
                if (it.isNotEmpty()) {
                    // The match is decided only by isCurrentDevice, the same check that
                    // DeviceInfoActivity uses for its connection text.
                    it.moveFirstByCondition { model ->
                        mViewModel.isCurrentDevice(model)
                    }
                }
            }

            myDeviceAdapter.setData(it)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // This runs after the activity was stopped, for example on return from the device menu, so
        // the list reflects changes made there.
        mViewModel.getMyDeviceList()
    }
}
